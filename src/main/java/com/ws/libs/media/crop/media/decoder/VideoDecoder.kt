package com.ws.libs.media.crop.media.decoder

import android.view.Surface
import android.view.SurfaceView
import com.ws.libs.media.crop.media.BaseDecoder

/**
 * Decodes the video track of [path] onto [surface], or onto [sfv]'s surface when it is null.
 */
class VideoDecoder(path: String, sfv: SurfaceView?, surface: Surface?) :
    BaseDecoder(path, "video/", surface ?: sfv?.holder?.surface)
