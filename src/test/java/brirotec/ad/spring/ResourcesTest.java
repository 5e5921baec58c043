package brirotec.ad.spring;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.BitmapFactory;
import unnamed.DrawableIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    private static Map<String, Integer> ints(Class<?> c) throws IllegalAccessException {
        Map<String, Integer> m = new TreeMap<>();
        for (Field f : c.getFields()) m.put(f.getName(), f.getInt(null));
        return m;
    }

    /** aapt must give every drawable the id that DrawableIds hard-codes, and each must decode. */
    @Test
    public void drawableIdsMatchR() throws Exception {
        Map<String, Integer> expected = ints(DrawableIds.class);
        assertEquals(1091, expected.size());
        assertEquals(expected, ints(R.drawable.class));
        for (int id : expected.values())
            assertEquals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " decodes", true,
                    BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id) != null);
    }
}
