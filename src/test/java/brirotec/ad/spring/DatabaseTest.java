package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FeedPage;
import unnamed.MemberDatabase;
import unnamed.SpringDatabase;

/** The shipped database, copied from the assets, through the app's own reads and writes. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    public void storesAndReadsMemberMessageAndContent() throws Exception {
        SpringDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(SpringDatabase.getDbVersion() >= 8);

        Hashtable<String, Object> member = new Hashtable<>();
        member.put("MEM_NAME", "Ann");
        member.put("PHONE_NO", "+66 81 234 5678");
        SpringDatabase.saveMember(42, member);
        assertEquals(42, SpringDatabase.getMyMemberId());
        assertEquals("Ann", SpringDatabase.getMemberProfile(42)[0]);
        assertEquals(false, SpringDatabase.shouldShowWelcome());

        SpringDatabase.addOrSetMessage(7, "k1", 0, "hello".getBytes("UTF-8"), 0, 'S', "1000", new byte[0], "13.7", "100.5", "hello");
        assertEquals("hello", SpringDatabase.loadMessage("k1")[1]);
        assertEquals(1, SpringDatabase.getRecentChatMessages(7).size());

        long id = SpringDatabase.addGroupContent(900, 42, 5, 1, "a picture", "/sdcard/spring/p.jpg", 2000L);
        assertEquals("/sdcard/spring/p.jpg", SpringDatabase.getContentPath((int) id));
        FeedPage page = MemberDatabase.getContentDetail(900);
        assertEquals(42, page.getId());
    }
}
