package com.yalantis.ucrop

/**
 * A ratio in the ratio list of the crop screen.
 */
class O0D_2(@JvmField val O00: Float, @JvmField val O0o: Float)
