/*
 * Shows toasts through one shared field, so each new toast from this object cancels the previous
 * one. Each show variant cancels the last toast, builds a new one from the application context and
 * shows it. The overloads differ in text source (string or resource id), duration, gravity and
 * offsets, and whether a custom view replaces the default one. showNewToast inflates a layout with
 * a content TextView and moves toasts that are not centered by 64dp.
 */
package com.ws.libs.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

object ToastUtils {
    /**
     * Holds the last toast built here so the next call can cancel it; it is replaced on every show
     * and is never set back to null.
     */
    private var toast: Toast? = null

    @JvmStatic
    fun showLong(context: Context, msg: String) {
        show(context, msg, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showShort(context: Context, msg: String) {
        show(context, msg, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(context: Context, strResId: Int) {
        show(context, strResId, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showShort(context: Context, strResId: Int) {
        show(context, strResId, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(context: Context, resId: Int, duration: Int) {
        // Cancelling first keeps quick successive calls from queuing toasts behind one another.
        toast?.cancel()
        // Using the application context keeps the toast from holding on to an Activity passed in
        // as context.
        toast = Toast.makeText(context.applicationContext, resId, duration)
        toast?.show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int, duration: Int, gravity: Int) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, resId, duration)
        // Offsets are zero, so for example Gravity.TOP places the toast right at the top edge.
        toast?.setGravity(gravity, 0, 0)
        toast?.show()
    }

    @JvmStatic
    fun show(context: Context, msg: String, duration: Int) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, msg, duration)
        toast?.show()
    }

    @JvmStatic
    fun show(context: Context, msg: String, duration: Int, gravity: Int) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, msg, duration)
        toast?.setGravity(gravity, 0, 0)
        toast?.show()
    }

    /**
     * Does the same steps as showShort; every show method here already cancels the previous toast.
     */
    @JvmStatic
    fun showShortCancelLast(context: Context, message: String) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    @JvmStatic
    fun showShortCancelLast(context: Context, resId: Int) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * context is unused, and afterward the field still points to the cancelled toast.
     */
    @JvmStatic
    fun tryCancelLast(context: Context) {
        toast?.cancel()
    }

    fun showCustom(
        context: Context, view: View?, text: String, duration: Int,
        gravity: Int, xOff: Int, yOff: Int
    ) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, text, duration)
        toast?.setGravity(gravity, xOff, yOff)
        // The given view replaces the one makeText built, so text appears only if that view
        // displays it.
        toast?.view = view
        toast?.show()
    }

    @JvmStatic
    fun showCustom(
        context: Context, view: View?, duration: Int, gravity: Int, xOff: Int,
        yOff: Int
    ) {
        toast?.cancel()
        // The text is empty because the custom view supplies all of the content.
        toast = Toast.makeText(context.applicationContext, "", duration)
        toast?.setGravity(gravity, xOff, yOff)
        toast?.view = view
        toast?.show()
    }

    fun showNewToast(context: Context, text: String, gravity: Int = Gravity.CENTER, duration: Int = Toast.LENGTH_SHORT) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, text, duration)
        // The inflated layout becomes the toast's view, and its R.id.content TextView receives the
        // text.
        val v = LayoutInflater.from(context.applicationContext).inflate(R.layout.layout_custom_toast, null)
                as LinearLayout
        (v.findViewById<View>(R.id.content) as TextView).text = text
        var yOffset = 0
        if (gravity != Gravity.CENTER) {
            // Converts 64dp to pixels and rounds: density 2.0 gives 128.5, truncated to 128, and
            // density 2.75 gives 176.5, giving 176; with CENTER gravity the offset stays 0.
            yOffset = (64 * context.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
        }
        toast?.setGravity(gravity, 0, yOffset)
        toast?.view = v
        toast?.show()
    }
}
