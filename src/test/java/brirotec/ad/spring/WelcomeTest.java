package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import brirotec.ad.spring.app.MainActivity;
import brirotec.ad.spring.app.SelectCountryActivity;
import brirotec.ad.spring.app.SpringActivityStarter;
import brirotec.ad.spring.app.WelcomeActivity;
import brirotec.ad.spring.service.SpringService;
import brirotec.ad.spring.ui.SelectCountryElement;
import unnamed.SpringDatabase;

/** The welcome wizard after registering (name, country, phone, photo), then a second start of the app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void wizardLeadsToMainAndSoDoesTheNextStart() throws Exception {
        RegisterTest.register("wizard" + System.nanoTime() + "@mail.example", "secret1");
        Activity welcome = AppHost.next(10000);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        int memID = welcome.getIntent().getIntExtra("memID", 0);
        AppHost.views(welcome, EditText.class).get(0).setText("Anna Berg");
        // Back asks whether to leave, and the wizard stays open for the answer
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(welcome.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        AppHost.views(welcome, Button.class).get(0).performClick();
        Activity countries = AppHost.next(5000);
        assertEquals(SelectCountryActivity.class, countries.getClass());
        AppHost.views(countries, EditText.class).get(0).setText("Germany");
        SelectCountryElement germany = AppHost.await(() -> AppHost.views(countries, SelectCountryElement.class).stream().findFirst().orElse(null), 5000);
        germany.getChildAt(0).performClick();
        assertEquals("49", AppHost.views(welcome, EditText.class).get(1).getText().toString());
        AppHost.views(welcome, EditText.class).get(2).setText("1701234567");

        // the photo: picked from the gallery, then cut square by the device's crop app
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(welcome.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public void close() { }
        });
        AppHost.cropApp();
        AppHost.views(welcome, ImageView.class).get(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(welcome).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        shadowOf(welcome).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));

        AppHost.views(welcome, Button.class).get(1).performClick();
        assertEquals(MainActivity.class, AppHost.next(10000).getClass());
        assertEquals("DE", SpringDatabase.getProfilePhones(memID).get(0)[2]); // the picked row's country, not that of the row it reused
        try (InputStream in = new URL(SpringService.profileImageUrl + memID).openStream()) {
            assertEquals(200, BitmapFactory.decodeStream(in).getWidth());
        }

        AppHost.fresh();
        AppHost.launch(SpringActivityStarter.class, null);
        assertEquals(MainActivity.class, AppHost.next(10000).getClass());
    }
}
