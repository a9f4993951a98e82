/*
 * A vertical panel where the user picks an aspect ratio, a resolution tier and a photo count from
 * three grids; it keeps the current pick of each and reports them together as one PhotoConfig. On
 * construction it loads built-in lists and selects the first entry of each, but binds no grids.
 * setConfigData then swaps in the caller's lists, re-resolves each pick, hides empty sections and
 * binds the grids. A grid tap updates the matching current field and notifies the listener only
 * when the pick actually changes. updateConfig moves picks and highlights without notifying
 * anyone.
 */
package com.fenribex.ai.module.photo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.widget.SimpleGridView
import com.fenribex.ai.module.photo.databinding.LayoutImageConfigCommonBinding
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.res.R

class PhotoConfigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * An immutable snapshot of the three picks, built only when none of them is null.
     */
    data class PhotoConfig(val ratio: Ratio, val resolution: Resolution, val quantity: PhotoQuantity)

    interface OnConfigChangeListener {
        fun onConfigChanged(config: PhotoConfig)
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding =
        LayoutImageConfigCommonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called when the close icon is tapped; while it is null, a tap does nothing.
     */
    private var onCloseListener: (() -> Unit)? = null


    private fun getAllRatio(): List<Ratio> {
        // The order matters because initDataSource picks the first entry, so 9:16 is the initial
        // ratio.
        return listOf(
            Ratio(R.drawable.rm_ic32_ratio_9_16_normal, 9, 16),
            Ratio(R.drawable.rm_ic32_ratio_4_3_normal, 4, 3),
            Ratio(R.drawable.rm_ic32_ratio_3_4_normal, 3, 4),
            Ratio(R.drawable.rm_ic32_ratio_1_1_normal, 1, 1),
            Ratio(R.drawable.rm_ic32_ratio_16_9_normal, 16, 9),
            Ratio(R.drawable.rm_ic32_ratio_2_3_normal, 2, 3),
        )
    }

    private fun getQuantities(): List<PhotoQuantity> {
        // Counts 1 through 4, so the initial quantity is 1.
        return (1..4).map { PhotoQuantity(it) }
    }

    private fun getResolutions(context: Context): List<Resolution> {
        // Needs a Context for the localized labels; the first entry becomes the initial
        // resolution.
        return listOf(
            Resolution(context.getString(R.string.regular_quality), "360P", 0),
            Resolution(context.getString(R.string.standard_quality), "720P", 1),
            Resolution(context.getString(R.string.high_quality), "1080P", 2)
        )
    }

    /**
     * Picks are compared with != in every click handler and in updateConfig, so the entity types'
     * equals decides what counts as a change.
     */
    private var currentRatio: Ratio? = null
    private var currentResolution: Resolution? = null
    private var currentQuantity: PhotoQuantity? = null

    /**
     * Public but set only inside this class; updateConfig looks up grid positions in these lists.
     */
    var ratiosList: List<Ratio> = emptyList()
        private set
    var resolutionsList: List<Resolution> = emptyList()
        private set
    var quantitiesList: List<PhotoQuantity> = emptyList()
        private set
    /**
     * Assigned only in setConfigData, so no change events are delivered before that call.
     */
    private var onConfigChangeListener: OnConfigChangeListener? = null


    /**
     * This block sits below the field declarations because Kotlin runs initializers in declaration
     * order. Placed earlier, the null and empty initializers would overwrite what initDataSource
     * sets.
     */
    init {
        orientation = VERTICAL
        setupViews()
        initDataSource()
    }

    /**
     * Only seeds lists and picks; the grids stay unbound until setConfigData runs.
     */
    private fun initDataSource() {
        ratiosList = getAllRatio()
        resolutionsList = getResolutions(context)
        quantitiesList = getQuantities()

        currentRatio = ratiosList.firstOrNull()
        currentResolution = resolutionsList.firstOrNull()
        currentQuantity = quantitiesList.firstOrNull()
    }

    private fun initNumOfGenView(quantityList: List<PhotoQuantity>, default: PhotoQuantity) {
        // indexOf gives -1 when the default is absent, and coerceAtLeast(0) then highlights the
        // first cell. For example, quantity 3 in [1,2,3,4] gives position 2.
        val init = quantityList.indexOf(default).coerceAtLeast(0)
        binding.gvNumOfGen.bind(
            object :
                SimpleGridView.Adapter<PhotoQuantity>(com.fenribex.ai.module.photo.R.layout.item_config_num_of_gen, quantityList) {
                override fun bindView(
                    item: PhotoQuantity,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.setText(com.fenribex.ai.module.photo.R.id.tvName, item.label)
                }
            },
            selectedPosition = init,
            itemClickCallback = object : SimpleGridView.OnItemClickListener<PhotoQuantity> {
                override fun onItemClick(item: PhotoQuantity, position: Int) {
                    // Tapping the already-selected cell leaves the state alone and fires no event.
                    if (currentQuantity != item) {
                        currentQuantity = item
                        notifyConfigChanged()
                    }
                }
            }
        )
    }

    private fun initPictureRatioView(ratioList: List<Ratio>, default: Ratio) {
        val init = ratioList.indexOf(default).coerceAtLeast(0)
        binding.gvPictureRatio.bind(
            object :
                SimpleGridView.Adapter<Ratio>(com.fenribex.ai.module.photo.R.layout.item_config_picture_ratio, ratioList) {
                override fun bindView(
                    item: Ratio,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    // 没有图标资源时隐藏图标
                    val hasIcon = item.iconResId != 0
                    holder.setVisible(com.fenribex.ai.module.photo.R.id.ivIcon, hasIcon)
                    holder.setImageResource(com.fenribex.ai.module.photo.R.id.ivIcon, item.iconResId)
                    holder.setText(com.fenribex.ai.module.photo.R.id.tvName, item.label)
                }
            },
            selectedPosition = init,
            itemClickCallback = object : SimpleGridView.OnItemClickListener<Ratio> {
                override fun onItemClick(item: Ratio, position: Int) {
                    if (currentRatio != item) {
                        currentRatio = item
                        notifyConfigChanged()
                    }
                }
            }
        )
    }

    private fun initResolutionView(resolutionList: List<Resolution>, default: Resolution) {
        val init = resolutionList.indexOf(default).coerceAtLeast(0)
        binding.gvResolution.bind(
            object :
                SimpleGridView.Adapter<Resolution>(com.fenribex.ai.module.photo.R.layout.item_config_resolution, resolutionList) {
                override fun bindView(
                    item: Resolution,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.setText(com.fenribex.ai.module.photo.R.id.tvName, item.label)
                    // The bubble and VIP badges follow each item's own flags, so items in one grid
                    // can differ.
                    holder.setVisible(com.fenribex.ai.module.photo.R.id.tvBubble, item.isLimitFree)
                    holder.setVisible(com.fenribex.ai.module.photo.R.id.ivVip, item.isNeedVip)
                }
            },
            selectedPosition = init,
            itemClickCallback = object : SimpleGridView.OnItemClickListener<Resolution> {
                override fun onItemClick(item: Resolution, position: Int) {
                    if (currentResolution != item) {
                        currentResolution = item
                        notifyConfigChanged()
                    }
                }
            }
        )
    }

    /**
     * If any pick is null, getCurrentConfig returns null and the event is dropped silently.
     */
    private fun notifyConfigChanged() {
        getCurrentConfig()?.let { config ->
            onConfigChangeListener?.onConfigChanged(config)
        }
    }

    /**
     * Chooses the pick for one section from the caller's value, the existing pick and the items on
     * show.
     */
    private fun <T : Any> resolveSelection(
        hasSection: Boolean,
        provided: T?,
        current: T?,
        available: List<T>
    ): T? {
        // A hidden section has no grid to match against, so the value is kept without checking it
        // against the list.
        if (!hasSection) {
            return provided ?: current
        }

        val preferred = provided ?: current
        // The provided value wins over the current one before the check. With provided 3:4,
        // current 1:1 and available [1:1, 16:9], 3:4 fails the check and the result is the first
        // item, 1:1; current is never tried.
        val resolved = preferred?.takeIf { candidate -> available.contains(candidate) }
        return resolved ?: available.firstOrNull()
    }

    private fun setupViews() {
        // The close action goes through onCloseListener at tap time, so setOnCloseListener may be
        // called before or after this.
        binding.ivClose.onLightClickListener {
            onCloseListener?.invoke()
        }
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        onCloseListener = onClose
    }

    /**
     * 更新配置显示
     */
    fun updateConfig(ratio: Ratio, resolution: Resolution, quantity: PhotoQuantity) {
        if (currentRatio != ratio) {
            currentRatio = ratio
            // A negative index means the value is not shown, so the grid is left untouched.
            ratiosList.indexOf(ratio).takeIf { it >= 0 }?.let {
                binding.gvPictureRatio.setSelectedPosition(it)
            }
        }
        if (currentResolution != resolution) {
            currentResolution = resolution
            resolutionsList.indexOf(resolution).takeIf { it >= 0 }?.let {
                binding.gvResolution.setSelectedPosition(it)
            }
        }
        if (currentQuantity != quantity) {
            currentQuantity = quantity
            quantitiesList.indexOf(quantity).takeIf { it >= 0 }?.let {
                binding.gvNumOfGen.setSelectedPosition(it)
            }
        }
    }

    /**
     * Returns null unless all three picks are set.
     */
    fun getCurrentConfig(): PhotoConfig? {
        val ratio = currentRatio ?: return null
        val resolution = currentResolution ?: return null
        val quantity = currentQuantity ?: return null
        return PhotoConfig(ratio, resolution, quantity)
    }

    /**
     * A null or empty list hides its section. For example, ratioItems = null gives showRatio
     * false, and currentRatio keeps defaultRatio or its old value. This call never fires the
     * listener itself.
     */
    fun setConfigData(
        defaultRatio: Ratio? = null,
        defaultResolution: Resolution? = null,
        defaultQuantity: PhotoQuantity? = null,
        ratioItems: List<Ratio>? = null,
        resolutionItems: List<Resolution>? = null,
        quantityItems: List<PhotoQuantity>? = null,
        onConfigChange: OnConfigChangeListener
    ) {
        this.onConfigChangeListener = onConfigChange
        // The built-in lists from initDataSource are discarded here; they survive only through the
        // picks they seeded.
        this.ratiosList = ratioItems.orEmpty()
        this.resolutionsList = resolutionItems.orEmpty()
        this.quantitiesList = quantityItems.orEmpty()

        val showRatio = ratiosList.isNotEmpty()
        val showResolution = resolutionsList.isNotEmpty()
        val showQuantity = quantitiesList.isNotEmpty()

        currentRatio = resolveSelection(showRatio, defaultRatio, currentRatio, ratiosList)

        currentResolution =
            resolveSelection(showResolution, defaultResolution, currentResolution, resolutionsList)

        currentQuantity =
            resolveSelection(showQuantity, defaultQuantity, currentQuantity, quantitiesList)


        updateSectionVisibility(showRatio, showResolution, showQuantity)

        // The pick is copied to a local val so it can be smart-cast to non-null; a mutable
        // property cannot be.
        val ratioSelection = currentRatio
        if (showRatio && ratioSelection != null) {
            initPictureRatioView(ratiosList, ratioSelection)
        } else {
            // Clearing the adapter removes items bound by an earlier call when this section is now
            // hidden.
            binding.gvPictureRatio.setAdapter(null)
        }


        val resolutionSelection = currentResolution
        if (showResolution && resolutionSelection != null) {
            initResolutionView(resolutionsList, resolutionSelection)
        } else {
            binding.gvResolution.setAdapter(null)
        }

        val quantitySelection = currentQuantity
        if (showQuantity && quantitySelection != null) {
            initNumOfGenView(quantitiesList, quantitySelection)

        } else {
            binding.gvNumOfGen.setAdapter(null)
        }


    }

    /**
     * Each section's title and grid are shown or hidden together.
     */
    private fun updateSectionVisibility(
        showRatio: Boolean,
        showResolution: Boolean,
        showQuantity: Boolean
    ) {
        binding.tvPictureRatio.isVisible = showRatio
        binding.gvPictureRatio.isVisible = showRatio
        binding.tvResolution.isVisible = showResolution
        binding.gvResolution.isVisible = showResolution
        binding.tvNumOfGen.isVisible = showQuantity
        binding.gvNumOfGen.isVisible = showQuantity
    }

}
