/*
 * A screen for entering or editing a character's name beside its image. Intent extras choose add
 * or edit mode and supply the file id, quantity, time, record id and starting name. initView loads
 * the image with Glide and sizes it through adjustImageSize, which stores targetWidth and
 * targetHeight. It also keeps the counter and both save buttons in step with the text, then
 * registers the keyboard listener after a delay. Keyboard height changes call shrinkImage or
 * restoreImage, which read that stored size. save hands the request to the view model, and
 * initObserve finishes the screen with the name as the result once the action succeeds.
 */
package com.fenribex.ai.module.character.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenribex.ai.module.character.databinding.ActivityAddCharacterBinding
import com.fenribex.ai.module.character.ui.viewmodel.CharacterViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setTextWithSelection
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp

class AddCharacterActivity : BaseActivity(), KeyboardUtils.OnSoftInputChangedListener {

    private val bindingProvider = ViewBindingProvider(ActivityAddCharacterBinding::class.java)
    private val binding by bindingProvider
    private val viewModel by viewModels<CharacterViewModel>()

    /**
     * The image size last applied by adjustImageSize; both stay 0 until an image with a positive
     * size loads, and shrinkImage then uses scale 1.
     */
    private var targetWidth = 0
    private var targetHeight = 0

    /**
     * Hands the binding provider to BaseActivity during construction, before any lifecycle
     * callback runs.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private fun adjustImageSize(
        imageWidth: Int,
        imageHeight: Int,
        maxHeight: Int,
    ) {
        // Drawables with no intrinsic size report -1, so they leave the view's layout size
        // unchanged.
        if (imageWidth <= 0 || imageHeight <= 0) return
        val screenWidth =
            resources.displayMetrics.widthPixels
        val aspectRatio = imageWidth.toFloat() / imageHeight
        targetWidth = imageWidth
        targetHeight = imageHeight
        // Width is clamped first, keeping the ratio; for example, a 2160x1080 image on a
        // 1080-pixel-wide screen becomes 1080x540.
        if (targetWidth > screenWidth) {
            targetWidth = screenWidth
            targetHeight = (screenWidth / aspectRatio).toInt()
        }
        // The height clamp comes second and can only reduce the width further, so the result fits
        // both the screen width and maxHeight.
        if (targetHeight > maxHeight) {
            targetHeight = maxHeight
            targetWidth = (maxHeight * aspectRatio).toInt()
        }
        binding.ivCharacter.run {
            layoutParams = layoutParams.apply {
                width = targetWidth
                height = targetHeight
            }
        }
    }

    /**
     * Measures the gap between the bottom of the name field and the bottom of the screen, using
     * the system display height and the field's on-screen position.
     */
    private fun getDistanceFromBottom(): Int {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val location = IntArray(2)
        binding.etCharacterName.getLocationOnScreen(location)
        val bottom = location[1] + binding.etCharacterName.height
        return screenHeight - bottom
    }

    private fun restoreImage() {
        binding.ivCharacter.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        binding.tvCharacterName.animate().translationY(0f).setDuration(300).start()
        binding.etCharacterName.animate().translationY(0f).setDuration(300).start()
        binding.tvCharacterCount.animate().translationY(0f).setDuration(300).start()
    }

    private fun save() {
        val characterName = binding.etCharacterName.text.toString()
        if (characterName.isEmpty()) {
            showToast(R.string.please_input)
            return
        }
        // A missing file id makes save return silently, with no loading shown and no request sent.
        val fileId = intent.getStringExtra("ARG_FILE_ID") ?: return
        val quantity = intent.getIntExtra("ARG_QUANTITY", 1)
        // ARG_BOOL true means add mode; ARG_TIME and ARG_QUANTITY are only sent on the add path.
        val isAdd = intent.getBooleanExtra("ARG_BOOL", false)
        if (isAdd) {
            val time = intent.getLongExtra("ARG_TIME", 0L)
            showLoading()
            viewModel.addCharacter(characterName, fileId, quantity, time)
        } else {
            // Edit mode needs ARG_ID; without it nothing is saved.
            intent.getStringExtra("ARG_ID")?.let {
                showLoading()
                viewModel.updateCharacter(it, characterName, fileId)
            }
        }
    }

    private fun shrinkImage(keyboardHeight: Int) {
        val marginBottom = getDistanceFromBottom()
        // If the field already clears the keyboard by at least 8dp, nothing moves.
        if (marginBottom - keyboardHeight >= 8.dp) return
        // i is the keyboard overlap plus an 8dp gap; with the field 300px above the bottom and a
        // 700px keyboard, i is 400px plus 8dp.
        val i = keyboardHeight - marginBottom + 8.dp
        // Shrinks the image height by i. For example, targetHeight 1000 with i equal to 424 gives
        // a scale of 0.576.
        val scale = if (targetHeight > 0) (targetHeight - i).toFloat() / targetHeight.toFloat() else 1f
        // A top pivot keeps the image's top edge fixed, so the freed space is at its bottom, where
        // the text views move up by i.
        binding.ivCharacter.pivotY = 0f
        binding.ivCharacter.animate().scaleX(scale).scaleY(scale).setDuration(300).start()
        binding.tvCharacterName.animate().translationY(-i.toFloat()).setDuration(300).start()
        binding.etCharacterName.animate().translationY(-i.toFloat()).setDuration(300).start()
        binding.tvCharacterCount.animate().translationY(-i.toFloat()).setDuration(300).start()
    }

