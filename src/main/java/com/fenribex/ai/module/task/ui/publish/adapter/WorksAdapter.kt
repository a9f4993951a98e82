/*
 * Binds each TaskWork to a list row showing its step label, the display name of its algorithm
 * code, and its frame info and prompt. The activity given to the constructor is passed to the
 * frame view for both of those calls.
 */
package com.fenribex.ai.module.task.ui.publish.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.fenribex.ai.module.common.entity.getAlgCodeName
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ItemTaskWorksBinding
import com.fenribex.ai.module.task.entity.TaskWork

class WorksAdapter(val activity: AppCompatActivity) :
    BindAdapter<TaskWork, ItemTaskWorksBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemTaskWorksBinding =
        ItemTaskWorksBinding::inflate

    @SuppressLint("SetTextI18n")
    override fun ItemTaskWorksBinding.onBindView(item: TaskWork, position: Int) {
        // The step number is turned into text before it fills the step_n format string.
        tvStep.text = String.format(getStr(R.string.step_n, item.step.toString()))
        // getAlgCodeName can return null for an unknown code, and that case shows as blank text.
        tvWorkType.text = getAlgCodeName(item.algCode) ?: ""
        taskFrameInfoView.setData(activity, item.params, item.algCode)
        taskFrameInfoView.setPrompt(activity, item.params, item.algCode)
    }
}
