/*
 * Three public top-level integer positions, each starting at zero and shared process-wide.
 */
package com.fenribex.ai.module.create.video.ui

var referVideo2VideoRadioPos = 0
var referVideo2VideoResolutionPos = 0
var referVideo2VideoQtyPos = 0