    /**
     * Both save buttons share one state: enabled only when the name has a non-whitespace
     * character, and dimmed to 0.3 alpha otherwise.
     */
    internal fun updateSaveButtonState() {
        val isEnabled = !binding.etCharacterName.text.isNullOrBlank()
        binding.run {
            btnSave.isEnabled = isEnabled
            btnSave.isClickable = isEnabled
            btnSave.alpha = if (isEnabled) 1f else 0.3f

            btnTopSave.isEnabled = isEnabled
            btnTopSave.isClickable = isEnabled
            btnTopSave.alpha = if (isEnabled) 1f else 0.3f
        }
    }

    override fun initObserve() {
        super.initObserve()

        viewModel.run {
            // On success the keyboard is hidden and the typed name is returned with RESULT_OK
            // before the screen finishes; on failure the screen stays open.
            characterActionLiveData.observe(this@AddCharacterActivity) { action ->
                if (action.isSuccessful) {
                    KeyboardUtils.hideSoftInput(binding.etCharacterName)
                    showToast(R.string.save_success)
                    val data = Intent()
                    data.putExtra("ARG_NAME", binding.etCharacterName.text.toString())
                    setResult(RESULT_OK, data)
                    finish()
                } else {
                    showToast(R.string.save_failed)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        toImmersive(navigationBarColor = R.color.backgroundSheet)

        val isAdd = intent.getBooleanExtra("ARG_BOOL", false)
        binding.run {
            ivBack.offsetStatusBarMargin()
            ivBack.onLightClickListener {
                finish()
            }
            // 设置页面
            tvTitle.setText(if (isAdd) R.string.add_character else R.string.edit_character)
            // A non-empty ARG_PATH is preferred; otherwise the file id is wrapped in
            // CloudStorageUrl. If neither is present, no image is loaded.
            val imageUrl = intent.getStringExtra("ARG_PATH").takeUnless { it.isNullOrEmpty() }
                ?: intent.getStringExtra("ARG_FILE_ID")
                    ?.let { CloudStorageUrl(it) }
            imageUrl?.let {
                Glide.with(this@AddCharacterActivity)
                    .load(it)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?,
                        ) {
                            // 設置圖片尺寸，超過螢幕寬度或最大高度則按比例縮小
                            adjustImageSize(
                                imageWidth = resource.intrinsicWidth,
                                imageHeight = resource.intrinsicHeight,
                                maxHeight = 400.dp,
                            )
                            // The drawable is set only after the view has been resized, so it is
                            // shown at the clamped size.
                            ivCharacter.setImageDrawable(resource)
                        }
                    })
            }

            // 設置文字變化偵聽器
            etCharacterName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // The counter shows the current length over 20.
                    tvCharacterCount.text = "${s?.length ?: 0}/20"
                    updateSaveButtonState()
                }
            })
            val name = intent.getStringExtra("ARG_NAME")
            // Pre-fills the existing name with the cursor at its end; the call below also covers a
            // null name.
            etCharacterName.setTextWithSelection(name, name?.length)
            updateSaveButtonState()
            // 保存
            btnTopSave.onLightClickListener {
                save()
            }
            // The bottom button hides the keyboard before saving; the top button is visible only
            // while the keyboard is open.
            btnSave.onLightClickListener {
                KeyboardUtils.hideSoftInput(binding.etCharacterName)
                save()
            }
        }
        // 設置鍵盤高度監聽器
        binding.etCharacterName.postDelayed(
            {
                // Runs 500 ms after initView. The listener is registered before the keyboard is
                // opened, and scrollTo resets the field's scroll position to the start.
                KeyboardUtils.registerSoftInputChangedListener(this, this)
                KeyboardUtils.showSoftInput(binding.etCharacterName)
                binding.etCharacterName.scrollTo(0, 0)
            },
            500,
        )
    }

    override fun onDestroy() {
        // Unregisters the keyboard listener on this window before teardown, so no resize callbacks
        // reach the destroyed views.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    override fun onSoftInputChanged(height: Int) {
        // A height of zero means the keyboard has closed, which hides the top save button and
        // animates the image and text back.
        binding.btnTopSave.isVisible = height != 0
        if (height != 0) {
            shrinkImage(height)
        } else {
            restoreImage()
        }
    }

    override fun onStop() {
        // Hides the keyboard whenever the screen stops being visible.
        KeyboardUtils.hideSoftInput(this)
        super.onStop()
    }
}
