/*
 * Renders a list of LargeModel entries that the user can select, inside a vertical LinearLayout.
 * Each row shows a logo, a styled name line, a description and feature labels. setData stores the
 * click and close callbacks, records an initial selection without notifying the adapter, submits
 * the list, then posts a second updateSelection so the selected row is redrawn. A row tap goes
 * through updateSelection, which refreshes only the old and new positions, and then passes the
 * model to the caller. Tag icons on the name line load through Glide into InlineImageDrawable
 * placeholders. Their targets are kept in a list tagged on the view, so a rebind can clear loads
 * left over from the previous item.
 */
package com.fenribex.ai.module.common.widget

import androidx.core.content.ContextCompat as ContextResources
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.fenribex.ai.module.common.databinding.DialogModelSelectionBinding
import com.fenribex.ai.module.common.databinding.ItemModelBinding
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.setHeight
import kotlin.math.roundToInt

/**
 * 通用的模型选择弹窗内容 View，负责根据给定的模型列表渲染 UI
 */
class ModelSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the dialog layout is already a child of this view when
     * init runs setupViews.
     */
    private val binding: DialogModelSelectionBinding =
        DialogModelSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy, so the adapter is created on first access, which happens in setupViews during init.
     * The anonymous adapter reads selectedItem and onItemClickListener from the enclosing view
     * each time it binds a row.
     */
    private val modelAdapter by lazy {
        object : BindAdapter<LargeModel, ItemModelBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemModelBinding =
                ItemModelBinding::inflate

            /**
             * Runs on every bind, including the rebinds that notifyItemChanged triggers. Every
             * piece of row state (icon, name spans, selection, click listener) is set again here
             * rather than kept from the recycled view.
             */
            override fun ItemModelBinding.onBindView(item: LargeModel, position: Int) {
                Glide.with(ivModelIcon)
                    .load(item.logo)
                    .into(ivModelIcon)
                bindModelName(this, item)
                tvModelDesc.text = item.desc.getText()
                // A null features list gives no labels, so labelsView is hidden.
                val tags = item.features?.map { it.getText() } ?: emptyList()
                labelsView.isVisible = tags.isNotEmpty()
                labelsView.setLabels(tags)

                // Uses equality, the same test findItemPosition uses, so a row counts as selected
                // whenever its item equals selectedItem.
                root.isSelected = item == selectedItem

                // The selection is updated before the caller's callback runs, so the callback sees
                // the new row already marked.
                root.onLightClickListener {
                    updateSelection(item)
                    onItemClickListener?.invoke(item)
                }
            }
        }
    }

    private var onCloseListener: (() -> Unit)? = null
    private var onItemClickListener: ((LargeModel) -> Unit)? = null
    /**
     * Only updateSelection writes this. setData falls back to it when no default is passed, so a
     * selection survives a later setData call.
     */
    private var selectedItem: LargeModel? = null

    init {
        orientation = VERTICAL
        setupViews()
    }

    private fun setupViews() {
        binding.ivClose.onLightClickListener {
            onCloseListener?.invoke()
        }
        binding.rvModelList.layoutManager = LinearLayoutManager(context)
        binding.rvModelList.adapter = modelAdapter
    }

    /**
     * Clears first because a recycled row may still have Glide loads pending for the previous
     * item's tag icons. Those loads would otherwise keep writing into drawables of spans that are
     * about to be replaced.
     */
    private fun bindModelName(itemBinding: ItemModelBinding, item: LargeModel) {
        clearModelNameIconTargets(itemBinding)
        val context = itemBinding.tvModelName.context
        // Needed so that ClickableSpan on a tag icon receives taps at all.
        itemBinding.tvModelName.movementMethod = LinkMovementMethod.getInstance()
        // The movement method takes every tap on the text. A tap outside a ClickableSpan leaves no
        // link selected, and is passed on to the row.
        itemBinding.tvModelName.setOnClickListener {
            if (itemBinding.tvModelName.selectionStart < 0) itemBinding.root.performClick()
        }
        // Hides the tint that the movement method paints over a span while it is pressed.
        itemBinding.tvModelName.highlightColor = Color.TRANSPARENT

        val builder = SpannableStringBuilder(item.name.getText())
        // The plain tag holds the bound model. The icon target compares against it to drop images
        // that arrive after this row was rebound to another model.
        itemBinding.tvModelName.tag = item
        val iconSize = 14.dp

        // Parts are joined in order: name, VIP icon, then for each tag an icon and a label. For
        // example, a VIP model "X" with one tag that has both an icon and the text "New" gives
        // "X", space, VIP placeholder, space, tag icon placeholder, space, "New".
        if (item.isVip) {
            appendSeparator(builder)
            appendVipIcon(itemBinding, builder, iconSize)
        }

        val labelTextColor = ContextResources.getColor(context, R.color.textWhitePrimary)
        val labelBackgroundColor = ContextResources.getColor(context, R.color.fillLight8)
        val iconTargets = obtainModelNameIconTargets(itemBinding)

        item.tags.orEmpty().forEach { tag ->
            val iconUrl = tag.icon.getText()
            val labelText = tag.text.getText().trim()
            val desc = tag.desc.getText().trim()

            // The icon starts as a transparent iconSize square, so the line reserves its space
            // before the remote image arrives.
            if (iconUrl.isNotEmpty()) {
                appendSeparator(builder)
                val inlineDrawable = InlineImageDrawable()
                inlineDrawable.updateDrawable(ColorDrawable(Color.TRANSPARENT), iconSize, iconSize)

                // A ClickableSpan is attached only when the tag has a non-empty description. Icons
                // without one are not clickable.
                val tagDesc = desc.takeIf { it.isNotEmpty() }
                val clickAction = if (tagDesc != null) {{ showTagDesc(tagDesc) }} else null
                appendImageSpan(builder, inlineDrawable, clickAction)
                enqueueRemoteTagIcon(
                    itemBinding = itemBinding,
                    iconUrl = iconUrl,
                    inlineDrawable = inlineDrawable,
                    iconSize = iconSize,
                    currentModel = item,
                    iconTargets = iconTargets
                )
            }

            // labelText is already trimmed, so a label made only of whitespace adds neither a
            // separator nor a span.
            if (labelText.isNotBlank()) {
                appendSeparator(builder)
                appendLabelSpan(itemBinding, builder, labelText, labelTextColor, labelBackgroundColor)
            }
        }

        // Set once all spans are built. The icon targets later re-assign this same text to force a
        // relayout.
        itemBinding.tvModelName.text = builder
    }

    /**
     * The target list lives under a keyed tag on tvModelName, so it follows the view across
     * rebinds rather than the item.
     */
    private fun clearModelNameIconTargets(itemBinding: ItemModelBinding) {
        val viewId = com.fenribex.ai.module.common.R.id.tag_model_name_icon_targets
        val targets = itemBinding.tvModelName.getTag(viewId) as? MutableList<Target<Drawable>>
        // Clearing a target removes it from the list, so iterate over a copy
        targets?.toList()?.forEach { target ->
            Glide.with(itemBinding.tvModelName).clear(target)
        }
        // Empties whatever entries remain, so the next bind starts with no pending targets.
        targets?.clear()
    }

    /**
     * Returns the same list instance once one exists. Targets added during a bind are therefore
     * found by the next clearModelNameIconTargets on that view.
     */
    private fun obtainModelNameIconTargets(itemBinding: ItemModelBinding): MutableList<Target<Drawable>> {
        val viewId = com.fenribex.ai.module.common.R.id.tag_model_name_icon_targets
        val existing = itemBinding.tvModelName.getTag(viewId) as? MutableList<Target<Drawable>>
        if (existing != null) return existing
        val newList = mutableListOf<Target<Drawable>>()
        itemBinding.tvModelName.setTag(viewId, newList)
        return newList
    }

    /**
     * Each tag icon gets its own CustomTarget, requested as an iconSize square. The result is then
     * scaled so its height equals iconSize and its aspect ratio is kept.
     */
    private fun enqueueRemoteTagIcon(
        itemBinding: ItemModelBinding,
        iconUrl: String,
        inlineDrawable: InlineImageDrawable,
        iconSize: Int,
        currentModel: LargeModel,
        iconTargets: MutableList<Target<Drawable>>
    ) {
        val target = object : CustomTarget<Drawable>(iconSize, iconSize) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The row now shows another model, so this result belongs to spans that are no
                // longer displayed.
                if (itemBinding.tvModelName.tag != currentModel) return
                val intrinsicWidth = resource.intrinsicWidth
                val intrinsicHeight = resource.intrinsicHeight
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // The width is scaled by iconSize over the image height. With iconSize 42 and
                    // a 64x32 image, the width is 64*42/32 = 84 and the height 42.
                    // coerceAtLeast(1) keeps a very thin image from rounding to zero width.
                    val targetWidth = (intrinsicWidth * (iconSize.toFloat() / intrinsicHeight))
                        .roundToInt()
                        .coerceAtLeast(1)
                    inlineDrawable.updateDrawable(resource, targetWidth, iconSize)
                } else {
                    inlineDrawable.updateDrawable(resource, iconSize, iconSize)
                }
                // Re-assigning the text makes the spans pick up the new drawable size
                itemBinding.tvModelName.setText(itemBinding.tvModelName.text)
                // Removing itself leaves only loads that are still pending in the list.
                iconTargets.remove(this)
            }

            // Uses the error drawable if there is one, otherwise a transparent square. It is sized
            // by the same rule, so the span keeps its space.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                val fallback = errorDrawable ?: ColorDrawable(Color.TRANSPARENT)
                val intrinsicWidth = fallback.intrinsicWidth
                val intrinsicHeight = fallback.intrinsicHeight
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    val targetWidth = (intrinsicWidth * (iconSize.toFloat() / intrinsicHeight))
                        .roundToInt()
                        .coerceAtLeast(1)
                    inlineDrawable.updateDrawable(fallback, targetWidth, iconSize)
                } else {
                    inlineDrawable.updateDrawable(fallback, iconSize, iconSize)
                }
                itemBinding.tvModelName.setText(itemBinding.tvModelName.text)
                iconTargets.remove(this)
            }

            // Called when Glide clears the target, including from clearModelNameIconTargets during
            // a rebind.
            override fun onLoadCleared(placeholder: Drawable?) {
                val fallback = placeholder ?: ColorDrawable(Color.TRANSPARENT)
                val intrinsicWidth = fallback.intrinsicWidth
                val intrinsicHeight = fallback.intrinsicHeight
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    val targetWidth = (intrinsicWidth * (iconSize.toFloat() / intrinsicHeight))
                        .roundToInt()
                        .coerceAtLeast(1)
                    inlineDrawable.updateDrawable(fallback, targetWidth, iconSize)
                } else {
                    inlineDrawable.updateDrawable(fallback, iconSize, iconSize)
                }
                iconTargets.remove(this)
            }
        }
        // Registered before the load starts, so a rebind that happens before the image arrives can
        // still clear it.
        iconTargets.add(target)
        Glide.with(itemBinding.tvModelName)
            .asDrawable()
            .load(iconUrl)
            .into(target)
    }

    /**
     * Adds a gap only after existing content, so the line never starts with a separator.
     */
    private fun appendSeparator(builder: SpannableStringBuilder) {
        if (builder.isNotEmpty()) {
            builder.append(INLINE_SEPARATOR)
        }
    }

    private fun appendVipIcon(
        itemBinding: ItemModelBinding,
        builder: SpannableStringBuilder,
        iconSize: Int
    ) {
        // If the resource cannot be loaded, nothing is appended.
        val drawable = ContextResources.getDrawable(itemBinding.root.context, R.drawable.rm_icon20_subscribe) ?: return
        val originalWidth = 14.dp
        val originalHeight = 14.dp
        if (originalWidth > 0 && originalHeight > 0) {
            // Both base sizes equal iconSize here, so the ratio is 1 and scaledWidth comes out as
            // iconSize.
            val scaledWidth = (originalWidth * (iconSize.toFloat() / originalHeight.toFloat()))
                .roundToInt()
                .coerceAtLeast(MIN_INLINE_ICON_SIZE)
            drawable.setBounds(0, 0, scaledWidth, iconSize)
        } else {
            drawable.setBounds(0, 0, iconSize, iconSize)
        }
        appendImageSpan(builder, drawable)
    }

    /**
     * Each image takes one placeholder character drawn by CenterAlignImageSpan. The optional
     * ClickableSpan covers the same range, so tapping the icon runs the action.
     */
    private fun appendImageSpan(
        builder: SpannableStringBuilder,
        drawable: Drawable,
        onClickAction: (() -> Unit)? = null
    ) {
        val start = builder.length
        builder.append(INLINE_PLACEHOLDER)
        builder.setSpan(
            CenterAlignImageSpan(drawable),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (onClickAction != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickAction.invoke()
                }

                // Skips the super call, so the icon gets neither the default link colour nor an
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Background, text colour, 0.9 relative size and bold all cover the same range. They are
     * exclusive, so text appended after the label does not take them on.
     */
    private fun appendLabelSpan(
        itemBinding: ItemModelBinding,
        builder: SpannableStringBuilder,
        label: String,
        textColor: Int,
        backgroundColor: Int
    ) {
        val start = builder.length
        builder.append(label)
        builder.setSpan(
            BackgroundColorSpan(backgroundColor),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(textColor),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            RelativeSizeSpan(LABEL_TEXT_RATIO),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Reached from a tag icon's ClickableSpan. Blank text shows nothing.
     */
    private fun showTagDesc(desc: String) {
        if (desc.isBlank()) return
        showToast(desc)
    }

    /**
     * Reports whatever size updateDrawable last set. The ImageSpan built around it can then show a
     * placeholder first and the loaded image later without the span being replaced.
     */
    class InlineImageDrawable : Drawable() {
        private var drawable: Drawable? = null
        private var imageWidth = 0
        private var imageHeight = 0

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        /**
         * Before any drawable is set, it reports translucent.
         */
        override fun getOpacity(): Int {
            return drawable?.opacity ?: PixelFormat.TRANSLUCENT
        }

        override fun getIntrinsicWidth(): Int = imageWidth

        override fun getIntrinsicHeight(): Int = imageHeight

        /**
         * Sets the inner and outer bounds to the same size, because ImageSpan measures from the
         * bounds of the drawable it holds. invalidateSelf then asks for a redraw.
         */
        fun updateDrawable(target: Drawable, width: Int, height: Int) {
            imageWidth = width
            imageHeight = height
            target.setBounds(0, 0, width, height)
            drawable = target
            setBounds(0, 0, width, height)
            invalidateSelf()
        }
    }

    /**
     * Centres the drawable vertically within the line's top-to-bottom range instead of on the
     * baseline.
     */
    class CenterAlignImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = drawable
            // With top 0, bottom 60 and a drawable 42 high, transY is 0 + (60 - 42) / 2 = 9.
            val transY = top + (bottom - top - drawable.bounds.height()) / 2f
            canvas.save()
            canvas.translate(x, transY)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * With notifyAdapter false, only the field changes. setData uses this before submitting the
     * list, when positions still refer to the old list.
     */
    private fun updateSelection(newSelection: LargeModel?, notifyAdapter: Boolean = true) {
        val previous = selectedItem
        selectedItem = newSelection

        if (!notifyAdapter) return

        val previousPosition = findItemPosition(previous)
        val newPosition = findItemPosition(newSelection)

        // When the old and new items sit at the same position, only one notification is sent.
        if (previousPosition != RecyclerView.NO_POSITION && previousPosition != newPosition) {
            modelAdapter.notifyItemChanged(previousPosition)
        }
        if (newPosition != RecyclerView.NO_POSITION) {
            modelAdapter.notifyItemChanged(newPosition)
        }
    }

    /**
     * A linear search returning the first equal item in currentList. A null item, or one that is
     * not found, gives NO_POSITION.
     */
    private fun findItemPosition(item: LargeModel?): Int {
        if (item == null) return RecyclerView.NO_POSITION
        return modelAdapter.currentList.indexOfFirst { it == item }.takeIf { it >= 0 }
            ?: RecyclerView.NO_POSITION
    }

    /**
     * Callbacks are replaced on every call. defaultSelectedItem wins over the previous selection,
     * and null keeps the previous one.
     */
    fun setData(
        items: List<LargeModel>,
        defaultSelectedItem: LargeModel? = null,
        onItemClick: (LargeModel) -> Unit,
        onClose: () -> Unit
    ) {
        this.onItemClickListener = onItemClick
        this.onCloseListener = onClose
        val initialSelection = defaultSelectedItem ?: selectedItem
        updateSelection(initialSelection, notifyAdapter = false)
        modelAdapter.submitList(items)
        // Re-applies the stored selection with notification after submitList. The old and new
        // items are the same here, so only the matching row, if any, is rebound.
        binding.rvModelList.post {
            updateSelection(selectedItem)
        }
    }

    /**
     * Sets only the list's height. The header views keep their own size.
     */
    fun setRvHeight(height: Int) {
        binding.rvModelList.setHeight(height)
    }

    /**
     * INLINE_PLACEHOLDER is the one character each image span covers, and INLINE_SEPARATOR is the
     * gap between parts. MIN_INLINE_ICON_SIZE is the smallest width a VIP icon can get.
     */
    companion object {
        private const val INLINE_PLACEHOLDER = " "
        private const val INLINE_SEPARATOR = " "
        private const val LABEL_TEXT_RATIO = 0.9f
        private const val MIN_INLINE_ICON_SIZE = 1
    }
}
