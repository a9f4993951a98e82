/*
 * Declares an empty abstract class with no fields, methods or state.
 */
package com.fenribex.ai.module.home.ui;

public abstract class HomeUiHolder {
}
