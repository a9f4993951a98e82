// Stands in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, not served): the
// answer to a request made through XXPermissions.with(...).permission(...).request(...).
package com.hjq.permissions

interface OnPermissionCallback {

    /** [permissions] are the granted ones; [allGranted] when every requested one is. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** [permissions] are the denied ones; [doNotAskAgain] when the system no longer shows its prompt. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}
