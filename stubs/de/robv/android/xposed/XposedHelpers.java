// Stand-in for the Xposed framework, which can't run here: only what the module and the
// framework's part use.
package de.robv.android.xposed;

import java.lang.reflect.Method;

public final class XposedHelpers {
    private XposedHelpers() {
    }

    /**
     * Hooks a method declared by the named class. The last element is the callback, those before
     * it the method's parameter types. A class or method that isn't there throws.
     */
    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName,
                                         Object... parameterTypesAndCallback) {
        int last = parameterTypesAndCallback.length - 1;
        Class<?>[] parameterTypes = new Class<?>[last];
        for (int i = 0; i < last; i++) {
            parameterTypes[i] = (Class<?>) parameterTypesAndCallback[i];
        }
        Method method;
        try {
            method = Class.forName(className, false, classLoader).getDeclaredMethod(methodName, parameterTypes);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(className);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(className + "#" + methodName);
        }
        XposedBridge.hookMethod(method, (XC_MethodHook) parameterTypesAndCallback[last]);
    }
}
