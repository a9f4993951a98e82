/*
 * Holds a single shared default flag value of false.
 */
package com.fenribex.ai.app;

public abstract class BindingFlags {

    public static final Boolean defaultFlag = false;
}
