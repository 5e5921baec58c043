package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.Setting;

/**
 * Opens the settings screen with request code 11, as the settings menu item does.
 */
public final class SettingButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    public SettingButtonClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, Setting.class), 11);
    }
}
