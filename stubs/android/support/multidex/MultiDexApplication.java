/*
 * Stand-in for the support library's MultiDexApplication, which Maven Central does not serve.
 * Multidex is built into Android 5 and later, so a plain Application is all the app needs.
 */
package android.support.multidex;

import android.app.Application;

/**
 * The support library's MultiDexApplication installs MultiDex in attachBaseContext; this class
 * adds nothing to Application.
 */
public class MultiDexApplication extends Application {
}
