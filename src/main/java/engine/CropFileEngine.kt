package engine

import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * The picture selector's crop engine: starts the crop of the selected media.
 */
interface CropFileEngine {

    fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int,
        isVideo: Boolean
    )
}
