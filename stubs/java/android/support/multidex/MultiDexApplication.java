// Stand-in for the support library's MultiDexApplication: a plain Application (no extra dex files to load).
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
