/*
 * Shows camera controls in a grid, passes an initial selected position to CameraControlAdapter,
 * and forwards each pick to a callback supplied by the caller. initView sets the grid height to
 * half the screen height, and setRvHeight can change it later. The data, selection and callback
 * live only in fields set by the secondary constructor. An instance made with the no-arg
 * constructor shows an empty grid and ignores picks.
 */
package com.fenribex.ai.module.create.video.ui

import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getScreenHeight
import com.fenribex.ai.module.create.video.adapter.CameraControlAdapter
import com.fenribex.ai.module.create.video.databinding.FragmentBaseCameraControlBinding
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.ws.libs.utils.setHeight

/**
 *Description 基础镜头控制片段
 */
class BaseCameraControlFragment() : BaseFragment() {

    private val binding by ViewBindingProvider(FragmentBaseCameraControlBinding::class.java).also {
        setViewProvider(it)
    }

    private var data: List<CameraControl>? = null
    private var selected: Int? = -1

    private var selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }

    constructor(
        data: List<CameraControl>?, selected: Int? = -1,
        selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }
    ) : this() {
        this.data = data
        this.selectCallBack = selectCallBack
        this.selected = selected
    }

    private fun initGridView() {
        val adapter = CameraControlAdapter(
            requireContext(),
            data ?: emptyList(),
            selected,
            { control, i -> selectCallBack(control, i) }
        )
        // For example, a screen 2000 px tall gives a grid 1000 px tall.
        binding.gvBaseCameraControl.setHeight((getScreenHeight(requireContext()) * 0.5).toInt())
        binding.gvBaseCameraControl.adapter = adapter
    }

    override fun initView() {
        super.initView()
        initGridView()
    }

    fun setRvHeight(height: Int) {
        binding.gvBaseCameraControl.setHeight(height)
    }
}
