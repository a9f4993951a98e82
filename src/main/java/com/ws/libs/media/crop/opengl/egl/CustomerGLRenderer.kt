/*
 * Runs a GL loop on a thread of its own: render waits for a surface, makes an EGL context current
 * on it, creates each drawer, and then clears, draws and swaps frame after frame. In continuous
 * mode it draws about every 16 ms. In dirty mode, a caller of notifySwap sets the frame's time and
 * blocks until that frame is swapped, which keeps an encoding thread in step with its frames. All
 * shared state is kept under lock, and stop or the end of the loop wakes every waiter.
 */
package com.ws.libs.media.crop.opengl.egl

import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.view.Surface
import com.ws.libs.media.crop.opengl.drawer.VideoDrawer

/**
 * Draws its drawers onto a window surface (such as an encoder's input surface) on its own thread,
 * through an EGL context of its own.
 */
class CustomerGLRenderer {

    enum class RenderMode {
        /** Draws again and again. */
        RENDER_CONTINUOUSLY,

        /** Draws once per [notifySwap]. */
        RENDER_WHEN_DIRTY
    }

    private val lock = Object()
    private val drawers = mutableListOf<VideoDrawer>()
    private var renderMode = RenderMode.RENDER_CONTINUOUSLY
    private var surface: Surface? = null
    private var width = 0
    private var height = 0
    private var running = false
    private var dirty = false
    private var presentationTimeUs = -1L
    private var goOn = false

    fun addDrawer(drawer: VideoDrawer) {
        synchronized(lock) {
            drawers.add(drawer)
        }
    }

    fun setRenderMode(mode: RenderMode) {
        synchronized(lock) {
            renderMode = mode
            lock.notifyAll()
        }
    }

    /** The renderer starts drawing once it has a surface. */
    fun setSurface(surface: Surface, width: Int, height: Int) {
        synchronized(lock) {
            this.surface = surface
            this.width = width
            this.height = height
            lock.notifyAll()
        }
    }

    fun start() {
        synchronized(lock) {
            // running is set before the thread starts, so render does not see it false and return
            // at once.
            running = true
        }
        Thread(::render, "CustomerGLRenderer").start()
    }

    fun stop() {
        synchronized(lock) {
            running = false
            lock.notifyAll()
        }
    }

    /** Blocks the calling thread until [goOn] is called (at once if it was already called). */
    fun hold() {
        synchronized(lock) {
            while (!goOn && running) lock.wait()
        }
    }

    fun goOn() {
        synchronized(lock) {
            goOn = true
            lock.notifyAll()
        }
    }

    /** Draws one frame shown at [timeUs] and waits until it is swapped onto the surface. */
    fun notifySwap(timeUs: Long) {
        synchronized(lock) {
            presentationTimeUs = timeUs
            dirty = true
            lock.notifyAll()
            // Also returns when the renderer stops, so a caller does not wait forever on a loop
            // that has ended.
            while (dirty && running) lock.wait()
        }
    }

    private fun render() {
        val window = synchronized(lock) {
            // A stop before any surface arrives leaves window null, and the thread ends without
            // touching EGL.
            while (running && surface == null) lock.wait()
            surface
        } ?: return
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)
        val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
        // RGBA 8888 for OpenGL ES 2, marked recordable so the surface can feed a video encoder.
        val configAttribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        )
        EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, IntArray(1), 0)
        val context = EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        val eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], window, intArrayOf(EGL14.EGL_NONE), 0)
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)
        // Drawers are copied once here: one added later is neither created nor drawn by this
        // thread.
        val list = synchronized(lock) { drawers.toList() }
        try {
            list.forEach {
                it.setWorldSize(width, height)
                it.create()
            }
            GLES20.glViewport(0, 0, width, height)
            while (true) {
                val timeUs = synchronized(lock) {
                    while (running && renderMode == RenderMode.RENDER_WHEN_DIRTY && !dirty) lock.wait()
                    // null ends the loop. presentationTimeUs stays -1 until the first notifySwap,
                    // so no time is set on the frames before it.
                    if (running) presentationTimeUs else null
                } ?: break
                GLES20.glClearColor(0f, 0f, 0f, 1f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                list.forEach { it.draw() }
                // EGL takes nanoseconds: a frame at 33,333 us is stamped 33,333,000 ns.
                if (timeUs >= 0) EGLExt.eglPresentationTimeANDROID(display, eglSurface, timeUs * 1000)
                EGL14.eglSwapBuffers(display, eglSurface)
                synchronized(lock) {
                    // dirty is cleared only after the swap, so the notifySwap caller wakes once
                    // the frame is on the surface.
                    dirty = false
                    lock.notifyAll()
                }
                if (renderMode == RenderMode.RENDER_CONTINUOUSLY) Thread.sleep(FRAME_MS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            synchronized(lock) {
                // Marks the renderer stopped even when the loop ended by an exception, so callers
                // blocked in hold or notifySwap are released.
                running = false
                lock.notifyAll()
            }
            list.forEach { it.release() }
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
        }
    }

    companion object {
        private const val EGL_RECORDABLE_ANDROID = 0x3142
        private const val FRAME_MS = 16L
    }
}
