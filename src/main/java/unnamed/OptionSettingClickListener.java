package unnamed;

import android.view.View;

import brirotec.ad.spring.app.MainActivity;

/**
 * Opens the options menu (check-in and settings) built in onPrepareOptionsMenu.
 */
public final class OptionSettingClickListener implements View.OnClickListener {
    final MainActivity activity;

    public OptionSettingClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.openOptionsMenu();
    }
}
