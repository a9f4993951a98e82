/*
 * A bottom sheet that shows the parent fragment's characters in a three-column grid, with a fixed
 * add cell in front. Tapping a tile dismisses the sheet and hands the character to
 * onCharacterSelected. The full-view button opens a preview screen; its result either selects a
 * character or renames one and reloads. The add cell goes through login, a 20-character user
 * limit, an image upload and a recognition task. Only a task reporting exactly one subject opens
 * the add-character screen, and taskId, fileId and localFilePath carry state between those steps.
 */
package com.fenribex.ai.module.photo.dialog

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.common.helper.arouter.forwardLogin
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.upload.CommonMediaUploadHelper
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.fenribex.ai.module.common.upload.delegate.UploadResult
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.photo.databinding.DialogAllCharacterBinding
import com.fenribex.ai.module.photo.databinding.ItemAllCharacterBinding
import com.fenribex.ai.module.photo.entity.CharacterInfo
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.photo.ui.AddCharacterActivity
import com.fenribex.ai.module.photo.ui.PreviewCharacterActivity
import com.fenribex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.fenribex.ai.module.photo.widget.CharacterDiffCallback
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import java.util.concurrent.CancellationException

class AllCharacterDialog : BaseBottomSheetDialog() {

    /**
     * Resolved by route path on first use; if the route does not yield a TaskService this is null
     * and the task-result observer below is never registered.
     */
    private val taskService: TaskService? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
    }

    /**
     * Invoked after the sheet is dismissed, either from a tile tap or from a preview result that
     * carries a character.
     */
    var onCharacterSelected: ((CharacterInfo) -> Unit)? = null

    /**
     * Invoked when the preview screen returns OK without a character, just before the list is
     * reloaded.
     */
    var onRefresh: (() -> Unit)? = null

    override val isCanSlideClose: Boolean
        get() = false

    /**
     * Scoped to the parent fragment so the sheet shares the character list the parent already
     * holds; requireParentFragment throws if the sheet is not shown from a fragment.
     */
    private val viewModel: CreatePhotoViewModel by viewModels({ requireParentFragment() })

    override val maxHeight: Int
        get() = resources.displayMetrics.heightPixels - 108.dp

    private val binding: DialogAllCharacterBinding by ViewBindingProvider(DialogAllCharacterBinding::class.java).also { setViewProvider(it) }
    override fun onInitialize() {
        ImmersionBar.with(this, false)
            .navigationBarColor(R.color.backgroundSheet)
            .init()
        binding.ivClose.onLightClickListener {
            dismissAllowingStateLoss()
        }
        binding.rvCharacters.layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
        binding.rvCharacters.adapter = adapter


        // A non-empty result hides the skeleton and caps the list at total - user_total + 20; for
        // example total 30 and user_total 5 allow 45 entries. A null or empty result leaves only
        // the add cell and does not hide the skeleton.
        viewModel.charactersLiveData.observe(this) {
            val characters = it?.list
            if (it != null && !characters.isNullOrEmpty()) {
                binding.allCharacterVeilLayout.root.isVisible = false
                binding.allCharacterVeilLayout.veilLayout.unVeil()
                binding.allCharacterVeilLayout.veilLayout1.unVeil()
                binding.allCharacterVeilLayout.veilLayout2.unVeil()
                adapter.submitList(
                    characters,
                    it.total - it.user_total + 20
                )
            } else {
                adapter.submitList(emptyList(), 20)
            }
        }

        // isLogin starts null, so the first emission always loads; after that only a real change
        // of login state reloads. The skeleton is shown only while nothing has been loaded yet.
        getAccount().isLogin.observe(this) {
            if (it != isLogin) {
                isLogin = it
                //没数据
                if (viewModel.charactersLiveData.value == null) {
                    binding.allCharacterVeilLayout.root.isVisible = true
                    binding.allCharacterVeilLayout.veilLayout.veil()
                    binding.allCharacterVeilLayout.veilLayout1.veil()
                    binding.allCharacterVeilLayout.veilLayout2.veil()
                }
                viewModel.getCharacters()
            }
        }

        // Only the first result is examined, and only when its id matches the recognition task
        // started here. A subject count that is missing or not numeric becomes 0, so it fails the
        // exactly-one check. Results that are neither success nor failure keep the loading dialog
        // open.
        taskService?.observeTaskResult(this) {
            val taskResult = it.firstOrNull() ?: return@observeTaskResult
            if (!TextUtils.equals(taskResult.taskId, taskId)) return@observeTaskResult
            if (taskResult.isSuccess) {
                val num = taskResult.details?.taskInfos?.firstOrNull()?.subjectNum?.toIntOrNull() ?: 0
                (requireActivity() as? BaseActivity)?.hideLoading()
                if (fileId.isNullOrEmpty() || num != 1) {
                    showToast(R.string.single_character_per_image)
                } else {
                    addCharacter(fileId, num)
                }
            } else if (taskResult.isFailed) {
                (requireActivity() as? BaseActivity)?.hideLoading()
                showToast(R.string.single_character_per_image)
            }
        }
    }

    /**
     * Set from the imageRecognition callback and matched against incoming task results.
     */
    private var taskId: String? = null

    private var fileId: String? = null
    /**
     * Path of the uploaded local file, forwarded to the add-character screen.
     */
    private var localFilePath: String? = null

    /**
     * Registered at construction, as the Activity Result API requires, and shared by the preview
     * and add-character screens. A returned entity selects that character. Otherwise a returned id
     * and name rename the matching tile in place before the list is refetched.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val character = it.data?.getSerializableExtra("ARG_ENTITY") as? CharacterInfo
            if (character != null) {
                dismissAllowingStateLoss()
                onCharacterSelected?.invoke(character)
            } else {
                val name = it.data?.getStringExtra("ARG_NAME")
                val actorId = it.data?.getStringExtra("ARG_ID")
                if (!name.isNullOrEmpty() && !actorId.isNullOrEmpty()) {
                    adapter.update(actorId, name)
                }
                onRefresh?.invoke()
                viewModel.getCharacters()
            }
        }
    }


    /**
     * Lazy because requireContext is unavailable until the sheet is attached; the three lambdas
     * handle the add cell, the full-view button and a tile tap, in that order.
     */
    private val adapter: CharacterAdapter by lazy {
        CharacterAdapter(requireContext(), {
            addCharacter()
        }, {
            val intent = Intent(requireContext(), PreviewCharacterActivity::class.java)
            intent.putExtra("ARG_ENTITY", it)
            launcher.launch(intent)
        }, {
            // Type 1 is tracked as a custom role and every other type as a preset role.
            PhotoTrackManager.trackClickCharacter(if (it.type == 1) "Custom Role" else "Preset Role", it.actor_id)
            dismissAllowingStateLoss()
            onCharacterSelected?.invoke(it)
        })
    }

    private var isLogin: Boolean? = null

    /**
     * After submitList, position 0 holds a synthetic header entry drawn as the add cell, and real
     * characters start at position 1.
     */
    class CharacterAdapter(
        private val context: Context,
        private val onAdd: () -> Unit,
        private val onFull: ((CharacterInfo) -> Unit),
        private val onCharacterSelected: ((CharacterInfo) -> Unit)? = null
    ) :
        RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemAllCharacterBinding>>() {

        private val dataList: MutableList<CharacterInfo> = mutableListOf()

        private fun getItem(position: Int): CharacterInfo? {
            return dataList.getOrNull(position)
        }

        /**
         * Appends after the current entries without adding a header or removing duplicates.
         */
        fun addList(list: List<CharacterInfo>) {
            val size = dataList.size
            dataList.addAll(list)
            notifyItemRangeInserted(size, list.size)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * sortedBy on a boolean puts type-2 entries last and keeps the original order within each
         * group, so take(max) cuts type-2 entries first. For example, max 3 with types [2,1,2,1]
         * keeps [1,1,2]. dataList is replaced before dispatching so that rebinds read the new
         * data.
         */
        fun submitList(list: List<CharacterInfo>, max: Int) {
            val newList = mutableListOf<CharacterInfo>().also { it.add(CharacterInfo("header", null, "0")) }
            newList.addAll(
                list.sortedBy { character -> character.type == 2 }
                    .take(max)
            )
            val diffResult = DiffUtil.calculateDiff(CharacterDiffCallback(dataList, newList))
            dataList.clear()
            dataList.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        /**
         * Renames the first entry with a matching actor_id and rebinds that row.
         */
        fun update(actorId: String, name: String) {
            val index = dataList.indexOfFirst { it.actor_id == actorId }
            dataList.getOrNull(index)?.apply {
                this.name = name
            }
            notifyItemChanged(index)
        }

        override fun onBindViewHolder(
            holder: BindAdapter.ViewBindViewHolder<ItemAllCharacterBinding>,
            position: Int
        ) {
            val binding = holder.binding
            // Position 0 is always drawn as the add cell, whatever entry sits there.
            if (position == 0) {
                binding.itemGroup.isVisible = false
                binding.ivAdd.isVisible = true
            } else {
                binding.itemGroup.isVisible = true
                binding.ivAdd.isVisible = false
                val item = getItem(position) ?: return
                binding.ivCover.corners(4.dpf)
                Glide.with(context)
                    .load(CloudStorageUrl(item.file_id))
                    .centerCrop()
                    .into(binding.ivCover)
                binding.tvName.text = item.name
            }
        }

        /**
         * Listeners are attached once per holder and read bindingAdapterPosition at click time, so
         * a recycled holder acts on its current row. A position with no item, such as NO_POSITION,
         * makes getItem return null and the click is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemAllCharacterBinding> {
            val binding = ItemAllCharacterBinding.inflate(LayoutInflater.from(context))
            val holder = BindAdapter.ViewBindViewHolder<ItemAllCharacterBinding>(binding)
            binding.ivFull.onLightClickListener {
                val position = holder.bindingAdapterPosition
                val item = getItem(position) ?: return@onLightClickListener
                onFull.invoke(item)
            }
            binding.root.onLightClickListener {
                val position = holder.bindingAdapterPosition
                if (position == 0) {
                    onAdd()
                } else {
                    val item = getItem(position) ?: return@onLightClickListener
                    onCharacterSelected?.invoke(item)
                }
            }
            return holder
        }
    }

    /**
     * Runs only after login succeeds. It returns silently if no character data has been loaded,
     * and refuses once the user already has 20 characters.
     */
    private fun addCharacter() {
        forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
            val data = viewModel.charactersLiveData.value ?: return@forwardLogin
            if (data.user_total >= 20) {
                showToast(R.string.character_limit_20)
            } else {
                uploadPhoto()
            }
        }
    }

    /**
     * 上传图片，识别图中角色数量.
     */
    private fun uploadPhoto() {
        // Loading UI comes from BaseActivity, so the upload does not start in any other host.
        val activity = this.requireActivity() as? BaseActivity ?: return
        val delegate = Photo2PhotoUploadDelegate()
        // onStartUpload shows a loading dialog whose close button cancels the upload job and
        // clears taskId, fileId and localFilePath. onUploadResult hides loading on failure, with a
        // toast only for non-compliant content, and clears the same state when no file id comes
        // back. With a file id it stores the path and id, then starts recognition. The recognition
        // callback stores the task id and either hides loading on error or retitles it, leaving
        // the task observer to finish the flow.
        val commonMediaUploadHelper = CommonMediaUploadHelper(
            activity,
            UploadTrackData("tomoviee_refer_image_to_image"),
            false,
            delegate,
            onStartUpload = { _, mediaFilePath, job, work ->
                activity.showLoading(getString(R.string.uploading_image), "", true, onCloseClick = {
                    job?.cancel(CancellationException())
                    fileId = null
                    localFilePath = null
                    taskId = null
                }, 0L, false)
            },
            onUploadResult = { thread: UploadResult ->
                if (!thread.isSuccessful) {
                    if (thread.isNonCompliance) {
                        showToast(R.string.image_sensitive_content_error)
                    }
                    activity.hideLoading()
                    return@CommonMediaUploadHelper
                }
                val id = thread.fileId
                if(id.isNullOrEmpty()) {
                    activity.hideLoading()
                    fileId = null
                    taskId = null
                    localFilePath = null
                } else {
                    localFilePath = thread.uploadFilePath
                    fileId = thread.fileId
                    viewModel.imageRecognition(id, "4") { taskId: String?, error: Throwable? ->
                        this.taskId = taskId
                        if (error != null) {
                                activity.hideLoading()
                        } else {
                            activity.setLoadingTitle(getString(R.string.recognizing_character))
                        }
                    }
                }
            }
        )
        // Accepts jpg, jpeg, png and webp images up to 209715200 bytes, which is 200 MiB.
        commonMediaUploadHelper.uploadMedia(
            options = PictureSelectOptions(
                maxSize = 209715200L,
                supportMimeTypes = mutableListOf("jpg", "jpeg", "png", "webp")
            )
        )
    }

    /**
     * Opens the add-character screen with the stored local path, the file id, the subject count
     * and a default name from the view model, plus the current elapsedRealtime. Its result comes
     * back through launcher, which then selects, renames or reloads.
     */
    private fun addCharacter(fileId: String?, subjectNum: Int) {
        if (!fileId.isNullOrEmpty()) {
            val intent = Intent(requireContext(), AddCharacterActivity::class.java)
            intent.putExtra("ARG_PATH", localFilePath)
            intent.putExtra("ARG_FILE_ID", fileId)
            intent.putExtra("ARG_QUANTITY", subjectNum)
            intent.putExtra("ARG_BOOL", true)
            intent.putExtra("ARG_NAME", viewModel.getDefaultName(getString(R.string.unnamed_character)))
            intent.putExtra("ARG_TIME", SystemClock.elapsedRealtime())
            launcher.launch(intent)
        }
    }
}
