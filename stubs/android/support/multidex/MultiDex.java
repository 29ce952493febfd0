package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex (com.android.support:multidex, not served by the
 * registries here). The JVM that runs this project has no secondary dex files, so there is
 * nothing to load.
 */
public final class MultiDex {

    public static void install(Context context) {
    }
}
