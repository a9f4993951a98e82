/*
 * Holds one shared constant, DISABLED, a boxed Boolean equal to false.
 */
package com.ws.libs.utils;

@SuppressWarnings("unused")
public abstract class Defaults {
    public static final Boolean DISABLED = false;
}
