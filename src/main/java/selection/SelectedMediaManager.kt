package selection

import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * The media selected in the picture selector: the library's selected result.
 */
object SelectedMediaManager {

    @JvmStatic
    fun getSelectedList(): ArrayList<LocalMedia> = PictureSelectionConfig.getInstance().selectedResult

    @JvmStatic
    fun clearSelected() = getSelectedList().clear()

    @JvmStatic
    fun addSelected(media: LocalMedia) = PictureSelectionConfig.getInstance().addSelectResult(media)
}
