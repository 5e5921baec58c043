package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import brirotec.ad.spring.app.FriendSuggestActivity;
import brirotec.ad.spring.app.FriendsWizardActivity;
import brirotec.ad.spring.app.InviteContactSMSActivity;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** The phone book's members suggested as friends, asked all at once; the others invited by SMS and email. */
@RunWith(RobolectricTestRunner.class)
public class FriendSuggestTest {
    static RoboCursor book(String column, Object[][] rows) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(Phone.CONTACT_ID, column));
        cursor.setResults(rows);
        return cursor;
    }

    @Test
    public void phoneBookMembersAreSuggestedAndAskedTheOthersInvited() throws Exception {
        String dansPhone = ContactTest.phone();
        ContactTest.member("dan", dansPhone);
        String eve = ContactTest.member("eve", ContactTest.phone());
        ContactTest.member("fay", ContactTest.phone());
        // Fay's phone book: Dan by his number, Eve by her email, and a number that no member has
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI,
                book(Phone.NUMBER, new Object[][] {{"1", "+66 " + dansPhone}, {"3", "0299999999"}}));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Email.CONTENT_URI, book(Email.ADDRESS, new Object[][] {{"2", eve}}));

        ContactTest.contacts().findViewById(R.id.tvSuggest).performClick();
        Activity wizard = AppHost.next(5000);
        assertEquals(FriendsWizardActivity.class, wizard.getClass());
        wizard.findViewById(R.id.button1).performClick();
        Activity suggest = AppHost.next(5000);
        assertEquals(FriendSuggestActivity.class, suggest.getClass());
        assertTrue(AppHost.await(() -> AppHost.texts(suggest).equals("Select all | dan | eve | Add as friends"), 10000));

        // the others are told by SMS and email, with Fay's own key
        AlertDialog tell = ShadowAlertDialog.getLatestAlertDialog();
        tell.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent sms = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 5000);
        String key = SpringDatabase.getMemberSpringCode(SpringDatabase.getMyMemberId());
        assertEquals(8, key.length());
        assertEquals(suggest.getString(R.string.invite_friend_message) + key, sms.getStringExtra("sms_body"));
        tell.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent email = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 5000);
        assertEquals(sms.getStringExtra("sms_body"), email.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // all selected and asked at once
        ((CheckBox) suggest.findViewById(R.id.checkBox)).setChecked(true);
        suggest.findViewById(R.id.btAdd).performClick();
        FriendSuggestActivity.getInviteDialog((FriendSuggestActivity) suggest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.await(() -> FriendSuggestActivity.getDialog().isShowing(), 10000));
        assertEquals("Friend requst sent. ", shadowOf(FriendSuggestActivity.getDialog()).getTitle().toString());

        // an SMS written on the invite screen goes through the phone's SMS service
        InviteContactSMSActivity invite = AppHost.launch(InviteContactSMSActivity.class, null);
        ((EditText) invite.findViewById(R.id.txtPhoneNo)).setText("0299999999");
        ((EditText) invite.findViewById(R.id.txtMessage)).setText("Join me");
        invite.findViewById(R.id.btnSendSMS).performClick();
        var sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("0299999999", sent.getDestinationAddress());
        sent.getSentIntent().send(Activity.RESULT_OK);
        assertEquals("SMS sent", AppHost.await(ShadowToast::getTextOfLatestToast, 5000));
    }
}
