// Stand-in for the Xposed framework, which can't run here: only what the module and the
// framework's part use.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** A module that the framework tells of each app package that loads. */
public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
