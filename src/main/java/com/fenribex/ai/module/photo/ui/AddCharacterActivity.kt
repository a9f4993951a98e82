/*
 * Lets the user name a character shown in a photo, then saves the name through the view model as a
 * new character or an update, chosen by intent extras. initView loads the image with Glide and
 * sizes it with adjustImageSize. It also wires the name box and the save buttons, and after 500 ms
 * registers the activity as a soft-keyboard listener and opens the keyboard. Keyboard height
 * changes call shrinkImage or restoreImage, which animate the image scale and move the name
 * fields. shrinkImage reads the targetHeight stored by adjustImageSize. The result LiveData
 * observed in initObserve either returns the name with RESULT_OK and finishes, or shows a failure
 * toast.
 */
package com.fenribex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setTextWithSelection
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.photo.databinding.ActivityAddCharacterBinding
import com.fenribex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp

class AddCharacterActivity : BaseActivity(), KeyboardUtils.OnSoftInputChangedListener {

    // The provider is both the activity's view provider and the binding delegate
    private val binding: ActivityAddCharacterBinding by ViewBindingProvider(ActivityAddCharacterBinding::class.java)
        .also { setViewProvider(it) }

    private val viewModel: CreatePhotoViewModel by viewModels()

    /**
     * Fitted image size in pixels. It stays 0 until the image loads, and while targetHeight is 0
     * shrinkImage leaves the image at scale 1.
     */
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0

