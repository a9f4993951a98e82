package com.fenribex.ai.module.task.widget.waveform

/** One bar of the waveform: the peak amplitude of its stretch of audio, 0..1. */
data class WavePoint(val value: Float)
