/*
 * Hosts an audio settings panel made of a duration seek bar and a quantity grid, inflated from a
 * layout and added as this view's only child. The caller fills the duration part with a value and
 * a min..max range, and seek bar moves flow back through a callback while a label shows the chosen
 * value. The caller fills the quantity grid with label and flag pairs, where the flag shows a tag
 * icon, and can pass a callback for taps. The grid's selection and data can be refreshed later.
 */
package com.fenribex.ai.module.audio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.audio.R
import com.fenribex.ai.module.audio.databinding.LayoutCreateAudioConfigBinding
import com.fenribex.ai.module.common.widget.SimpleGridView

class AudioConfigView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0):ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so the init block must add the root itself or nothing would
     * show.
     */
    val viewBinding = LayoutCreateAudioConfigBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(viewBinding.root)
    }

    fun getGvNumOfGen() = viewBinding.gvNumOfGen


    fun notifyQuantityChanged() {
        // Does nothing if setQuantityData has not set an adapter yet.
        viewBinding.gvNumOfGen.adapter?.notifyDataSetChanged()
    }

    fun setDurationData(duration: Int = 0, maxDuration: Int, minDuration: Int = 1, onProgressChanged: ((Int) -> Unit)? = null) {
        // Example: duration 0, min 1, max 10 gives 1 on the label, seek bar max 9 and progress 0.
        val progressEnable = duration.coerceIn(minDuration, maxDuration)
        viewBinding.tvDuration.text = progressEnable.toString()
        // The seek bar starts at 0, so its progress is offset by minDuration
        viewBinding.seekbarDuration.max = maxDuration - minDuration
        viewBinding.seekbarDuration.progress = progressEnable - minDuration
        // Each call replaces the previous listener. The callback fires for any progress change,
        // because fromUser is ignored.
        viewBinding.seekbarDuration.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Example: progress 4 with minDuration 1 reports 5.
                val corProgress = progress + minDuration
                onProgressChanged?.invoke(corProgress)
                viewBinding.tvDuration.text = corProgress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setQuantityData(items: List<Pair<String, Boolean>>,  selectedPosition:Int = 0, onSelected: ((Int)->Unit)?=null){

        val adapter = object : SimpleGridView.Adapter<Pair<String, Boolean>>(R.layout.item_audio_config, items) {
            override fun bindView(
                item: Pair<String, Boolean>,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder
            ) {
                holder.getView<TextView>(R.id.tvConfigText)?.apply {
                    // This selectedPosition is the one the grid passes to bindView, not the outer
                    // parameter.
                    isSelected = selectedPosition == position
                }
                holder.getView<LinearLayout>(R.id.llConfigItem)?.apply {
                    isSelected = selectedPosition == position
                }
                holder.setText(R.id.tvConfigText, item.first)
                holder.setVisible(R.id.ivSubscribeTag, item.second)
            }
        }
        // A click listener is passed to bind only when a callback was given.
        if (onSelected != null){
            viewBinding.gvNumOfGen.bind(adapter, selectedPosition, object : SimpleGridView.OnItemClickListener<Pair<String, Boolean>> {
                override fun onItemClick(item: Pair<String, Boolean>, position: Int) {
                    onSelected.invoke(position)
                }
            })
        } else {
            viewBinding.gvNumOfGen.bind(adapter, selectedPosition)
        }

    }

    fun setQuantitySelectedPosition(position:Int){
        viewBinding.gvNumOfGen.setSelectedPosition(position)
    }
}
