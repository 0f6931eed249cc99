/*
 * Finds and holds one reflective method for UrlCommandRouter. The constructor resolves a method
 * declared directly on the class, checks an optional modifier mask, makes it accessible and throws
 * BridgeException when any step fails.
 */
package app.bridge.error;

import java.lang.reflect.Method;

/**
 * 存储当前的方法
 */

public final class MethodHandle {

    public final Method method;

    public MethodHandle(Class<?> clazz, String methodName, Class<?>[] parameterTypes, int modifierRequired) throws BridgeException {
        Method declaredMethod = null;
        // A null class gives a handle whose method is null instead of an error.
        if (clazz == null) {
            this.method = null;
            return;
        }

        try {
            declaredMethod = clazz.getDeclaredMethod(methodName, parameterTypes);
            // The mask must be fully present. For example Modifier.PUBLIC (1) demands a public
            // method, and 0 disables the check.
            if (modifierRequired > 0 && (declaredMethod.getModifiers() & modifierRequired) != modifierRequired) {
                throw new BridgeException(declaredMethod + " does not match modifiers: " + modifierRequired);
            }
            // Lets the router invoke private or package-private handler methods.
            declaredMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new BridgeException(e);
        } finally {
            // 无论查找是否成功都记录结果
            this.method = declaredMethod;
        }
    }
}
