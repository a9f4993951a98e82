/*
 * Shows one character received as a serialized extra, loads its image from cloud storage, and lets
 * the user confirm, edit or delete it, reporting each outcome through the activity result. The
 * characterInfo read in initView is shared by every handler; when it is null, edit and delete do
 * nothing and confirm simply finishes. Editing goes through addCharacterLauncher, which updates
 * the held name and sets a result without closing the screen. Deleting asks for confirmation,
 * shows loading and calls the view model, whose characterActionLiveData reply hides loading and
 * closes on success.
 */
package com.fenribex.ai.module.photo.ui

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.photo.databinding.ActivityPreviewCharacterBinding
import com.fenribex.ai.module.photo.entity.CharacterInfo
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.fenribex.ai.module.res.R

class PreviewCharacterActivity : BaseActivity() {

    private var characterInfo: CharacterInfo? = null
    /**
     * The provider is handed to setViewProvider while the property is initialised, before any
     * lifecycle callback runs.
     */
    private val binding: ActivityPreviewCharacterBinding by ViewBindingProvider(ActivityPreviewCharacterBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel: CreatePhotoViewModel by viewModels()

    // Passes the edited name back to the caller together with the character id
    private val addCharacterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled edit leaves any earlier result untouched; this screen stays open, so a later
        // confirm replaces this result with one carrying ARG_ENTITY.
        if (it.resultCode == RESULT_OK) {
            val name = it.data?.getStringExtra("ARG_NAME")
            // If the edit screen returned no ARG_NAME, the held name becomes null and null is
            // passed back.
            characterInfo?.name = name
            val intent = Intent().apply {
                putExtra("ARG_NAME", name)
                putExtra("ARG_ID", characterInfo?.actor_id)
            }
            setResult(RESULT_OK, intent)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Both branches hide the loading that onDelete showed; success returns RESULT_OK with no
        // data.
        viewModel.characterActionLiveData.observe(this) {
            hideLoading()
            if (it.isSuccessful) {
                setResult(RESULT_OK)
                finish()
            } else {
                showToast(R.string.delete_failed)
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.backgroundSheet)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The safe cast yields null when the extra is missing or of another type, which turns the
        // edit, delete and confirm handlers into no-ops apart from finishing.
        characterInfo = intent?.getSerializableExtra("ARG_ENTITY") as? CharacterInfo

        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener { finish() }
        // Characters of type 2 cannot be edited or deleted
        if (characterInfo?.type == 2) {
            binding.ivDelete.visibility = View.GONE
            binding.btnEdit.visibility = View.GONE
        } else {
            binding.ivDelete.visibility = View.VISIBLE
            binding.btnEdit.visibility = View.VISIBLE
        }

        Glide.with(this)
            .load(CloudStorageUrl(characterInfo?.file_id))
            .into(binding.photoView)

        binding.btnEdit.onLightClickListener { onEdit() }
        binding.ivDelete.onLightClickListener { onDelete() }
        binding.btnConfirm.onLightClickListener {
            // Type 1 is tracked as "Custom Role"; every other type, including 2, is tracked as
            // "Preset Role".
            characterInfo?.let {
                PhotoTrackManager.trackClickCharacter(
                    if (it.type == 1) "Custom Role" else "Preset Role",
                    it.actor_id
                )
                val intent = Intent().apply {
                    putExtra("ARG_ENTITY", it)
                }
                setResult(RESULT_OK, intent)
            }
            // Runs even when characterInfo is null, in which case the caller gets whatever result
            // was set before.
            finish()
        }
    }

    private fun onDelete() {
        characterInfo?.let {
            // The dialog is created with an empty title and only the confirmation message.
            val warningDialog: CommonDialog = CommonDialog.createDeleteDialog(
                this,
                "", getString(R.string.confirm_delete)
            )
            warningDialog.setOnYesClickListener {
                warningDialog.dismiss()
                showLoading()
                // The single character is wrapped in a one-item list; the outcome arrives through
                // characterActionLiveData in initObserve.
                viewModel.deleteCharacter(listOf(it))
            }
            warningDialog.setOnNoClickListener { warningDialog.dismiss() }
            warningDialog.show()
        }
    }

    private fun onEdit() {
        characterInfo?.let {
            val intent = Intent(this, AddCharacterActivity::class.java).apply {
                putExtra("ARG_FILE_ID", it.file_id)
                putExtra("ARG_NAME", it.name)
                putExtra("ARG_ID", it.actor_id)
                putExtra("ARG_QUANTITY", it.subject_num)
                putExtra("ARG_BOOL", false)
            }
            // The reply is handled by addCharacterLauncher above.
            addCharacterLauncher.launch(intent)
        }
    }
}