    /**
     * Keeps the aspect ratio. The width is first capped to the screen width, then the height to
     * maxHeight, which can narrow the width again. Example: a 2000x1000 image on a 1080 px wide
     * screen becomes 1080x540. A 1000x2000 image with maxHeight 1050 becomes 525x1050.
     */
    private fun adjustImageSize(imageWidth: Int, imageHeight: Int, maxHeight: Int) {
        // A drawable with no intrinsic size reports -1, so this leaves both the layout and the
        // stored size unchanged.
        if (imageWidth <= 0 || imageHeight <= 0) return

        val screenWidth = resources.displayMetrics.widthPixels

        val aspectRatio = imageWidth.toFloat() / imageHeight

        var targetWidth = imageWidth
        var targetHeight = imageHeight

        if (targetWidth > screenWidth) {
            targetWidth = screenWidth
            targetHeight = (screenWidth / aspectRatio).toInt()
        }

        if (targetHeight > maxHeight) {
            targetHeight = maxHeight
            targetWidth = (targetHeight * aspectRatio).toInt()
        }

        this.targetWidth = targetWidth
        this.targetHeight = targetHeight

        binding.ivCharacter.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = targetWidth
            this.height = targetHeight
        }
    }

    /**
     * Returns the pixels between the name box's bottom edge and the bottom of the display. The
     * box's top comes from its on-screen location, which includes any current translation.
     */
    private fun getDistanceFromBottom(): Int {
        val editText = binding.etCharacterName
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val location = IntArray(2)
        editText.getLocationOnScreen(location)
        val y = location[1]
        return screenHeight - (y + editText.height)
    }

    /**
     * Undoes shrinkImage over the same 300 ms: the image goes back to scale 1 and the three text
     * views to zero translation.
     */
    private fun restoreImage(height: Int) {
        binding.ivCharacter.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .start()

        binding.tvCharacterName.animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        binding.etCharacterName.animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        binding.tvCharacterCount.animate()
            .translationY(0f)
            .setDuration(300)
            .start()
    }

    /**
     * Needs a non-empty name (otherwise a toast) and ARG_FILE_ID. ARG_BOOL picks create, which
     * passes ARG_TIME as the model id (default 0), or update, which needs ARG_ID. The outcome
     * arrives through initObserve.
     */
    private fun save() {
        val name = binding.etCharacterName.text.toString()
        if (name.isEmpty()) {
            showToast(R.string.please_input)
            return
        }
        val path = intent.getStringExtra("ARG_FILE_ID")
        val quantity = intent.getIntExtra("ARG_QUANTITY", 1)
        // A missing file id or character id ends the save silently, before showLoading.
        if (path == null) return
        val isCreate = intent.getBooleanExtra("ARG_BOOL", false)
        if (isCreate) {
            val modelId = intent.getLongExtra("ARG_TIME", 0)
            showLoading()
            viewModel.addCharacter(name, path, quantity, modelId)
        } else {
            val characterId = intent.getStringExtra("ARG_ID") ?: return
            showLoading()
            viewModel.updateCharacter(characterId, name, path)
        }
    }

    // Scales the image down and lifts the name fields so they stay above the soft keyboard
    private fun shrinkImage(height: Int) {
        val distanceFromBottom = getDistanceFromBottom()
        // Example: if the box is 900 px above the bottom, the keyboard is 1000 px and 8 dp is 24
        // px, then offsetY = 124. The fields rise 124 px and keep 24 px above the keyboard.
        if (distanceFromBottom - height >= 8.getDp()) return
        val offsetY = height - distanceFromBottom + 8.getDp()
        // Shrinks the image by offsetY of height, at most its whole height (targetHeight * scale =
        // targetHeight - offsetY), so it frees the room the fields move up by. Without a known
        // image height the image keeps its scale.
        val scale = if (targetHeight > 0) {
            ((targetHeight - offsetY).toFloat() / targetHeight).coerceAtLeast(0f)
        } else {
            1f
        }
        // A top pivot makes the image shrink toward its top edge, so the freed space sits below
        // it, where the fields move up.
        binding.ivCharacter.pivotY = 0f
        binding.ivCharacter.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(300)
            .start()

        // All three text views get the same offset so they stay aligned with each other.
        binding.tvCharacterName.animate()
            .translationY(-offsetY.toFloat())
            .setDuration(300)
            .start()

        binding.etCharacterName.animate()
            .translationY(-offsetY.toFloat())
            .setDuration(300)
            .start()

        binding.tvCharacterCount.animate()
            .translationY(-offsetY.toFloat())
            .setDuration(300)
            .start()
    }

    override fun initObserve() {
        super.initObserve()
        // On success, returns the name to the caller in ARG_NAME and closes the screen. On
        // failure, the screen stays open for another try.
        viewModel.characterActionLiveData.observe(this) { data ->
            if (data.isSuccessful) {
                showToast(R.string.save_success)
                val intent = Intent().apply {
                    // The name is read from the box when the result arrives.
                    putExtra("ARG_NAME", binding.etCharacterName.text.toString())
                }
                setResult(RESULT_OK, intent)
                finish()
            } else {
                showToast(R.string.save_failed)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        toImmersive(statusColor = R.color.backgroundSheet)
        val isCreate = intent.getBooleanExtra("ARG_BOOL", false)
        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener {
            finish()
        }
        binding.tvTitle.setText(if (isCreate) R.string.add_character else R.string.edit_character)
        // A non-empty ARG_PATH wins. Otherwise ARG_FILE_ID is wrapped in CloudStorageUrl. With
        // neither extra, no image is loaded.
        val path = intent.getStringExtra("ARG_PATH")?.takeIf { it.isNotEmpty() }
            ?: intent.getStringExtra("ARG_FILE_ID")?.let { CloudStorageUrl(it) }
        path?.let { any ->
            Glide.with(this).load(any).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    adjustImageSize(
                        resource.intrinsicWidth,
                        resource.intrinsicHeight,
                        400.getDp()
                    )
                    binding.ivCharacter.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
        binding.etCharacterName.doAfterTextChanged {
            // Shows the current length against the box's limit of 20 (maxLength in the layout).
            binding.tvCharacterCount.setText("${it?.length ?: 0}/20")
        }

        // Prefills the name for editing with the cursor at its end.
        val name = intent.getStringExtra("ARG_NAME")
        binding.etCharacterName.setTextWithSelection(name, name?.length)

        // Losing focus hides the keyboard. onStop clears focus, so leaving the screen hides it
        // too.
        binding.etCharacterName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) KeyboardUtils.hideSoftInput(binding.etCharacterName)
        }

        // This button is shown only while the keyboard is up, per onSoftInputChanged.
        binding.btnTopSave.onLightClickListener {
            save()
        }

        binding.btnSave.onLightClickListener {
            KeyboardUtils.hideSoftInput(binding.etCharacterName)
            save()
        }

        // Keyboard changes before this delayed registration do not reach onSoftInputChanged.
        binding.etCharacterName.postDelayed({
            KeyboardUtils.registerSoftInputChangedListener(this, this)
            KeyboardUtils.showSoftInput(binding.etCharacterName)
        }, 500)
    }

    override fun onDestroy() {
        // Removes the keyboard listener registered in initView before the activity is torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    override fun onSoftInputChanged(height: Int) {
        // A height of 0 means the keyboard is hidden. Any other height lifts the fields again,
        // measured from their current on-screen position.
        binding.btnTopSave.visibility = if (height != 0) View.VISIBLE else View.GONE
        if (height != 0) {
            shrinkImage(height)
        } else {
            restoreImage(height)
        }
    }

    override fun onStop() {
        binding.etCharacterName.clearFocus()
        super.onStop()
    }

}
