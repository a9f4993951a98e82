/*
 * Declares an empty abstract base class that has no fields, constructors or methods.
 */
package com.fenribex.ai.module.common.upgrade;

public abstract class UpgradeBase {
}
