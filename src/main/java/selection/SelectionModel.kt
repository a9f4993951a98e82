/*
 * Wraps the library's PictureSelectionModel in a builder whose setters each return this for
 * chaining. Library options go straight to the model or to PictureSelectionConfig's static fields.
 * The app's own screen options are stored by name in options. forResult attaches a SelectorScreen
 * that reads that map to the album's view lifecycle, then starts the pick.
 */
package selection

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryFilterListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import engine.CropFileEngine

/**
 * The picture selector's options: the library's selection model, plus the options of the app's
 * selector screen (kept in [options] by name, read by [SelectorScreen]).
 */
class SelectionModel(val model: PictureSelectionModel) {

    /**
     * Values stay untyped, so SelectorScreen casts them, and it treats a missing or wrongly typed
     * Boolean as false.
     */
    val options = HashMap<String, Any?>()

    /**
     * apply returns this SelectionModel, so the map-based setters chain just like the model
     * setters.
     */
    private fun put(name: String, value: Any?) = apply { options[name] = value }

    fun setImageEngine(engine: ImageEngine) = apply { model.setImageEngine(engine) }
    // The library keeps the limit in milliseconds in an int, and 0 means no upper limit: a limit past that is none.
    fun setMaxVideoSecond(second: Long) = apply { model.setFilterVideoMaxSecond(if (second * 1000 > Int.MAX_VALUE) 0 else second.toInt()) }
    fun setMinVideoSecond(second: Long) = apply { model.setFilterVideoMinSecond(second.toInt()) }
    fun setSelectionMode(mode: Int) = apply { model.setSelectionMode(mode) }
    fun setMaxSelectNum(num: Int) = apply { model.setMaxSelectNum(num) }
    fun setQueryFilterListener(listener: OnQueryFilterListener?) = apply { model.setQueryFilterListener(listener) }
    fun setDisplayCamera(display: Boolean) = apply { model.isDisplayCamera(display) }
    fun setPreviewVideo(preview: Boolean) = apply { model.isPreviewVideo(preview) }
    fun setImageSpanCount(count: Int) = apply { model.setImageSpanCount(count) }
    /**
     * Written to a static field on PictureSelectionConfig rather than to this model.
     */
    fun setFreeCropStyle(free: Boolean) = apply { PictureSelectionConfig.isFreeCropStyle = free }
    fun setCropEngine(engine: CropFileEngine?) = apply {
        // The app's engine is adapted to the library's five-argument crop interface, always with
        // isVideo false; a null engine passes null to the model.
        model.setCropEngine(engine?.let {
            com.luck.picture.lib.engine.CropFileEngine { fragment, src, dst, data, code ->
                it.onStartCrop(fragment, src, dst, data, code, false)
            }
        })
    }

    /**
     * From here on, the setters only record options for SelectorScreen, and the library model does
     * not receive them.
     */
    fun setShowAssetOption(show: Boolean) = put("showAssetOption", show)
    fun setShowCharacterOption(show: Boolean) = put("showCharacterOption", show)
    fun setShowCharacterOnly(only: Boolean) = put("showCharacterOnly", only)
    fun setHelpListener(listener: Any?) = put("helpListener", listener)
    fun setPictureDemoListener(listener: Any?) = put("pictureDemoListener", listener)
    fun setAddTopViewListener(listener: Any?) = put("addTopViewListener", listener)
    fun setDarkStatusColor(dark: Boolean) = put("darkStatusColor", dark)
    /**
     * Stores the whole list for the screen and also sets the config's static crop ratio from the
     * first pair, truncating each side: (16.0, 9.0) gives 16 to 9, and (1.5, 1.0) gives 1 to 1. A
     * null or empty list leaves the ratio as it was.
     */
    fun setCropStyles(styles: List<Pair<Float, Float>>?) = put("cropStyles", styles).also {
        styles?.firstOrNull()?.let { PictureSelectionConfig.cropRatio = it.first.toInt() to it.second.toInt() }
    }
    fun setCropVideo(crop: Boolean) = put("cropVideo", crop)
    fun setShowRatioCropSelect(show: Boolean) = put("showRatioCropSelect", show)
    fun setCropToastTips(tips: String?) = put("cropToastTips", tips)
    fun setSampleRatioWithoutCrop(sample: Boolean) = put("sampleRatioWithoutCrop", sample)
    fun setHasRefuseAlbumPermission(refused: Boolean) = put("hasRefuseAlbumPermission", refused)
    fun setRatioSelectCropEngine(engine: CropFileEngine?) = put("ratioSelectCropEngine", engine)
    fun setFilterNoAudioTrack(filter: Boolean) = put("filterNoAudioTrack", filter)
    fun setEnableCutout(enable: Boolean) = put("enableCutout", enable)
    fun setCutoutTips(tips: String?) = put("cutoutTips", tips)
    fun setShowRecentPicture(show: Boolean) = put("showRecentPicture", show)
    fun setTopTipText(text: String?) = put("topTipText", text)
    fun setEmptyResource(resId: Int) = put("emptyResource", resId)
    fun setSelectHook(hook: Any?) = put("selectHook", hook)
    fun setPreviewVideoListener(listener: Any?) = put("previewVideoListener", listener)
    fun setClickInterceptListener(listener: Any?) = put("clickInterceptListener", listener)
    fun setOpenSelectActivityListener(listener: Any?) = put("openSelectActivityListener", listener)

    /** Opens the album; the app's selector screen places what [options] ask for. */
    fun forResult(listener: OnResultCallbackListener<LocalMedia>) =
        model.setAttachViewLifecycle(SelectorScreen(options)).forResult(listener)
}
