package com.fenribex.ai.module.audio.ui

/**
 * Top-level, so one value is shared by every instance for the life of the process. It starts at 0.
 */
var audioConfigQtyPos: Int = 0
