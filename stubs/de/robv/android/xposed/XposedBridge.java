// Stand-in for the Xposed framework, which can't run here: only what the module and the
// framework's part use. On a phone the framework's native code runs the callbacks of a hooked
// method; here invokeHooked does it when the framework's part calls it.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {
    /** The callbacks registered for each hooked method, in the order they were registered. */
    private static final Map<Method, List<XC_MethodHook>> hooks = new HashMap<>();

    private XposedBridge() {
    }

    /** Writes a line to the Xposed log. */
    public static void log(String text) {
        Log.i("Xposed", text);
    }

    static void hookMethod(Method method, XC_MethodHook callback) {
        hooks.computeIfAbsent(method, m -> new ArrayList<>()).add(callback);
    }

    /**
     * Runs the method on the object, then the afterHookedMethod of each callback registered for
     * it, and returns what the method returned.
     */
    public static Object invokeHooked(Method method, Object thisObject, Object... args) throws Throwable {
        method.setAccessible(true);
        Object result;
        try {
            result = method.invoke(thisObject, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        for (XC_MethodHook callback : hooks.getOrDefault(method, Collections.emptyList())) {
            callback.afterHookedMethod(new XC_MethodHook.MethodHookParam(thisObject));
        }
        return result;
    }
}
