package com.yalantis.ucrop

/**
 * A ratio in the ratio list of the crop screen.
 */
class RatioItem(@JvmField val ratioX: Float, @JvmField val ratioY: Float)
