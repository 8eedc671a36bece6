// Stand-in for the Xposed framework, which can't run here: only what the module and the
// framework's part use.
package de.robv.android.xposed;

/** A callback that the framework runs around a hooked method. */
public abstract class XC_MethodHook {
    /** Runs after each call of the hooked method. */
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** The call that a callback is told of. */
    public static final class MethodHookParam {
        /** The object the hooked method ran on. */
        public Object thisObject;

        MethodHookParam(Object thisObject) {
            this.thisObject = thisObject;
        }
    }
}
