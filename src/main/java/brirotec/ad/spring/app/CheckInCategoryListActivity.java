/*
 * Shows a list of check-in categories and hands the chosen one back to the activity that launched
 * it. onCreate fills a CheckInCategoryListAdapter from a new CategoryIconLoader and makes this
 * activity its return listener. onEvent then puts the picked id and name into the launching
 * intent, sets RESULT_OK and finishes.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.CheckInCategoryListAdapter;

import unnamed.PreferenceStore;
import unnamed.ViewCallback;
import unnamed.CategoryIconLoader;
import unnamed.CategorySelectMode;

public class CheckInCategoryListActivity extends SpriiingActivity implements ViewCallback {
    private Intent resultIntent;
    private CheckInCategoryListAdapter adapter;
    private Context context;
    private LinearLayout listPanel;

    @Override
    public final void onEvent(View objectNew, View objectOld, Object[] params) {
        // params[0] is the category's id and params[1] its name.
        this.resultIntent.putExtra(CategorySelectMode.PLACE_CATEGORY_ID.toString(),
                ((Integer) params[0]).intValue());
        this.resultIntent.putExtra(CategorySelectMode.CATEGORY.toString(),
                (String) params[1]);
        // The launching intent is reused as the result, so any extras it arrived with are returned
        // alongside the two new ones.
        setResult(Activity.RESULT_OK, this.resultIntent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_in_category);
        this.context = this;
        this.adapter = new CheckInCategoryListAdapter(this.context);
        this.listPanel = (LinearLayout) findViewById(R.id.llList);
        this.adapter.setReturnDataListener(this);
        this.listPanel.addView(this.adapter);
        this.resultIntent = this.getIntent();
        // Stored preference "304" fixes the orientation: 1 gives landscape and 2 portrait, while
        // anything else, including the default 0, follows the sensor.
        int orient = PreferenceStore.getInt(this, "304", 0);
        if (orient == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orient == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        CategoryIconLoader categoryLoader = new CategoryIconLoader();
        this.adapter.setData(categoryLoader.categories);
    }

}
