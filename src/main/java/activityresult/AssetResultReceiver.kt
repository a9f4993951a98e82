package activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Holds the callback that takes the results of the screens opened from the asset tabs of the
 * picture selector.
 */
object AssetResultReceiver {

    private var callback: ActivityResultCallback<ActivityResult>? = null

    @JvmStatic
    fun getCallback(): ActivityResultCallback<ActivityResult>? = callback

    @JvmStatic
    fun setCallback(callback: ActivityResultCallback<ActivityResult>?) {
        this.callback = callback
    }
}
