/*
 * Holds one flag, IS_SUPPORT, fixed at Boolean.FALSE.
 */
package com.fenribex.ai.module.effect;

public abstract class FlagConstants {

    public static final Boolean IS_SUPPORT = Boolean.FALSE;
}
