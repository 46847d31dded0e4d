/*
 * Checks MCConfig against the Robolectric application. It covers the version name and code from
 * the package info, typed prefs read back through keys of any case, and share and pay items that
 * are stored by name.
 */
package com.zenvivel.hgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MCConfigTest {
    private final MCConfig config = MCConfig.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void versionComesFromThePackageInfo() {
        assertEquals("1.0.1", config.getMcVersion());
        assertEquals("2", config.getMcVersionCode());
    }

    @Test
    public void prefsAreTypedWithCaseInsensitiveKeys() {
        config.setPref("Sound", true);
        config.setPref("LEVEL", 3);
        config.setPref("Name", "hero");
        config.setPref("Music", "yes");

        assertTrue(config.getBoolean("sound", false));
        // A stored "yes" reads as false rather than the default true, so the default applies only
        // when a key is missing.
        assertFalse(config.getBoolean("MUSIC", true));
        assertEquals(3, config.getInt("level", 0));
        // The int 3 stored under "LEVEL" reads back as 3.0 through getDouble.
        assertEquals(3.0, config.getDouble("Level", 0), 0);
        assertEquals("hero", config.getString("NAME", null));
        assertEquals(7, config.getInt("missing", 7));
        // A key put into prefs directly, skipping setPref, is not found even with the same
        // spelling, because lookups use the key form that setPref stores.
        config.prefs.put("Upper", "x");
        assertEquals("none", config.getString("Upper", "none"));
    }

    @Test(expected = NumberFormatException.class)
    public void aDoubleCannotBeReadAsInt() {
        config.setPref("ratio", 1.5);
        // A stored 1.5 is not truncated to 1; getInt throws instead.
        config.getInt("ratio", 0);
    }

    @Test
    public void itemsWithTheSameNameReplaceEachOther() {
        config.addShareItem(new MCConfig.MCShareItem("wx", "id1", "k1", "cb1", "s1"));
        config.addShareItem(new MCConfig.MCShareItem("wx", "id2", "k2", "cb2", "s2"));
        config.addPayItem(new MCConfig.MCPayItem("ali", "id1", "k1", "s1"));
        config.addPayItem(new MCConfig.MCPayItem("ali", "id2", "k2", "s2"));

        // The second item added under "wx" or "ali" replaces the first, and a name that was never
        // added, such as "qq", gives null.
        assertEquals("id2", config.getShareItem("wx").getId());
        assertEquals("id2", config.getPayItem("ali").getId());
        assertEquals(null, config.getShareItem("qq"));
    }
}
