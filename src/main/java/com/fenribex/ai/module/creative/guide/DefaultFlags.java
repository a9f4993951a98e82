/*
 * Holds one shared constant, DISABLED, fixed at Boolean.FALSE.
 */
package com.fenribex.ai.module.creative.guide;

public abstract class DefaultFlags {
    public static final Boolean DISABLED = Boolean.FALSE;
}
