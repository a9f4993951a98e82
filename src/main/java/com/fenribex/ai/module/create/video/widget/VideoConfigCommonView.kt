/*
 * A video settings panel holding four SimpleGridView grids (aspect ratio, resolution, count,
 * duration) and four switches in one inflated layout. Callers fill each grid through a set...Data
 * method. That method builds an adapter over the shared item layout, marks the item at the
 * selected position as selected and forwards taps to an optional position callback.
 * set...SelectedPosition and notify...Changed then act on the grid already bound. The three
 * ...CallBack setters copy checked state and visibility from VideoConfigData before attaching a
 * listener, and getSelectedConfigs reads two switches into a map.
 */
package com.fenribex.ai.module.create.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.noober.background.view.BLConstraintLayout
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.CommonTipsByArrowPopup
import com.fenribex.ai.module.common.widget.SimpleGridView
import com.fenribex.ai.module.create.video.R
import com.fenribex.ai.module.create.video.databinding.LayoutVideoConfigCommonBinding
import com.fenribex.ai.module.create.video.entity.VideoConfigData
import com.fenribex.ai.module.res.R as ResR
import DrawableLoader.ColorCompat

class VideoConfigCommonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view during property initialization, which runs before the
     * init block, so init can already reach its children.
     */
    val viewBinding = LayoutVideoConfigCommonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // No-op listener; setIntelligentAudioCallBack replaces it with one that forwards changes.
        viewBinding.switchIntelligentAudio.setOnCheckedChangeListener { _, _ -> }
        // Tapping the detail icon opens an arrow tip popup anchored to that icon, showing the
        // string resource text.
        viewBinding.ivDetailIcon.onLightClickListener {
            CommonTipsByArrowPopup(context, false).setTipsContent(getStr(ResR.string.unlimited_generation_wait_time)).show(viewBinding.ivDetailIcon)
        }
    }



    // 生成视频质量
    fun setQualitySelectedPosition(position: Int) {
        // gvQuality is the grid filled by setResolutionData, so this position indexes the
        // resolution items.
        viewBinding.gvQuality.setSelectedPosition(position)
    }

    /**
     生成视频宽高比
     */
    fun setRatioData(
        items: List<Pair<String, Int>>,
        selectedPosition: Int = 0,
        useFollowImageLayout: Boolean = false,
        onSelected: ((Int) -> Unit)? = null
    ) {
        // Each item pairs a label with a drawable resource id. The icon is loaded through
        // ColorCompat and made visible, and both the text and its container carry the selected
        // flag so the item layout can style them.
        val adapter = object : SimpleGridView.Adapter<Pair<String, Int>>(R.layout.item_create_video_config, items) {
            override fun bindView(bean: Pair<String, Int>, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder) {
                holder.getView<TextView>(R.id.tvConfigText)?.isSelected = selectedPosition == position
                holder.getView<LinearLayout>(R.id.llConfigItem)?.isSelected = selectedPosition == position
                holder.setText(R.id.tvConfigText, bean.first)
                holder.setImageDrawable(R.id.ivConfigIcon, ColorCompat.getDrawable(context, bean.second))
                holder.setVisible(R.id.ivConfigIcon, true)
            }
        }
        // Two columns when useFollowImageLayout is true, otherwise four; six ratios therefore fill
        // three rows of two, or one row of four plus a row of two.
        viewBinding.gvRatio.layoutManager = GridLayoutManager(context, if (useFollowImageLayout) 2 else 4)
        // With no onSelected the grid is bound without a click listener; otherwise a tap passes
        // only the item position to onSelected.
        if (onSelected == null) viewBinding.gvRatio.bind(adapter, selectedPosition) else viewBinding.gvRatio.bind(
            adapter, selectedPosition, object : SimpleGridView.OnItemClickListener<Pair<String, Int>> {
                override fun onItemClick(bean: Pair<String, Int>, position: Int) {
                    onSelected.invoke(position)
                }
            })
    }

    fun setRatioSelectedPosition(position: Int) {
        viewBinding.gvRatio.setSelectedPosition(position)
    }

    /**
     * isChecked is set before the new listener is attached, so the initial value is not reported
     * to onCheckListener. A listener left by an earlier call would still see that change.
     */
    fun setIntelligentAudioCallBack(configData: VideoConfigData, onCheckListener: ((Boolean) -> Unit)? = null) {
        viewBinding.switchIntelligentAudio.isChecked = configData.selectedIntelligentAudio
        viewBinding.intelligentAudioContainer.visibility = if (configData.showIntelligentAudio) View.VISIBLE else View.GONE
        viewBinding.switchIntelligentAudio.setOnCheckedChangeListener { _, isChecked ->
            onCheckListener?.invoke(isChecked)
        }
    }

    /**
     * Unlike the callback setter, this changes the switch while the listener from
     * setOriginalSoundCallBack is attached, so that callback fires whenever the value actually
     * changes.
     */
    fun setSwitchOriginalSound(isCheck: Boolean) {
        viewBinding.switchOriginalSound.isChecked = isCheck
    }

    fun setOriginalSoundCallBack(configData: VideoConfigData, onCheckListener: ((Boolean) -> Unit)? = null) {
        viewBinding.switchOriginalSound.isChecked = configData.selectedOriginalSound
        viewBinding.originSoundContainer.visibility = if (configData.showOriginSound) View.VISIBLE else View.GONE
        viewBinding.switchOriginalSound.setOnCheckedChangeListener { _, isChecked ->
            onCheckListener?.invoke(isChecked)
        }
    }

    /**
     * Fills the generation-count grid; the Boolean of each item shows or hides its subscribe tag.
     */
    fun setQuantityData(
        items: List<Pair<String, Boolean>>,
        selectedPosition: Int = 0,
        onSelected: ((Int) -> Unit)? = null
    ) {
        val numOfVideoAdapter = object : SimpleGridView.Adapter<Pair<String, Boolean>>(R.layout.item_create_video_config, items) {
            override fun bindView(
                bean: Pair<String, Boolean>, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder
            ) {
                holder.getView<TextView>(R.id.tvConfigText)?.isSelected = selectedPosition == position
                holder.getView<LinearLayout>(R.id.llConfigItem)?.isSelected = selectedPosition == position
                holder.setText(R.id.tvConfigText, bean.first)
                holder.setVisible(R.id.ivSubscribeTag, bean.second)
            }
        }
        if (onSelected == null) viewBinding.gvNumOfGen.bind(numOfVideoAdapter, selectedPosition) else viewBinding.gvNumOfGen.bind(
            numOfVideoAdapter, selectedPosition, object : SimpleGridView.OnItemClickListener<Pair<String, Boolean>> {
                override fun onItemClick(bean: Pair<String, Boolean>, position: Int) {
                    onSelected.invoke(position)
                }
            })
    }




    fun setDurationData(items: List<Pair<String, Boolean>>, selectedPosition: Int = 0, onSelected: ((Int) -> Unit)? = null) {
        val oDurationAdapter = object : SimpleGridView.Adapter<Pair<String, Boolean>>(R.layout.item_create_video_config, items) {
            override fun bindView(
                bean: Pair<String, Boolean>, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder
            ) {
                holder.getView<TextView>(R.id.tvConfigText)?.isSelected = selectedPosition == position
                holder.getView<LinearLayout>(R.id.llConfigItem)?.isSelected = selectedPosition == position
                // Numeric labels get an "s" suffix, so "5" becomes "5s" and "2.5" becomes "2.5s".
                // Any other label, such as "auto", shows the original-video-duration text instead.
                holder.setText(R.id.tvConfigText, if (bean.first.isNumeric()) bean.first +"s" else getStr(ResR.string.original_video_duration))
                holder.setVisible(R.id.ivSubscribeTag, bean.second)
            }
        }
        // 如果数据集数据只有一项，那么就更改布局
        if (items.size == 1) {
            // A single item switches the grid to two columns. Nothing here sets the count back, so
            // later binds with more items keep two columns.
            viewBinding.gvDuration.setColumnsCount(2)
        }
        // The listener is attached even when onSelected is null; in that case a tap calls nothing
        // here.
        viewBinding.gvDuration.bind(oDurationAdapter, selectedPosition, object : SimpleGridView.OnItemClickListener<Pair<String, Boolean>> {
            override fun onItemClick(bean: Pair<String, Boolean>, position: Int) {
                onSelected?.invoke(position)
            }

        })
    }

    /**
     * Accepts an optional minus sign, digits and an optional fraction: "10", "-3" and "2.5" match,
     * while "1.", ".5" and "10s" do not. Being a member extension, it is usable only inside this
     * class's scope.
     */
    fun String.isNumeric(): Boolean {
        val regex = "-?\\d+(\\.\\d+)?".toRegex()
        return matches(regex)
    }

    /**
     * The grid and its title are shown or hidden together; calling with no argument hides both.
     */
    fun setRatioVisible(isVisible: Boolean = false) {
        viewBinding.gvRatio.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.tvAspectRatio.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDurationSelectedPosition(position: Int) {
        viewBinding.gvDuration.setSelectedPosition(position)
    }

    /**
     * Same order as the other switch setters: state and visibility come from configData first,
     * then the listener is attached.
     */
    fun setMouthDriveCallBack(configData: VideoConfigData, onCheckListener: ((Boolean) -> Unit)? = null) {
        viewBinding.switchAudioLip.isChecked = configData.selectedAudioLip
        viewBinding.audioLipContainer.visibility = if (configData.showAudioLip) View.VISIBLE else View.GONE
        viewBinding.switchAudioLip.setOnCheckedChangeListener { _, isChecked ->
            onCheckListener?.invoke(isChecked)
        }
    }

    /**
     * Resolution items go into gvQuality, the same grid that setQualitySelectedPosition and
     * notifyQualityChanged act on.
     */
    fun setResolutionData(items: List<Pair<String, Boolean>>, selectedPosition: Int = 0, onSelected: ((Int) -> Unit)? = null) {
        val resolutionAdapter = object : SimpleGridView.Adapter<Pair<String, Boolean>>(R.layout.item_create_video_config, items) {
            override fun bindView(
                bean: Pair<String, Boolean>, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder
            ) {
                holder.getView<TextView>(R.id.tvConfigText)?.isSelected = selectedPosition == position
                holder.getView<LinearLayout>(R.id.llConfigItem)?.isSelected = selectedPosition == position
                holder.setText(R.id.tvConfigText, bean.first)
                holder.setVisible(R.id.ivSubscribeTag, bean.second)
            }
        }
        if (onSelected == null) viewBinding.gvQuality.bind(resolutionAdapter, selectedPosition) else viewBinding.gvQuality.bind(
            resolutionAdapter, selectedPosition, object : SimpleGridView.OnItemClickListener<Pair<String, Boolean>> {
                override fun onItemClick(bean: Pair<String, Boolean>, position: Int) {
                    onSelected.invoke(position)
                }
            })
    }

    /**
     * Redraws the bound items after the caller has changed them in place. If the grid has no
     * adapter yet, the ?. call skips it.
     */
    fun notifyRatioChanged(){
        viewBinding.gvRatio.adapter?.notifyDataSetChanged()
    }
    fun notifyQualityChanged(){
        viewBinding.gvQuality.adapter?.notifyDataSetChanged()
    }
    fun notifyDurationChanged(){
        viewBinding.gvDuration.adapter?.notifyDataSetChanged()
    }
    fun notifyQuantityChanged(){
        viewBinding.gvNumOfGen.adapter?.notifyDataSetChanged()
    }

    private val originSoundContainer: BLConstraintLayout
        get() = viewBinding.originSoundContainer
    private val switchOriginalSound: SwitchCompat
        get() = viewBinding.switchOriginalSound

    /**
     * Direct access to the container and switch views for callers that need more than the setters
     * offer; the original-sound pair above stays private.
     */
    val intelligentAudioContainer: BLConstraintLayout
        get() = viewBinding.intelligentAudioContainer
    val switchIntelligentAudio: SwitchCompat
        get() = viewBinding.switchIntelligentAudio

    val audioLipContainer: BLConstraintLayout
        get() = viewBinding.audioLipContainer
    val switchAudioLip: SwitchCompat
        get() = viewBinding.switchAudioLip

    val freeTaskContainer: BLConstraintLayout
        get() = viewBinding.freeTaskContainer
    val switchFreeTask: SwitchCompat
        get() = viewBinding.switchFreeTask

    val gvDuration: SimpleGridView
        get() = viewBinding.gvDuration
    val gvNumOfGen: SimpleGridView
        get() = viewBinding.gvNumOfGen
    val gvQuality: SimpleGridView
        get() = viewBinding.gvQuality
    val gvRatio: SimpleGridView
        get() = viewBinding.gvRatio
    val tvAspectRatio: AppCompatTextView
        get() = viewBinding.tvAspectRatio
    val tvDuration: AppCompatTextView
        get() = viewBinding.tvDuration


}

/**
 * Builds a map with two Boolean entries: "freeTask" from the free-task switch and "bgm" from the
 * intelligent-audio switch.
 */
fun VideoConfigCommonView.getSelectedConfigs(): Map<String, Any> {
    val configs = mutableMapOf<String, Any>()
    
    // 读取比例、质量、数量和时长的选择状态（结果不写入配置）
    val ratioAdapter = viewBinding.gvRatio.adapter
    val ratioPosition = viewBinding.gvRatio.getSelectedPosition()

    val qualityAdapter = viewBinding.gvQuality.adapter
    val qualityPosition = viewBinding.gvQuality.getSelectedPosition()

    val numOfGenAdapter = viewBinding.gvNumOfGen.adapter
    val numOfGenPosition = viewBinding.gvNumOfGen.getSelectedPosition()

    val durationPosition = viewBinding.gvDuration.getSelectedPosition()
    if (durationPosition >= 0) {
        val durationAdapter = viewBinding.gvDuration.adapter
    }
    
    // 获取开关状态
    configs["freeTask"] = viewBinding.switchFreeTask.isChecked
    configs["bgm"] = viewBinding.switchIntelligentAudio.isChecked
    
    return configs
}
