// Stand-in for the Xposed framework, which can't run here: only what the module and the
// framework's part use.
package de.robv.android.xposed.callbacks;

public final class XC_LoadPackage {
    private XC_LoadPackage() {
    }

    /** What the framework hands a module for each app that loads. */
    public static final class LoadPackageParam {
        /** The app's package name. */
        public String packageName;
        /** The class loader that holds the app's classes. */
        public ClassLoader classLoader;
    }
}
