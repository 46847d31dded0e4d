package com.zenvivel.hgame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvivel.hgame.fsc.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
  public static final String GAME = "ytcq";
  public static final String GAME_NAME = "封神策";
  public static final String GAME_ID = "100606";
  public static final String APP_ID = "100022";
  public static final String INDEX_URL = "https://d.game-portal.example/hdpt/xiaomicenter/appid/100781/gameid/100606";
  public static final String PT = "";
  public static final String THIRD_PT = "thirdbase";
  public static final String ORIENTATION = "portrait";
  public static final String HGAME_THIRD_BASE_CONFIG = "{\"APP_ID\":\"YOUR_MI_APP_ID\",\"APP_KEY\":\"YOUR_MI_APP_KEY\"}";
}
