/*
 * Shows a full-screen preview of one CharacterInfo received under "ARG_ENTITY", loading its image
 * through Glide, and lets the user pick, edit or delete it. characterInfo is set once in initView
 * and read by every handler; if it is null, edit and delete do nothing and confirm just finishes.
 * Delete waits for the view model's result in initObserve before finishing, while edit only
 * updates the pending result and keeps the screen open.
 */
package com.fenribex.ai.module.character.ui

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.fenribex.ai.module.character.databinding.ActivityPreviewCharacterBinding
import com.fenribex.ai.module.character.entity.CharacterInfo
import com.fenribex.ai.module.character.track.CharacterTrackManager
import com.fenribex.ai.module.character.ui.viewmodel.CharacterViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R

class PreviewCharacterActivity: BaseActivity() {
    private val bindingProvider = ViewBindingProvider(ActivityPreviewCharacterBinding::class.java)
    private val binding: ActivityPreviewCharacterBinding by bindingProvider
    private val viewModel: CharacterViewModel by viewModels()
    private var characterInfo: CharacterInfo? = null

    /**
     * Runs during construction, so the provider is handed to the base class before any lifecycle
     * callback.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private fun onDelete() {
        characterInfo?.let { entity ->
            val confirm = getString(R.string.confirm_delete)
            val dialog = CommonDialog.createDeleteDialog(this, "", confirm)
            dialog.setOnYesClickListener {
                dialog.dismiss()
                // The loading indicator shown here is hidden in the characterActionLiveData
                // observer, whatever the outcome.
                showLoading()
                viewModel.deleteCharacter(listOf(entity))
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun onEdit() {
        characterInfo?.let { info ->
            val intent = Intent(this, AddCharacterActivity::class.java).apply {
                // These extras go to AddCharacterActivity, and its result comes back through
                // addCharacterLauncher below.
                putExtra("ARG_FILE_ID", info.file_id)
                putExtra("ARG_NAME", info.name)
                putExtra("ARG_ID", info.actor_id)
                putExtra("ARG_QUANTITY", info.subject_num)
                putExtra("ARG_BOOL", false)
            }
            addCharacterLauncher.launch(intent)
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.characterActionLiveData.observe(this) {
            hideLoading()
            // No intent is attached here, so the caller gets RESULT_OK without "ARG_ENTITY",
            // unlike the confirm path.
            if(it.isSuccessful) {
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
        // The as? cast gives null when the extra is missing or of another type.
        characterInfo = intent?.getSerializableExtra("ARG_ENTITY") as? CharacterInfo
        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.onLightClickListener { finish() }
        //预置角色不支持编辑
        if (characterInfo?.type == 2) {
            binding.ivDelete.visibility = View.GONE
            binding.btnEdit.visibility = View.GONE
        } else {
            binding.ivDelete.visibility = View.VISIBLE
            binding.btnEdit.visibility = View.VISIBLE
        }
        Glide.with(this@PreviewCharacterActivity).load(CloudStorageUrl(characterInfo?.file_id)).into(binding.photoView)
        binding.btnEdit.onLightClickListener { onEdit() }
        binding.ivDelete.onLightClickListener { onDelete() }
        binding.btnConfirm.onLightClickListener {
            // Tracking maps type 1 to "Custom Role" and every other type, including 2, to "Preset
            // Role".
            characterInfo?.let { entity ->
                CharacterTrackManager.trackClickCharacter(
                    if (entity.type == 1) "Custom Role" else "Preset Role",
                    entity.actor_id
                )

                val intent = Intent().apply {
                    putExtra("ARG_ENTITY", entity)
                }
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts. A null "ARG_NAME" in the result still overwrites the held name with null.
     */
    private val addCharacterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { fResult ->
        if (fResult.resultCode == RESULT_OK) {
            val edittedName = fResult.data?.getStringExtra("ARG_NAME")
            characterInfo?.name = edittedName

            //把角色名字传回上一页
            val intent = Intent().apply {
                putExtra("ARG_NAME", edittedName)
                putExtra("ARG_ID", characterInfo?.actor_id)
            }
            // The screen stays open after this. A later confirm replaces this result with the
            // whole entity, which by then carries the edited name.
            setResult(RESULT_OK, intent)
        }
    }

}
