/*
 * Finds a named field by climbing an object's class chain and writes a value into it; setField
 * relies on findField to locate the field first.
 */
package com.ws.libs.utils;

import java.lang.reflect.Field;

@SuppressWarnings("unused")
public abstract class ReflectionUtils {
    public static Field findField(Object object, String fieldName) {
        Class<?> clazz = object.getClass();
        // 沿着继承链查找字段
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                e.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public static void setField(Object target, String fieldName, Object value) {
        Field field = findField(target, fieldName);
        // A null from findField makes this call do nothing.
        if (field != null) {
            try {
                // setAccessible lets private fields be written; access failures are printed, not
                // thrown.
                field.setAccessible(true);
                field.set(target, value);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
