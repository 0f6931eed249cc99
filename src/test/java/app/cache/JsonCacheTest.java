/*
 * Checks that JsonCache keeps entries put with true across a new instance, while entries put with
 * false stay only in the instance that received them.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adkit.sdk.base.app.AdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class JsonCacheTest {

    @Test
    public void returnsWhatWasPutAlsoAfterARestart() throws Exception {
        // Set first so the cache has the app context when it is first used.
        AdSdk.getInstance().context = RuntimeEnvironment.getApplication();
        JsonCache cache = JsonCache.InstanceHolder.INSTANCE;
        cache.putAll(new JSONObject("{\"unit1\":{\"w\":320},\"unit2\":{\"w\":640}}"), true);
        cache.putAll(new JSONObject("{\"mem\":{\"w\":1}}"), false);
        assertEquals(320, cache.getJson("unit1").getInt("w"));

        // A new instance made through the private constructor acts as a restart: it can only hold
        // what was stored.
        Constructor<JsonCache> restart = JsonCache.class.getDeclaredConstructor();
        restart.setAccessible(true);
        JsonCache restarted = restart.newInstance();
        assertEquals(640, restarted.getJson("unit2").getInt("w"));
        assertNull(restarted.getJson("mem"));
    }
}
