/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.fenribex.ai.module.common.extensions;

public abstract class AbstractExtensionBaseOne {

}
