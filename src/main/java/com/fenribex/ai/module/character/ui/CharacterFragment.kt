/*
 * Shows a three-column grid of preset and user characters and lets a logged-in user add a new
 * character from an uploaded photo. In the photo flow, addCharacter() checks login and the
 * 20-character user cap. uploadPhoto() then uploads the image, keeps the local path and file id,
 * and asks the view model to start recognition, whose task id is later matched in the task-result
 * observer. A result with exactly one subject opens AddCharacterActivity through the shared
 * launcher. The fields localFilePath, fileId and taskId carry state across these callbacks and are
 * cleared together on cancel or on an upload without a file id.
 */
package com.fenribex.ai.module.character.ui

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureAssetService
import com.fenribex.ai.module.character.databinding.FragmentCharacterBinding
import com.fenribex.ai.module.character.entity.CharacterInfo
import com.fenribex.ai.module.character.track.CharacterTrackManager
import com.fenribex.ai.module.character.ui.adapter.CharacterAdapter
import com.fenribex.ai.module.character.ui.viewmodel.CharacterViewModel
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Photo2VideoUploadDelegate
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp
import com.fenribex.ai.module.common.ui.dialog.GridSpacingItemDecoration
import router.ArouterRouterHelper
import java.util.concurrent.CancellationException

class CharacterFragment : BaseFragment() {

    /**
     * The provider is handed to setViewProvider in the same expression that creates it, so the
     * base fragment holds it before the binding is first read.
     */
    private val binding: FragmentCharacterBinding by ViewBindingProvider(FragmentCharacterBinding::class.java)
        .also { setViewProvider(it) }
    private val viewModel: CharacterViewModel by viewModels()
    /**
     * Resolved once through the router path; the safe cast leaves this null when no TaskService is
     * found, and then no task results are observed at all.
     */
    private val taskService: TaskService? by lazy(LazyThreadSafetyMode.NONE) {
        ArouterRouterHelper.getInstance().build("/module_task/task_service")
            .navigation() as? TaskService
    }

    /**
     * Starts as null so the first emission of the login state always differs from it and triggers
     * an initial load.
     */
    private var isLogin: Boolean? = null
    private var localFilePath: String? = null
    private var fileId: String? = null
    private var taskId: String? = null

    /**
     * Shared by the preview screen and the add screen. An OK result carrying ARG_ENTITY means a
     * character was chosen; any other OK result is treated as an edit to merge into the list
     * before reloading.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val characterInfo =
                result.data?.getSerializableExtra("ARG_ENTITY") as? CharacterInfo?
            if (characterInfo != null) {
                // 返回当前选中的
                pictureAssetService()?.onClickCharacter(
                    requireActivity(),
                    binding.root,
                    0,
                    LocalMedia.create().apply {
                        // The character is serialized to JSON in customData so it can travel to
                        // the picture asset service as a LocalMedia item.
                        customData = Gson().toJson(characterInfo, CharacterInfo::class.java)
                    })
            } else {
                val actorName = result.data?.getStringExtra("ARG_NAME")
                val actionId = result.data?.getStringExtra("ARG_ID")
                if (!actorName.isNullOrEmpty() && !actionId.isNullOrEmpty()) {
                    // The rename is applied locally only when both extras are present and
                    // non-empty; the list is refetched in either case.
                    adapter.update(actionId, actorName)
                }
                viewModel.getCharacters()
            }
        }
    }

    /**
     * Lazy because requireContext() needs an attached fragment; it is first built in initView().
     */
    private val adapter: CharacterAdapter by lazy {
        CharacterAdapter(requireContext(),
            onAdd = { addCharacter() },
            onFull = {
                val intent = Intent(requireContext(), PreviewCharacterActivity::class.java)
                intent.putExtra(
                    "ARG_ENTITY",
                    it
                )
                launcher.launch(intent)
            },
            onCharacterSelected = {
                CharacterTrackManager.trackClickCharacter(
                    if (it.type == 1) "Custom Role" else "Preset Role",
                    it.actor_id
                )
                pictureAssetService()?.onClickCharacter(
                    requireActivity(),
                    binding.root, 0,
                    LocalMedia.create().apply {
                        customData = Gson().toJson(it, CharacterInfo::class.java)
                    })
            })
    }

