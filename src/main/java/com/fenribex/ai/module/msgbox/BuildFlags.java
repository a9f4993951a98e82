/*
 * Declares one constant flag, ENABLED, fixed at false for this module.
 */
package com.fenribex.ai.module.msgbox;

public abstract class BuildFlags {

    public static final Boolean ENABLED = false;

}
