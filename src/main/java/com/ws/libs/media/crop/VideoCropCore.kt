/*
 * Crops a video into a new file of a chosen output size by decoding frames onto an OpenGL texture,
 * redrawing a scaled and shifted region into the encoder's input surface, and muxing the result
 * with the source audio. crop reads the source size and opens the muxer. It then sets up the
 * drawer and decoder on a worker thread while the encoder is built on the calling thread. Each
 * decoded frame waits on a shared lock until onFrameAvailable reports the texture update, and only
 * then is it drawn and encoded. Audio stays paused until the muxer starts, and the muxer's finish
 * callback releases the decoder side, reports the output path and clears hasStart.
 */
package com.ws.libs.media.crop

import android.content.Context
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.view.Surface
import com.ws.libs.media.crop.media.BaseDecoder
import com.ws.libs.media.crop.media.Frame
import com.ws.libs.media.crop.media.IDecoder
import com.ws.libs.media.crop.media.decoder.DefDecodeStateListener
import com.ws.libs.media.crop.media.decoder.VideoDecoder
import com.ws.libs.media.crop.media.encoder.BaseEncoder
import com.ws.libs.media.crop.media.encoder.DefEncodeStateListener
import com.ws.libs.media.crop.media.encoder.VideoEncoder
import com.ws.libs.media.crop.media.extractor.MMExtractor
import com.ws.libs.media.crop.media.muxer.AudioComposer
import com.ws.libs.media.crop.media.muxer.MMuxer
import com.ws.libs.media.crop.opengl.drawer.VideoDrawer
import com.ws.libs.media.crop.opengl.egl.CustomerGLRenderer
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves as the muxer's state listener and as the frame listener of the decoder's SurfaceTexture,
 * so both sets of callbacks below drive the job.
 */
class VideoCropCore : MMuxer.IMuxerStateListener, SurfaceTexture.OnFrameAvailableListener {

    interface OnCropListener {
        fun onCropEnd(path: String)

        fun onError(e: Throwable)
    }

    /**
     * onError is reached from crop and from the video and audio error callbacks, and onCropEnd is
     * reached only from onMuxerFinish.
     */
    var onCropListener: OnCropListener? = null

    /**
     * Source frame size read from the extractor's video format; it is 0 when the format or key is
     * missing.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Output size given to crop; it sizes the encoder and the renderer's target surface.
     */
    private var outWidth: Int = 0
    private var outHeight: Int = 0


    /**
     * Set by onFrameAvailable and cleared by awaitNewImage, always while holding frameSyncObject.
     */
    @Volatile
    private var frameAvailable = false
    private val renderer: CustomerGLRenderer by lazy { CustomerGLRenderer() }
    /**
     * One pool runs the setup task, the video decoder, the video encoder and the audio composer.
     */
    private val threadPool: ExecutorService = Executors.newFixedThreadPool(10)

    private var videoDecoder: IDecoder? = null
    private lateinit var videoEncoder: VideoEncoder
    private lateinit var audioComposer: AudioComposer
    private lateinit var muxer: MMuxer
    private lateinit var videoDrawer: VideoDrawer

    /**
     * Stored by initMuxer and read later by the setup task and by initAudio.
     */
    private var path = ""

    @Volatile
    private var hasStart = false

    /**
     * 等待新的帧数据
     */
    private fun awaitNewImage() {
        // Each frame waits for its own texture update (at most 2.5 s, so a stopped job doesn't
        // keep the decoder here), then clears the flag for the next frame.
        synchronized(frameSyncObject) {
            if (!frameAvailable) frameSyncObject.wait(2500)
            frameAvailable = false
        }
    }

    /**
     * 检测输出路径
     */
    private fun checkOutPath(outPath: String) {
        FileUtils.createOrExistsFile(File(outPath))
    }

    /**
     * 初始化音频参数
     */
    private fun initAudio() {
        // On error it tears down every codec before reporting.
        audioComposer = AudioComposer(path, muxer) { e ->
            releaseCodec()
            onCropListener?.onError(e)
        }
        // Paused before it runs, so no audio is written until onMuxerStart resumes it.
        audioComposer.pause()
        threadPool.execute(audioComposer)
    }

