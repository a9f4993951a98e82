/*
 * Holds one boxed Boolean flag for this module, fixed at false.
 */
package com.fenribex.ai.module.main;

public abstract class MainFeatureFlags {

  public static final Boolean enabledFlag = false;
}
