package com.luck.picture.lib.config;

import java.util.List;

import kotlin.Pair;

/**
 * The fork's selection config: the library's SelectorConfig, plus the crop settings of the latest
 * selection.
 */
public final class PictureSelectionConfig {

    /** Crop styles (width to height) of the latest selection; null means no cropping. */
    public static List<Pair<Float, Float>> cropStyles;

    /** The crop ratio of the latest selection (its first crop style). */
    public static Pair<Integer, Integer> cropRatio = new Pair<>(1, 1);

    /** Crop mode: 1 crops each image with its own ratio, any other value one ratio for all. */
    public static int cropMode = 1;

    /** Free crop style of the latest selection. */
    public static boolean isFreeCropStyle;

    public static SelectorConfig getInstance() {
        return SelectorProviders.getInstance().getSelectorConfig();
    }
}
