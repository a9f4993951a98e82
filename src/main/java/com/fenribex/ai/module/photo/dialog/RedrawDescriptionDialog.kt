/*
 * A bottom-sheet dialog for editing a redraw description, with a live character counter, a create
 * button enabled by the text, the image URI and the undo flag, an optional repaint-mode switcher,
 * and a slide-up panel showing points cost. The initial text goes into the edit field, each edit
 * refreshes the counter and button, and every dismissal reports the current text and repaint mode
 * through the callbacks. Create first dismisses and then passes the text and mode to
 * onCreateNowClick. Keyboard height changes arrive through onSoftInputChanged and are animated
 * into root bottom padding, using currentHeight and animator as shared state.
 */
package com.fenribex.ai.module.photo.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.widget.slide.SlidePanel
import com.fenribex.ai.module.common.widget.slide.SlidePanelBuilder
import com.fenribex.ai.module.photo.R
import com.fenribex.ai.module.photo.databinding.DialogRedrawDescriptionBinding
import com.fenribex.ai.module.photo.ui.viewmodel.PartialRedrawViewModel
import com.ws.libs.utils.KeyboardUtils
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.res.R as ResR

class RedrawDescriptionDialog constructor(
    val activity: BaseActivity,
    val text: String,
    val originImageUri: LiveData<String>? = null,
    val hasUndo: Boolean,
    var currentRepaintMode: RepaintMode? = null,
    val consumePoints: ConsumePointsResult?,
    val viewModel: PartialRedrawViewModel,
) : BaseDialog(activity, CommonR.style.BottomSlideDialogTheme),
    KeyboardUtils.OnSoftInputChangedListener {

    companion object {
        /**
         * Caps the edit field through an InputFilter and is the counter denominator; the counter
         * is marked selected exactly when the text reaches 800 characters.
         */
        const val MAX_LENGTH = 800
    }

    private val viewProvider = ViewBindingProvider(viewBindingClass = DialogRedrawDescriptionBinding::class.java)
    private val binding by viewProvider
    private var animator: ValueAnimator? = null
    private var currentHeight: Int = 0
    /**
     * Keeping one observer instance lets dismiss detach the same object that initView and onStart
     * attach.
     */
    private val originImageObserver = Observer<String> { updateCreateButton() }

    /**
     * Assigned in initCreditsDetailsPanel during initView, before the consume-details click that
     * toggles it can happen.
     */
    private lateinit var slideUp: SlidePanel

    var onDescriptionChanged: ((text: CharSequence) -> Unit)? = null
    var onConsumeDetailsClick: (View.OnClickListener)? = null
    var onRepaintModeChanged: ((repaintMode: RepaintMode) -> Unit)? = null
    var onCreateNowClick: ((text: CharSequence, repaintMode: RepaintMode?) -> Unit)? = null

    init {
        setViewProvider(viewProvider)
    }

    private fun initCreditsDetailsPanel() {
        slideUp = SlidePanelBuilder(
            view = binding.creditsDetailsLayout.root
        )
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onSlide(percent: Float) {
                    // Maps percent to dim alpha: 0 gives alpha 1, 40 gives 0.6, and 100 gives 0
                    // with the dim view gone.
                    val value = 1 - percent / 100
                    updateDimView(alpha = value, isShow = percent < 100f)
                }

                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onCreditsDetailsHidden()
                    } else {
                        onCreditsDetailsShown()
                    }
                }
            })
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()

        // Tapping the dim layer closes the details panel; onCreditsDetailsHidden then flips the
        // arrow and hides the dim view.
        binding.dimView.setOnClickListener {
            slideUp.hide()
        }
    }

    private fun onCreditsDetailsHidden() {
        binding.ivTogglePointsDetails.setImageResource(ResR.drawable.rm_ic16_arrow_up)
        binding.dimView.visibility = View.GONE
    }

    private fun onCreditsDetailsShown() {
        binding.ivTogglePointsDetails.setImageResource(ResR.drawable.rm_ic16_arrow_down)
    }

    private fun showSwitchModeDialog() {
        RepaintModeDialog().apply {
            // A newly picked mode is stored, forwarded to the listener and reflected in the title
            // right away, not only on dismiss.
            setOnRepaintModeChanged { repaintMode, _ ->
                this@RedrawDescriptionDialog.currentRepaintMode = repaintMode
                this@RedrawDescriptionDialog.onRepaintModeChanged?.invoke(repaintMode)
                updateTitle()
            }
            setOnLoadRepaintMode {
                this@RedrawDescriptionDialog.viewModel.suspendLoadRepaintMode()
            }
            arguments = Bundle().apply {
                // Passes the current mode's scene to the picker, or 1 when no mode is set.
                putInt(
                    "ARG_TYPE",
                    this@RedrawDescriptionDialog.currentRepaintMode?.scene ?: 1
                )
            }
        }.show(activity.supportFragmentManager, "RepaintModeDialog")
    }

    /**
     * Enabling needs non-empty text and a non-empty image URI; with no repaint mode, hasUndo must
     * also be true. For example, text "sky", a URI set, mode null and hasUndo false leave the
     * button disabled. A null originImageUri always disables it.
     */
    fun updateCreateButton() {
        // Local copy so the nullable var is read once for the check.
        val currentRepaintMode = currentRepaintMode
        if (currentRepaintMode != null) {
            binding.btnCreateNow.isEnabled = !TextUtils.isEmpty(binding.etCreativityDesc.text) && !originImageUri?.value.isNullOrEmpty()
        } else {
            binding.btnCreateNow.isEnabled = !TextUtils.isEmpty(binding.etCreativityDesc.text) && !originImageUri?.value.isNullOrEmpty() && hasUndo
        }
    }

    private fun updateDimView(alpha: Float, isShow: Boolean) {
        binding.dimView.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.dimView.alpha = alpha
    }

    /**
     * Without a mode, the title shows the generic string and no icon; with a mode, it shows the
     * mode's localized title plus a switch icon, hinting that the title is tappable.
     */
    private fun updateTitle() {
        if (currentRepaintMode == null) {
            binding.tvRedrawDescTitle.text = activity.getString(ResR.string.redraw_description)
            binding.tvRedrawDescTitle.setCompoundDrawables(null, null, null, null)
        } else {
            binding.tvRedrawDescTitle.text = currentRepaintMode!!.titleI18n.getText()
            binding.tvRedrawDescTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.rm_icon12_switch_white,
                0
            )
        }
    }

    /**
     * Every close path comes through here, so the caller receives the edited text and mode even
     * when the user just closes. The observer is removed before the dialog goes away.
     */
    override fun dismiss() {
        binding.etCreativityDesc.clearFocus()
        onDescriptionChanged?.invoke(binding.etCreativityDesc.text!!)
        currentRepaintMode?.let { repaintMode ->
            onRepaintModeChanged?.invoke(repaintMode)
        }
        originImageUri?.removeObserver(originImageObserver)
        super.dismiss()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        super.initView()

        toImmersive(activity)

        originImageUri?.observe(activity, originImageObserver)

        // A finger lifted outside clContent's on-screen bounds closes the dialog. Returning true
        // consumes every touch reaching the root.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val outRect = Rect()
                binding.clContent.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    dismiss()
                }
            }
            true
        }

        updateTitle()

        // The title opens the mode picker only when a repaint mode is already set.
        binding.tvRedrawDescTitle.onLightClickListener {
            if (currentRepaintMode != null) {
                showSwitchModeDialog()
            }
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.etCreativityDesc.setDoneActionAndHideKeyboard()
        binding.etCreativityDesc.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.etCreativityDesc.doAfterTextChanged {
            val textLength = it?.length ?: 0
            // Shows, for example, "12/800" after twelve characters.
            binding.tvWordsCount.text = "${textLength}/${MAX_LENGTH}"
            binding.tvWordsCount.isSelected = textLength == MAX_LENGTH

            updateCreateButton()

            // The clear button is enabled only while there is text to clear.
            binding.ivClean.isEnabled = !it.isNullOrEmpty()
        }

        // Focus drives the soft keyboard: gaining focus shows it and losing focus hides it.
        binding.etCreativityDesc.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            } else {
                KeyboardUtils.showSoftInput(v)
            }
        }

        // The text-change listener is already attached, so this call also initializes the counter,
        // the clear button and the create button. The cursor is then placed at the end.
        binding.etCreativityDesc.setText(text)
        binding.etCreativityDesc.setSelection(text.length)

        binding.ivClean.isEnabled = !binding.etCreativityDesc.text.isNullOrEmpty()
        binding.ivClean.onLightClickListener {
            binding.etCreativityDesc.setText("")
        }

        binding.tvConsumeDetails.setOnClickListener {
            binding.etCreativityDesc.clearFocus()
            // The callback always runs, but the panel toggles only when there is cost data to
            // show.
            onConsumeDetailsClick?.onClick(it)
            if (consumePoints != null) {
                slideUp.toggle()
            }
        }

        updateCreateButton()

        binding.btnCreateNow.setOnClickListener {
            // Dismissing first fires onDescriptionChanged and onRepaintModeChanged, so create is
            // reported last.
            dismiss()
            onCreateNowClick?.invoke(binding.etCreativityDesc.text!!, currentRepaintMode)
        }

        initCreditsDetailsPanel()
        consumePoints?.let {
            val label = StringBuilder(context.getString(ResR.string.usage_details))
            // A cost of 20 yields the usage-details string followed by ": 20"; a cost of 0 leaves
            // the bare string.
            if (consumePoints.cost != 0) {
                label.append(": ").append(consumePoints.cost)
            }
            binding.tvConsumeDetails.text = label

            binding.creditsDetailsLayout.tvPhotoConfigLabel.text = it.label_2
            binding.creditsDetailsLayout.tvPhotoConfig.text = it.cost.toString()
            binding.creditsDetailsLayout.tvPoints.text = it.cost.toString()
        }

        // On the dialog's own window, so the listener goes with the dialog when it is dismissed.
        KeyboardUtils.registerSoftInputChangedListener(window, this)
    }

    override fun onStart() {
        super.onStart()
        originImageUri?.observe(activity, originImageObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Local copy of the nullable window, so it can be null-checked once.
        val window = window
        if (window != null) {
            // A full-screen, bottom-gravity, transparent window lets the root layout catch outside
            // taps and take keyboard padding. A dim amount of 0.7 darkens what is behind it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(CommonR.style.BottomSlideAnimation)
            window.setDimAmount(0.7f)
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    /**
     * Equal heights are ignored. A height of 0 means the keyboard closed, so focus is cleared.
     */
    override fun onSoftInputChanged(height: Int) {
        if (currentHeight == height) return

        if (height == 0) {
            binding.etCreativityDesc.clearFocus()
        }

        // Any running animation is cancelled. Because currentHeight updates on every frame, an
        // interrupted open from 0 to 900 that reached 450 restarts as 450 to 0, with no jump.
        animator?.cancel()
        animator = ValueAnimator.ofInt(currentHeight, height)
        animator?.duration = 300
        animator?.addUpdateListener { animation: ValueAnimator ->
            currentHeight = animation.animatedValue as Int
            // Bottom padding equal to the keyboard height keeps the content above the keyboard.
            binding.root.setPadding(0, 0, 0, currentHeight)
        }
        animator?.start()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Posting defers the focus request until the view can take it; the focus listener then
            // shows the keyboard.
            binding.etCreativityDesc.post {
                binding.etCreativityDesc.requestFocus()
            }
        } else {
            // Losing window focus clears field focus, which hides the keyboard through the focus
            // listener.
            binding.etCreativityDesc.clearFocus()
        }
    }
}
