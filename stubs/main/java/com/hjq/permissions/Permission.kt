// Stands in for XXPermissions' Permission constants (com.github.getActivity:XXPermissions, not served): the
// Android permission names the code asks for.
package com.hjq.permissions

object Permission {
    const val READ_EXTERNAL_STORAGE = android.Manifest.permission.READ_EXTERNAL_STORAGE
    const val WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    const val READ_MEDIA_IMAGES = android.Manifest.permission.READ_MEDIA_IMAGES
}
