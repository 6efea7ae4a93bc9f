/*
 * Calls a declared method or reads a declared field by name, with access checks turned off.
 */
package com.braletor.lib_billing.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具，target 为 null 时调用静态成员
 */
public class ReflectUtil {

    public static Object invoke(Class<?> clazz, Object target, String name) throws Exception {
        // No-argument form: matches a method declared with no parameters.
        return invoke(clazz, target, name, new Class[0], new Object[0]);
    }

    public static Object invoke(Class<?> clazz, Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        // getDeclaredMethod finds only members declared on clazz itself, not inherited ones. It
        // throws NoSuchMethodException unless the types match exactly.
        Method method = clazz.getDeclaredMethod(name, types);
        method.setAccessible(true);
        // Exceptions from the called method arrive wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }

    public static Object getField(Class<?> clazz, Object target, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
