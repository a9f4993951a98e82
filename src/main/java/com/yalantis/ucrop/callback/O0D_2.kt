package com.yalantis.ucrop.callback

/**
 * Takes the path of a finished crop.
 */
fun interface O0D_2 {
    fun O00(path: String?)
}
