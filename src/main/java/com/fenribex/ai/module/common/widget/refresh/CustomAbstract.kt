package com.fenribex.ai.module.common.widget.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Common base of the custom refresh header and footer: a SmartRefresh component that keeps the
 * library's default sizing and spinner style; subclasses draw their own loading view.
 */
abstract class CustomAbstract<T : CustomAbstract<T>>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SimpleComponent(context, attrs, defStyleAttr)
