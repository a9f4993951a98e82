/*
 * Declares an empty abstract class that has no members or behavior.
 */
package com.ws.libs.common.widget.expandabletextView;

public abstract class ViewBindings {
}
