package com.zenvivel.hgame.thirdsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
	public static final String APP_ID = "APP_ID";
	public static final String APP_KEY = "APP_KEY";
	public static final String PAY_AMOUNT = "amount";
	public static final String PAY_CPORDERID = "";
	public static final String PAY_CPUSERINFO = "cpUserinfo";
	public static final String LOGIN_UID = "uid";
	public static final String LOGIN_SESSION = "session";
}
