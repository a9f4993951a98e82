package selector

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import selection.SelectionModel

/**
 * Opens the picture selector: the library's PictureSelector, giving the app's selection model.
 */
class MediaSelector private constructor(private val activity: Activity) {

    /** mediaType: 0 all, 1 images, 2 videos, 3 audio. */
    fun openGallery(mediaType: Int) = SelectionModel(PictureSelector.create(activity).openGallery(mediaType))

    companion object {
        @JvmStatic
        fun create(activity: Activity) = MediaSelector(activity)
    }
}