    private fun addCharacter() {
        forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
            // Nothing happens until the character list has loaded, because the cap check needs
            // user_total. For example, user_total 20 shows the limit toast, while 19 proceeds to
            // upload.
            viewModel.charactersLiveData.value?.also {
                if (it.user_total >= 20) {
                    showToast(R.string.character_limit_20)
                    return@also
                }
                uploadPhoto()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.charactersLiveData.observe(this) {
            if (it == null) return@observe
            binding.allCharacterVeilLayout.root.isVisible = false
            // The second argument is the non-user count plus the 20-slot cap; for example, total
            // 35 and user_total 5 give 30 + 20 = 50.
            adapter.submitList(
                it.list ?: emptyList(),
                it.total - it.user_total + 20
            )

        }

        getAccount().isLogin.observe(this) {
            // Only real changes of login state reload the list, and the skeleton is shown again
            // only when no data has been loaded yet.
            if (it != isLogin) {
                isLogin = it
                if (viewModel.charactersLiveData.value == null) {
                    binding.allCharacterVeilLayout.root.isVisible = true
                    binding.allCharacterVeilLayout.veilLayout.veil()
                    binding.allCharacterVeilLayout.veilLayout1.veil()
                    binding.allCharacterVeilLayout.veilLayout2.veil()
                }
                viewModel.getCharacters()
            }
        }

        taskService?.observeTaskResult(this) {
            val taskResult = it.firstOrNull()
            // Only the first result of each emission is checked, and only when its id equals the
            // task started by this fragment's latest recognition.
            if (taskResult != null && TextUtils.equals(taskResult.taskId, taskId)) {
                if (taskResult.isSuccess) {
                    hideLoading()
                    // 检测人物，只能一个人
                    val count =
                        taskResult.details?.taskInfos?.firstOrNull()?.subjectNum?.toIntOrNull() ?: 0
                    if (!fileId.isNullOrEmpty() && count == 1) {
                        addCharacter(fileId!!, count)
                    } else {
                        showToast(R.string.single_character_per_image)
                    }
                } else if (taskResult.isFailed) {
                    hideLoading()
                    showToast(R.string.single_character_per_image)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // The span count of 3 must match the decoration's column count below for the 8dp spacing
        // to line up.
        binding.rvCharacters.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvCharacters.adapter = adapter
        binding.rvCharacters.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                8.dp,
                false
            )
        )
        binding.allCharacterVeilLayout.root.isVisible = true
        binding.allCharacterVeilLayout.veilLayout.veil()
        binding.allCharacterVeilLayout.veilLayout1.veil()
        binding.allCharacterVeilLayout.veilLayout2.veil()
        // A placeholder submission with the 20-slot cap, shown before the first load returns.
        adapter.submitList(emptyList(), 20, true)
    }

    /**
     * The parameter shadows the field of the same name, and the guard only rejects an empty
     * string. The extras pass the local path, subject count and a default name to the add screen.
     */
    private fun addCharacter(fileId: String, count: Int) {
        if (fileId.isNullOrEmpty()) {
            return
        }
        Intent(requireContext(), AddCharacterActivity::class.java).also {
            it.putExtra("ARG_PATH", localFilePath)
            it.putExtra("ARG_FILE_ID", fileId)
            it.putExtra("ARG_QUANTITY", count)
            it.putExtra("ARG_BOOL", true)
            it.putExtra(
                "ARG_NAME",
                viewModel.getDefaultName(getString(R.string.unnamed_character))
            )
            it.putExtra("ARG_TIME", SystemClock.elapsedRealtime())
            launcher.launch(it)
        }
    }

    private fun uploadPhoto() {
        // The upload helper needs an AppCompatActivity; any other host makes this a silent no-op.
        val activity = requireActivity() as? AppCompatActivity ?: return
        CommonMediaUploadHelper(
            activity, UploadTrackData("tomoviee_refer_to_video"), false,
            delegate = Photo2VideoUploadDelegate(),
            onStartUpload = { _, _, job, _ ->
                showLoading(getString(R.string.uploading_image), true,
                    onCloseClick = {
                        localFilePath = null
                        this@CharacterFragment.fileId = null
                        taskId = null
                        job?.cancel(CancellationException())
                    }, isCancelAble = false)
            },
            onUploadResult = { result ->
                if (result.isSuccessful) {
                    // A successful upload without a file id leaves nothing to recognize, so the
                    // state is reset and the loader closed.
                    if (result.fileId.isNullOrEmpty()) {
                        localFilePath = null
                        this@CharacterFragment.fileId = null
                        taskId = null
                        hideLoading()
                    } else {
                        localFilePath = result.uploadFilePath
                        this@CharacterFragment.fileId = result.fileId
                        viewModel.imageRecognition(
                            result.fileId!!,
                            "4"
                        ) { taskId, exception ->
                            this@CharacterFragment.taskId = taskId
                            if (exception != null) {
                                hideLoading()
                            } else if (isShowLoading) {
                                setLoadingTitle(getString(R.string.recognizing_character))
                            } else {
                                showLoading(
                                    getString(R.string.recognizing_character),
                                    true,
                                    onCloseClick = {
                                        localFilePath = null
                                        this@CharacterFragment.fileId = null
                                        this@CharacterFragment.taskId = null
                                    }, isCancelAble = false)
                            }
                        }
                    }
                } else {
                    // Only a non-compliance failure gets a toast; any other upload failure just
                    // closes the loader.
                    if (result.isNonCompliance) {
                        showToast(R.string.image_sensitive_content_error)
                    }
                    hideLoading()
                }
            }).uploadMedia(
            options = PictureSelectOptions(
                maxSize = 209715200L,
                exclusiveExtensionRule = listOf("jpg", "jpeg", "png", "webp")
            )
        )
    }

    companion object {
        /**
         * Takes no arguments, since all of the fragment's state comes from its view model and user
         * actions.
         */
        @JvmStatic
        fun newInstance(): CharacterFragment {
            return CharacterFragment()
        }
    }
}
