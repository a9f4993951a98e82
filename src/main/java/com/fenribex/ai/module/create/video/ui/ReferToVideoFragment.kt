/*
 * Holds file-level positions and flags at package scope, outside any fragment instance.
 */
package com.fenribex.ai.module.create.video.ui

var referVideoConfigModelPos: Int = 0
var referVideoConfigRadioPos: Int = 0
var referVideoConfigResolutionPos: Int = 0
var referVideoConfigQtyPos: Int = 0
var referVideoConfigIdleFlag: Boolean = false
var referVideoConfigAddBgmFlag: Boolean = false
