/*
 * Declares an empty abstract class that holds no state or methods.
 */
package com.ws.libs.utils;

@SuppressWarnings("unused")
public abstract class UtilsBase {
}
