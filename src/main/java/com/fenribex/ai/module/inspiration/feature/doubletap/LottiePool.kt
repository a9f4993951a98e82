/*
 * Keeps up to five reusable LottieView instances, starting with one, hands out free ones first and
 * reports whether any is playing.
 */
package com.fenribex.ai.module.inspiration.feature.doubletap

object LottiePool {
    val lottieViewPool: MutableList<LottieView> by lazy { mutableListOf(LottieView()) }

    const val MAXCOUNT = 5

    fun getLottieView(): LottieView {
        val view = lottieViewPool.firstOrNull { it.isAvailable() }
        if (view == null) {
            if (lottieViewPool.size < MAXCOUNT) {
                lottieViewPool.add(LottieView())
                return lottieViewPool.last()
            } else {
                // At the cap the first view is returned even if it is still busy.
                return lottieViewPool.first()
            }
        }


        return view

    }

    fun isAnyLottieShowing(): Boolean {
        return lottieViewPool.firstOrNull { it.isPlaying() } != null
    }

    fun resetLottiePool() {
        for (lottieView in lottieViewPool) {
            lottieView.reset()
        }
    }

}
