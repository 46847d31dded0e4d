/*
 * Holds the game's settings as one shared instance. The constructor copies the identifiers, URL,
 * platform names, orientation and third-party JSON from BuildConfig, and reads the version name
 * and code of the installed package. Setters can later replace any of these values. It also keeps
 * a string preference map with typed getters that ignore key case, plus share and pay item maps
 * keyed by item name. getInstance must be given a usable Context on its first call, because only
 * that call builds the instance.
 */
package com.zenvivel.hgame;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class MCConfig {
    /**
     * Used only while the constructor runs, to look up the package's version name and code.
     */
    private Context mContext;
    /**
     * Created lazily by getInstance. After that, every call returns the same object, whatever
     * Context it is given.
     */
    private static MCConfig mInstance;

    private String mcName;
    private String mcVersion;
    private String mcVersionCode;
    private String mcGameId;
    private String mcAppId;
    private String mcIndexUrl;

    private String mcDescription;

    private String mcGame;

    private String iconName;

    private String mcOpenGameType;

    private String iconType;
    private String iconSuffix;

    private String mcAppVersion;
    private String mcCoreType;
    private String mcPtName;
    private String mcThirdPt;
    private String mcOrientation;

    /**
     * setPref stores keys lowercased and the getters lowercase their lookup key, so an entry put
     * into this public map directly under a mixed-case key is never found by them.
     */
    public HashMap<String, String> prefs = new HashMap<String, String>();
    /**
     * Keyed by MCShareItem.getName(); adding an item with a name already present replaces the
     * earlier one.
     */
    private HashMap<String, MCShareItem> sharePrefs = new HashMap<String, MCShareItem>();
    /**
     * Keyed by MCPayItem.getName(), with the same replace-on-duplicate rule as sharePrefs.
     */
    private HashMap<String, MCPayItem> payPrefs = new HashMap<String, MCPayItem>();

    private String thirdConfigJson;

    private MCConfig(Context context) {
        this.mContext = context;
        initConfigs();
    }

    /**
     * The first caller's context is stored in the instance, and the context argument of every
     * later call is ignored.
     */
    public static MCConfig getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MCConfig(context);
        }
        return mInstance;
    }

    private void initConfigs() {
        mcGame = BuildConfig.GAME;
        mcName = BuildConfig.GAME_NAME;
        // Becomes "" if the package lookup fails.
        mcVersion = getVersionOfMC();
        // Becomes "0" if the package lookup fails, because getVersionCodeOfMC returns its default
        // of 0.
        mcVersionCode = String.valueOf(getVersionCodeOfMC());
        mcGameId = BuildConfig.GAME_ID;
        mcAppId = BuildConfig.APP_ID;
        mcIndexUrl = BuildConfig.INDEX_URL;

        mcPtName = BuildConfig.PT;
        mcThirdPt = BuildConfig.THIRD_PT;
        mcOrientation = BuildConfig.ORIENTATION;

        thirdConfigJson = BuildConfig.HGAME_THIRD_BASE_CONFIG;
    }

    private int getVersionCodeOfMC() {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and 0 is kept, so a failed lookup never stops
            // construction.
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getVersionOfMC() {
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and "" is returned instead of the version name.
            e.printStackTrace();
        }
        return version;
    }

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName;
    }

    public String getMcVersion() {
        return mcVersion;
    }

    public void setMcVersion(String mcVersion) {
        this.mcVersion = mcVersion;
    }

    public String getMcDescription() {
        return mcDescription;
    }

    public void setMcDescription(String mcDescription) {
        this.mcDescription = mcDescription;
    }

    public String getMcAppVersion() {
        return mcAppVersion;
    }

    public void setMcAppVersion(String mcAppVersion) {
        this.mcAppVersion = mcAppVersion;
    }

    public String getMcGameId() {
        return mcGameId;
    }

    public void setMcGameId(String mcGameId) {
        this.mcGameId = mcGameId;
    }

    public String getMcAppId() {
        return mcAppId;
    }

    public void setMcAppId(String mcAppId) {
        this.mcAppId = mcAppId;
    }

    public String getMcIndexUrl() {
        return mcIndexUrl;
    }

    public void setMcIndexUrl(String mcIndexUrl) {
        this.mcIndexUrl = mcIndexUrl;
    }

    public String getMcCoreType() {
        return mcCoreType;
    }

    public void setMcCoreType(String mcCoreType) {
        this.mcCoreType = mcCoreType;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMcOpenGameType() {
        return mcOpenGameType;
    }

    public void setMcOpenGameType(String mcOpenGameType) {
        this.mcOpenGameType = mcOpenGameType;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIconSuffix() {
        return iconSuffix;
    }

    public void setIconSuffix(String iconSuffix) {
        this.iconSuffix = iconSuffix;
    }

    public HashMap<String, MCShareItem> getSharePrefs() {
        return sharePrefs;
    }

    public HashMap<String, MCPayItem> getPayPrefs() {
        return payPrefs;
    }

    /**
     * The item's name becomes the map key; passing a null item throws a NullPointerException.
     */
    public void addShareItem(MCShareItem item) {
        if (sharePrefs != null) {
            sharePrefs.put(item.getName(), item);
        }
    }

    public MCShareItem getShareItem(String name) {
        if (sharePrefs != null) {
            return sharePrefs.get(name);
        }
        return null;
    }

    public void addPayItem(MCPayItem item) {
        if (payPrefs != null) {
            payPrefs.put(item.getName(), item);
        }
    }

    public MCPayItem getPayItem(String name) {
        if (payPrefs != null) {
            return payPrefs.get(name);
        }
        return null;
    }

    public String getMcGame() {
        return mcGame;
    }

    public void setMcGame(String mcGame) {
        this.mcGame = mcGame;
    }

    public String getMcVersionCode() {
        return mcVersionCode;
    }

    public void setMcVersionCode(String mcVersionCode) {
        this.mcVersionCode = mcVersionCode;
    }

    public String getMcPtName() {
        return mcPtName;
    }

    public void setMcPtName(String mcPtName) {
        this.mcPtName = mcPtName;
    }

    public String getMcThirdPt() {
        return mcThirdPt;
    }

    public void setMcThirdPt(String mcThirdPt) {
        this.mcThirdPt = mcThirdPt;
    }

    public String getMcOrientation() {
        return mcOrientation;
    }

    public void setMcOrientation(String mcOrientation) {
        this.mcOrientation = mcOrientation;
    }

    /**
     * Stored as text through String.valueOf, so true becomes "true"; the int and double overloads
     * below work the same way (3 becomes "3", 2.5 becomes "2.5").
     */
    public void setPref(String key, boolean value) {
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, int value) {
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, double value) {
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, String value) {
        // Lowercasing the key makes "SoundOn" and "soundon" the same entry. A null key throws a
        // NullPointerException.
        prefs.put(key.toLowerCase(), value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        key = key.toLowerCase();
        String v = prefs.get(key);
        if (v != null) {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a stored
            // "1" reads as false.
            return Boolean.parseBoolean(v);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        key = key.toLowerCase();
        String v = prefs.get(key);
        if (v != null) {
            // A value that is not an integer throws NumberFormatException; for example, "2.5"
            // stored through setPref(key, 2.5) fails here.
            return Integer.parseInt(v);
        }
        return defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        key = key.toLowerCase();
        String v = prefs.get(key);
        if (v != null) {
            // Any numeric text parses, so "3" stored by setPref(key, 3) reads back as 3.0.
            return Double.parseDouble(v);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        key = key.toLowerCase();
        String v = prefs.get(key);
        if (v != null) {
            // The default is used only when there is no value; a key set to null also falls back
            // to the default.
            return v;
        }
        return defaultValue;
    }

    public String getThirdConfigJson() {
        return thirdConfigJson;
    }

    /**
     * Share settings that cannot change after construction, since it has no setters; addShareItem
     * files each one under its name.
     */
    public static class MCShareItem {
        private String name;
        private String id;
        private String key;
        private String callback;
        private String scope;

        public MCShareItem(String name, String id, String key, String callback, String scope) {
            this.name = name;
            this.id = id;
            this.key = key;
            this.callback = callback;
            this.scope = scope;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getCallback() {
            return callback;
        }

        public String getScope() {
            return scope;
        }
    }

    /**
     * Pay settings that cannot change after construction; it is shaped like MCShareItem but has no
     * callback field.
     */
    public static class MCPayItem {
        private String name;
        private String id;
        private String key;
        private String scope;

        public MCPayItem(String name, String id, String key, String scope) {
            this.name = name;
            this.id = id;
            this.key = key;
            this.scope = scope;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getScope() {
            return scope;
        }
    }
}
