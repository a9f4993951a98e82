package com.fenribex.ai.module.create.video.ui

/**
 * Top-level, so these choices outlive any fragment instance; positions start at 0, flags false.
 */
var videoConfigResolutionPos: Int = 0
var videoConfigQtyPos: Int = 0
var videoConfigDurationPos: Int = 0
var videoConfigRadioPos: Int = 0
var videoConfigIdleFlag: Boolean = false
var videoConfigAddBgmFlag: Boolean = false
var videoConfigMouthDriveFlag: Boolean = false
