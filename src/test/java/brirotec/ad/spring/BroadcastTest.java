package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import brirotec.ad.spring.app.BroadcastActivity;
import brirotec.ad.spring.ui.InputPanel;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** One message to several friends, chosen in the broadcast screen that the friend list opens. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    @Test
    public void broadcastReachesEachChosenFriendAndIsStoredInEachChat() throws Exception {
        ChatTest.friends();
        JSONObject cat = ChatTest.friend("cat");
        Activity list = ChatTest.contacts();
        list.findViewById(R.id.layoutBroadcast).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // choose from the list
        Activity broadcast = AppHost.next(5000);
        assertEquals(BroadcastActivity.class, broadcast.getClass());
        ((CheckBox) broadcast.findViewById(R.id.checkBox)).setChecked(true); // all
        AppHost.views(broadcast, InputPanel.class).get(0).setHtmlText("Party at eight");
        broadcast.findViewById(R.id.buttonSend).performClick();

        assertNotNull(AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && SpriiingStrings.broadcastCompletedNotice
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())) ? true : null, 10000));
        for (JSONObject friend : new JSONObject[] {new JSONObject().put("sKey", ChatTest.bob).put("memID", ChatTest.bobId), cat}) {
            JSONObject got = ChatTest.gets(friend.getString("sKey"), 5000, 0);
            assertEquals("Party at eight", got.getString("content1").replaceAll("<[^>]*>", "").trim());
            assertEquals(1, SpringDatabase.getRecentChatMessages(friend.getInt("memID")).size());
        }
        assertTrue(ChatTest.last(ChatTest.chat()).startsWith("Party at eight")); // Bob's chat shows it
    }
}
