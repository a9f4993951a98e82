package com.luck.picture.lib.config

/**
 * The fork's selection config: the library's SelectorConfig, plus the crop settings of the latest
 * selection.
 */
object PictureSelectionConfig {

    /** Crop styles (width to height) of the latest selection; null means no cropping. */
    @JvmField
    var OBZ: List<Pair<Float, Float>>? = null

    /** The ratio of the one crop style, as whole numbers. */
    @JvmStatic
    val OBx: Pair<Int, Int>
        get() = OBZ!!.first().let { it.first.toInt() to it.second.toInt() }

    /** Crop mode: 1 crops each image with its own ratio, any other value one ratio for all. */
    @JvmField
    var OIl = 1

    /** Free crop style of the latest selection. */
    @JvmField
    var OS5 = false

    @JvmStatic
    fun getInstance(): SelectorConfig = SelectorProviders.getInstance().selectorConfig
}
