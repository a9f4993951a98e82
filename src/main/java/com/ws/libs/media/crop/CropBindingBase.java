/*
 * Declares an empty abstract class with no fields, methods or state.
 */
package com.ws.libs.media.crop;

@SuppressWarnings("unused")
public abstract class CropBindingBase {
}
