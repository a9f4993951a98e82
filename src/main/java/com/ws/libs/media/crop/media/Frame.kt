package com.ws.libs.media.crop.media

import android.media.MediaCodec

/**
 * One decoded frame: its size, flags and presentation time.
 */
class Frame(val bufferInfo: MediaCodec.BufferInfo)