    /**
     * 初始化裁剪参数
     */
    private fun initCorp(path: String, ratioRectF: RectF) {

        // 得到裁剪参数
        val cropRect = RectF(
            ratioRectF.left * videoWidth,
            ratioRectF.top * videoHeight,
            ratioRectF.right * videoWidth,
            ratioRectF.bottom * videoHeight
        )

        // 原始视频比例
        val originScale = videoWidth / videoHeight.toFloat()

        // 目标视频比例
        val toScale = outWidth / outHeight.toFloat()
        // Fractions of the source width and height that match the output aspect ratio.
        var widthMax = 1f
        var heightMax = 1f

        // Example: a 1920x1080 source and a 1080x1080 output give originScale 1.78, which is
        // greater than toScale 1. So widthMax is 0.5625 and the aspect-correct rectangle is
        // 1080x1080.
        if (originScale > toScale) {
            // 视频更加"胖", 最大高度比例为1, 按目标比例缩小宽度.
            widthMax = toScale / originScale
        } else {
            // 视频更加"瘦", 最大宽度比例为1, 按目标比例缩小高度.
            heightMax = originScale / toScale
        }

        // 视频的矩阵
        val videoRect = RectF()
        val w = videoWidth / 2f
        val h = videoHeight / 2f
        // Truncated to whole pixels before it is used as the scale target.
        val videoRectWidth = (videoWidth * widthMax).toInt().toFloat()
        val videoRectHeight = (videoHeight * heightMax).toInt().toFloat()
        val w2 = videoRectWidth / 2f
        val h2 = videoRectHeight / 2f
        videoRect.set(w - w2, h - h2, w + w2, h + h2)
        // 剪裁区域中心点的坐标
        val cutCenterX = cropRect.centerX()
        val cutCenterY = cropRect.centerY()
        // 剪裁区域的中心，到视频中心的距离
        val centerMoveX = w - cutCenterX
        val centerMoveY = h - cutCenterY

        // 把剪裁中心移动到视频的整体的中心
        val trXRatio = centerMoveX / cropRect.width()
        // The shift is a fraction of the crop size. For example, a crop of (0,0,960,1080) in
        // 1920x1080 has centre x 480, so centerMoveX is 480 and trXRatio is 0.5.
        val trYRatio = centerMoveY / cropRect.height()
        // 把剪裁框放大到视频的大小
        val scaleX = videoRectWidth / cropRect.width()
        val scaleY = videoRectHeight / cropRect.height()

        cropRect.toString()
        videoRect.toString()
        cropRect.width()
        cropRect.height()

        // The drawer must already exist here, and initDecorder calls this only after assigning
        // videoDrawer.
        videoDrawer.setScale(scaleX, scaleY)
        videoDrawer.setTranslate(trXRatio, trYRatio)
    }

    /**
     * 初始化 OpenGL 和解码器
     */
    private fun initDecorder(context: Context, cropRect: RectF) {
        threadPool.execute {
            // Rotation is read on the worker thread and passed to the drawer.
            val rotation = MediaUtils.getVideoRotationSync(context, path)
            val mVideoDrawer = VideoDrawer(rotation).apply {
                setVideoSize(videoWidth, videoHeight)
                // The decoder and audio start only once the drawer has a SurfaceTexture, because
                // the decoder renders into a Surface built on it.
                getSurfaceTexture { surfaceTexture ->
                    surfaceTexture.setOnFrameAvailableListener(this@VideoCropCore)
                    initVideoDecoder(path, Surface(surfaceTexture))
                    initAudio()
                }
            }
            renderer.addDrawer(mVideoDrawer)
            renderer.start()
            videoDrawer = mVideoDrawer
            initCorp(path, cropRect)
        }
    }

    /**
     * 初始化混合器和编码器
     */
    private fun initMuxer(
        context: Context,
        path: String,
        outPath: String,
        cropRect: RectF
    ) {
        // Stored first because the setup task and initAudio read this.path rather than the
        // argument.
        this.path = path
        checkOutPath(outPath)
        muxer = MMuxer(outPath)
        muxer.setStateListener(this)
        // Returns at once because the work goes to the pool, while the encoder below is built on
        // the calling thread.
        initDecorder(context, cropRect)
        initVideoEncoder()
        // On encoder failure, everything started so far is released and hasStart is cleared so
        // crop can be called again.
        if (!videoEncoder.isInitSuccess()) {
            releaseCodec()
            hasStart = false
            onCropListener?.onError(java.lang.IllegalStateException("Encoder init fail"))
        }
    }

    /**
     * 初始化基本参数
     */
    private fun initParams(path: String, outWidth: Int, outHeight: Int) {
        this.outWidth = outWidth
        this.outHeight = outHeight

        val videoExtractor = MMExtractor(path)
        val format = videoExtractor.videoFormat

        videoWidth = format?.getIntegerOrNull(MediaFormat.KEY_WIDTH) ?: 0
        videoHeight = format?.getIntegerOrNull(MediaFormat.KEY_HEIGHT) ?: 0
        videoExtractor.stop()
    }

