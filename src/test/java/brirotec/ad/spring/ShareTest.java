package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.menuShareReceive;
import brirotec.ad.spring.ui.ContactElement;
import brirotec.ad.spring.ui.GroupElement;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

/** Text shared from another app (ACTION_SEND, text/plain) into the app: to the feed, to a friend, to a group. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static menuShareReceive share(String text) {
        return AppHost.launch(menuShareReceive.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    static void pick(menuShareReceive share, int row) {
        ListView list = AppHost.views(share, ListView.class).get(0);
        list.performItemClick(null, row, row);
    }

    /** The texts of the messages of a kind that a member's client finds waiting for it (polled until one came). */
    static String heard(String session, int pID) throws Exception {
        StringBuilder texts = new StringBuilder();
        for (long end = System.currentTimeMillis() + 10000; texts.length() == 0 && System.currentTimeMillis() < end; ) {
            JSONArray got = AppHost.poll(session);
            for (int i = 0; i < got.length(); i++)
                if (got.getJSONObject(i).optInt("pID") == pID) texts.append(got.getJSONObject(i).optString("content1")).append('\n');
        }
        return texts.toString();
    }

    /** Makes a member of the wire the app's friend: each asks the other, then the app takes its contacts from the server. */
    static JSONObject friend(int me, JSONObject other) throws Exception {
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        AppHost.call(other.getString("sKey"), new JSONObject().put("pID", 3211).put("action", 1).put("contactID", me));
        AppHost.call(manager.getSessionId(), new JSONObject().put("pID", 3211).put("action", 1).put("contactID", other.getInt("memID")));
        manager.sync();
        assertTrue(AppHost.await(() -> SpringDatabase.memberExists(other.optInt("memID")), 10000));
        return other;
    }

    @Test
    public void sharedTextIsPostedToTheFeedAndSentToAFriendAndAGroup() throws Exception {
        int me = ChatTest.signedIn("sharer");
        ServiceManager manager = ServiceManager.getInstance(RuntimeEnvironment.getApplication());
        JSONObject bob = AppHost.wireMember("bob");
        String bobSession = bob.getString("sKey");
        friend(me, bob);

        // to the feed: the post is made, the screen says so, and the friend's home feed has it
        menuShareReceive feed = share("Worth reading: the feed");
        assertEquals(SpriiingStrings.shareToGroupsLabel + " | " + SpriiingStrings.shareToFriendsLabel + " | " + SpriiingStrings.shareToFeedLabel,
                AppHost.texts(feed).substring(AppHost.texts(feed).indexOf(SpriiingStrings.shareToGroupsLabel)));
        pick(feed, 2);
        assertNotNull(AppHost.await(() -> SpriiingStrings.completedLabel.equals(ShadowToast.getTextOfLatestToast()), 10000));
        JSONObject home = AppHost.call(bobSession, new JSONObject().put("pID", 4001).put("type", 1).put("feedID", 0).put("limit", 5));
        assertTrue(home.getJSONArray("feeds").getJSONObject(0).toString().contains("Worth reading: the feed"));

        // to a friend: the friend list opens, and the friend's chat starts with the text, which is sent to him
        menuShareReceive friend = share("Worth reading: for Bob");
        pick(friend, 1);
        Activity contacts = AppHost.next(5000);
        assertEquals(ContactActivity.class, contacts.getClass());
        ContactElement bobRow = AppHost.await(() -> AppHost.views(contacts, ContactElement.class).stream()
                .filter(c -> c.getData("mem_id").equals(bob.optInt("memID"))).findFirst().orElse(null), 10000);
        bobRow.findViewById(R.id.linearLayoutMainContact).performClick();
        Activity chat = AppHost.next(5000);
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(ChatActivity.getInputPanel((ChatActivity) chat).getInputText().contains("Worth reading: for Bob"));
        chat.findViewById(R.id.buttonSend).performClick();
        assertTrue(heard(bobSession, 5000).contains("Worth reading: for Bob"));

        // to a group: the group list opens, and the joined group's room starts with the text, which reaches its members
        String readers = "Readers " + System.nanoTime();
        int group = AppHost.call(bobSession, new JSONObject().put("pID", 6201).put("action", 1).put("groupName", readers).put("type", 1))
                .getJSONObject("group").getInt("groupID");
        manager.sendGroupRequest(new int[] {group}, null, null, 1, null, new int[0], 6);
        assertTrue(AppHost.await(() -> SpringDatabase.hasMemberGroup(group), 10000));
        menuShareReceive toGroup = share("Worth reading: for the readers");
        pick(toGroup, 0);
        Activity groups = AppHost.next(5000);
        assertEquals(GroupActivity.class, groups.getClass());
        GroupElement row = AppHost.await(() -> AppHost.views(groups, GroupElement.class).stream()
                .filter(g -> g.getGroup().getName().equals(readers)).findFirst().orElse(null), 10000);
        row.findViewById(R.id.llMainList).performClick();
        Activity room = AppHost.next(5000);
        assertEquals(GroupSubActivity.class, room.getClass());
        assertTrue(GroupSubActivity.getInputPanel((GroupSubActivity) room).getInputText().contains("Worth reading: for the readers"));
        room.findViewById(R.id.buttonSend).performClick();
        assertTrue(heard(bobSession, 6500).contains("Worth reading: for the readers"));
    }
}
