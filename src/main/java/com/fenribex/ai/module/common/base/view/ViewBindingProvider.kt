/*
 * Inflates a view-binding class by reflection and hands the result out as a Lazy value. get()
 * stores the binding and returns its root view, and value returns that binding until clear() sets
 * it back to null.
 */
package com.fenribex.ai.module.common.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import binding.LayoutBinding

@Keep
class ViewBindingProvider<VB : LayoutBinding>(private val viewBindingClass: Class<VB>) : ViewProvider,
    Lazy<VB> {

    /**
     * Null before the first get() and again after clear().
     */
    private var binding: VB? = null

    fun clear() {
        binding = null
    }

    override fun get(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): View {
        // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
        val bindingObj = viewBindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, inflater, container, attachToRoot) as VB
        // Each call to get() replaces the binding stored by the previous call.
        binding = bindingObj
        return bindingObj.root
    }

    override fun isInitialized(): Boolean {
        return binding != null
    }

    override val value: VB
        get() {
            // Throws before get() has run or after clear().
            return binding ?: throw IllegalArgumentException("ViewBinding not init!!")
        }

}