    /**
     * 初始化视频解码器
     */
    private fun initVideoDecoder(path: String, sf: Surface) {
        // Stops a decoder left from an earlier call, so only one feeds the renderer.
        videoDecoder?.stop()

        videoDecoder = VideoDecoder(path, null, sf).withoutSync().also {
            it.setStateListener(object : DefDecodeStateListener {
                override fun decodeOneFrame(decodeJob: BaseDecoder?, frame: Frame) {
                    // Waiting first makes the texture hold this frame before the renderer draws it
                    // at the frame's timestamp and the encoder takes it.
                    awaitNewImage()
                    renderer.notifySwap(frame.bufferInfo.presentationTimeUs)
                    videoEncoder.encodeOneFrame(frame)
                }

                override fun decoderFinish(decodeJob: BaseDecoder?) {
                    // End of decoding becomes end of stream for the encoder, whose encoderFinish
                    // then stops the renderer.
                    videoEncoder.endOfStream()
                }

                override fun decoderError(decodeJob: BaseDecoder?, error: Throwable) {
                    renderer.stop()
                    releaseCodec()
                    onCropListener?.onError(error)
                }
            })
            it.goOn()
        }
        // Not null here, since it was assigned just above.
        threadPool.execute(videoDecoder!!)
    }

    /**
     * 初始化视频编码器
     */
    private fun initVideoEncoder() {
        videoEncoder = VideoEncoder(muxer, outWidth, outHeight)
        val encodeSurface: Surface? = videoEncoder.getEncodeSurface()
        if (encodeSurface == null) {
            releaseCodec()
            onCropListener?.onError(IllegalStateException("Encoder surface must not be null"))
            return
        }
        // Frames are drawn when the decoder callback calls notifySwap.
        renderer.setRenderMode(CustomerGLRenderer.RenderMode.RENDER_WHEN_DIRTY)
        // The encoder's input surface becomes the GL target at the output size.
        renderer.setSurface(encodeSurface, outWidth, outHeight)
        videoEncoder.setStateListener(object : DefEncodeStateListener {
            override fun encoderError(error: Throwable) {
                super.encoderError(error)
                renderer.stop()
                releaseCodec()
                onCropListener?.onError(error)
            }

            override fun encoderFinish(encoder: BaseEncoder) {
                renderer.stop()
            }
        })
        threadPool.execute(videoEncoder)
    }

    /**
     * 释放编解码
     */
    private fun releaseCodec() {
        // Any exception is only printed.
        try {
            // The decoder side is released first, then the encoder, which also receives the muxer,
            // and then the muxer.
            releaseDecoder()
            releaseEncoder()
            muxer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releaseDecoder() {
        // audioComposer is created only inside the SurfaceTexture callback, so it may not exist
        // yet.
        if (::audioComposer.isInitialized) {
            audioComposer.release()
        }
        videoDecoder?.stop()
        videoDecoder = null
    }

    private fun releaseEncoder() {
        try {
            videoEncoder.release(muxer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts one crop job, and the result arrives through onCropListener.
     */
    fun crop(
        context: Context,
        path: String,
        outPath: String,
        cropRect: RectF,
        outWidth: Int,
        outHeight: Int
    ) {

        // hasStart is reset in onMuxerFinish and when starting the task fails.
        if (hasStart) {
            onCropListener?.onError(java.lang.IllegalStateException("crop task has started"))
            return
        }
        // Set before setup, so a second call made during setup is rejected.
        hasStart = true
        try {
            initParams(path, outWidth, outHeight)
            initMuxer(context, path, outPath, cropRect)
        } catch (e: Exception) {
            e.printStackTrace()
            hasStart = false
            onCropListener?.onError(e)
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // Every texture update lets the frame that waits for it go on.
        synchronized(frameSyncObject) {
            frameAvailable = true
            frameSyncObject.notifyAll()
        }
    }

    override fun onMuxerFinish() {
        // Only the decoder side is released here, and the reported path comes from the muxer.
        releaseDecoder()
        onCropListener?.onCropEnd(muxer.outPath)
        hasStart = false
    }

    override fun onMuxerStart() {
        // Resumes the audio paused in initAudio. The check guards against its asynchronous
        // creation.
        if (::audioComposer.isInitialized) {
            audioComposer.resume()
        }
    }

    /**
     * Releases the codecs and shuts down the pool, so any later crop on this instance fails when
     * it submits work.
     */
    fun release() {
        try {
            releaseCodec()
            threadPool.shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lock shared by awaitNewImage on the decoder thread and by onFrameAvailable.
     */
    private val frameSyncObject = Object()
}
