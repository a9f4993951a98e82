/*
 * Declares an empty abstract class with no fields, methods or state.
 */
package com.ws.libs.common.widget.expandabletextView;

public abstract class ViewBinding {
}
