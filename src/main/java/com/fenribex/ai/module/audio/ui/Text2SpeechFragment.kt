/*
 * Drives the text-to-speech screen: the user types text, picks a voice tone from a horizontal list
 * and a model, and submits a generation request through the activity-scoped CreateVoiceViewModel.
 * Most data arrives through LiveData observers registered in initObserve. initView wires input
 * listeners, creates the tones adapter and starts loading tones, so the adapter must exist before
 * the tones observer builds the list. Selection state is split between the adapter's
 * currentSelectedPos and the view model's selectTonesEntity, and every path that changes the
 * selection or the text calls isEnableCreateBtn to refresh the create button. With the clone flag
 * on, creation first goes through language detection and resumes in the language-code observer;
 * otherwise it starts directly, and tracking events measure time from pageSartTime or from
 * fragment construction.
 */
package com.fenribex.ai.module.audio.ui

import ArouterRouterHolder.ArouterRouterHelper
import DrawableLoader.ColorCompat
import config.FeatureFlags
import app.log.LogFacade
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.noober.background.view.BLFrameLayout
import com.fenribex.ai.module.audio.R as AudioR
import com.fenribex.ai.module.audio.adapter.TonesListAdapter
import com.fenribex.ai.module.audio.databinding.FragmentCreateTextToSpeechBinding
import com.fenribex.ai.module.audio.databinding.ItemTonesFootBinding
import com.fenribex.ai.module.audio.databinding.ItemTonesHeadBinding
import com.fenribex.ai.module.audio.dialog.AllTonesDialog
import com.fenribex.ai.module.audio.dialog.ClonePromptPopup
import com.fenribex.ai.module.audio.dialog.CloneRenamDialog
import com.fenribex.ai.module.audio.dialog.ToneChangeDialog
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.track.AudioTrackManager
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.R as CommonR
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.widget.CommonTipsByArrowPopup
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.imageview.rotateImage
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemLongClick
import com.fenribex.ai.module.common.widget.recycler.concat.concat
import com.fenribex.ai.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.KeyboardUtils
import com.ws.thirds.pay.common.PayTrackData

class Text2SpeechFragment : BaseFragment() {


    /**
     * Page name sent with the question-mark click event and with pagerExpose.
     */
    private val PAGE_NAME = "tts_page"

    private var userInfo: UserInfo? = null

    /**
     * The provider is handed to BaseFragment through setViewProvider as the delegate is created.
     */
    private val binding: FragmentCreateTextToSpeechBinding by ViewBindingProvider(FragmentCreateTextToSpeechBinding::class.java).also { setViewProvider(it) }

    /**
     * Scoped to the host activity, so the same instance and its selection state are shared with
     * any other fragment of that activity that requests it.
     */
    private val voiceViewModel: CreateVoiceViewModel by activityViewModels()

    /**
     * Rebuilt on each delete prompt; kept as a field so its yes button can be restyled after show.
     */
    private lateinit var deleteDialog: CommonDialog

    /**
     * Tone awaiting server deletion; read when deleteLoadingFlagLiveData reports success, and
     * nothing is removed locally while it is null.
     */
    private var deleteItem: TonesEntity? = null
    /**
     * Set after a local removal so the next tones list emission does not resubmit the whole list;
     * cleared at the end of that emission.
     */
    private var isFromDelete: Boolean = false

    private lateinit var tonesListAdapter: TonesListAdapter

    /**
     * Pending debounced credit calculation; replaced on every text change and removed in
     * onDestroy.
     */
    private var calculateCreditsRunnable: Runnable? = null
    /**
     * Set when the fragment instance is created, not when its view appears; onDestroyView measures
     * the finish duration from it.
     */
    private val trackEntryTimeStmp:Long = System.currentTimeMillis()


    private fun adjustEditTextPosition(keyboardHeight: Int) {
        if(isAdded && context!=null){
            binding.etCreativityDescLayout.post {
                if (!isAdded || context == null) return@post
            val locationOnScreen = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(locationOnScreen)
            val editTextBottom = locationOnScreen[1] + binding.etCreativityDescLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
            }
        }
    }

    /**
     * Registers a soft-input listener on the activity that toggles the tone area; it is
     * unregistered in onDestroy.
     */
    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(),
            object: KeyboardUtils.OnSoftInputChangedListener{
                override fun onSoftInputChanged(height: Int) {
                    // Heights of 100 px or less count as hidden, so a small inset such as 48 is
                    // treated as no keyboard.
                    val isKeyboardShowing = height > 100

                    if (isKeyboardShowing) {
                        adjustEditTextPosition(height)
                    }
                    fitForkeyboard(isKeyboardShowing)
                }
            }
        )
    }

    /**
     * Hides the divider and tone list while the keyboard is up and restores them when it closes.
     */
    fun fitForkeyboard(keyboardShowed: Boolean){
        binding.divider.visibility = if(keyboardShowed) View.GONE else View.VISIBLE
        binding.tonelist.visibility = if(keyboardShowed) View.GONE else View.VISIBLE
    }

    /**
     * Builds the horizontal tone list with a header cell at adapter position 0 and a footer cell
     * after the last tone, so adapter position p maps to currentList[p - 1]; with 13 tones the
     * footer sits at 14.
     */
    private fun initRecycleView() {
        binding.rvTones.apply {
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )

            addItemDecoration(
                object : RecyclerView.ItemDecoration() {},
            )
            val headerBinding: ItemTonesHeadBinding = ItemTonesHeadBinding.inflate(
                LayoutInflater.from(context),
                binding.rvTones,
                false
            )

            val footerBinding: ItemTonesFootBinding = ItemTonesFootBinding.inflate(
                LayoutInflater.from(context),
                binding.rvTones,
                false
            )
            // concat wraps the adapter with the header and footer views, so positions seen by the
            // click handlers below include both.
            adapter = tonesListAdapter.concat(
                headerBinding.root,
                footerBinding.root
            )

            // A header click hides the keyboard through rootLayout and opens the clone screen, a
            // footer click opens the full tone dialog, and any other position acts on its tone.
            doOnItemClick { holder: RecyclerView.ViewHolder, position: Int ->
                if (position == 0) {
                    binding.rootLayout.performClick()
                    gotoCloneVoiceFragment()
                }else if(position == (tonesListAdapter.itemCount + 1)) { //end position
                    showAllTones()
                } else{
                    // Subtract one to skip the header; tapping adapter position 3 reads
                    // currentList[2].
                    val entity = tonesListAdapter.currentList[position - 1]
                    val ivFrame = holder.itemView.findViewById<BLFrameLayout>(AudioR.id.ivFrame)
                    val loadingView = holder.itemView.findViewById<View>(AudioR.id.loadingView)

                    // Taps on a tone whose loading view is showing do nothing to the selection,
                    // though the button state is still refreshed below.
                    if(loadingView.visibility != View.VISIBLE) {
                        // A tap on the already selected tone opens its editor instead of
                        // reselecting it; taskType 2 tones are editable only once taskStatus is 3.
                        if (ivFrame.isSelected){
                            if (entity.taskType != 2 || entity.taskStatus == 3) {
                                // Edit tone
                                val toneToEdit = tonesListAdapter.currentList[position - 1]
                                // The callback saves the adapter's current list as JSON to MMKV,
                                // so the saved list holds at most the 13 tones shown here.
                                val dialog = ToneChangeDialog(toneToEdit) {
                                    val content:Gson = Gson()
                                    MMKVManager.setToneListData(content.toJson(tonesListAdapter.currentList))
                                }
                                dialog.show(childFragmentManager, "ToneChangeDialog")
                            }
                        }else {
                            val ivTonesSetting = holder.itemView.findViewById<View>(AudioR.id.ivTonesSetting)
                            val ivToneImg = holder.itemView.findViewById<ImageView>(AudioR.id.ivToneImg)
                            // The adapter updates the holder's views for the new selection, then
                            // the view model mirrors the chosen entity; getOrNull leaves it null
                            // if the index is out of range.
                            tonesListAdapter.setSelectedPosition(loadingView, ivTonesSetting, ivFrame, ivToneImg, position - 1)
                            voiceViewModel.selectTonesEntity = tonesListAdapter.currentList.getOrNull(position - 1)
                        }
                    }
                    isEnableCreateBtn()
                }
            }

            // Only taskType 2 tones react to a long press: the header returns false at once, and
            // the footer maps past the list, so getOrNull gives null and it returns false too.
            doOnItemLongClick { it: RecyclerView.ViewHolder, position: Int ->
                if(position == 0) return@doOnItemLongClick false
                val entity = tonesListAdapter.currentList.getOrNull(position - 1)
                if (entity?.taskType == 2) {
                    // taskStatus 4 offers re-record, which opens the clone screen, and delete;
                    // taskStatus 3 offers rename and delete; any other status shows nothing but
                    // still returns true.
                    if(entity.taskStatus == 4) {
                        val popupWindow =
                            ClonePromptPopup(
                                context,position,
                                {
                                    gotoCloneVoiceFragment()
                                },
                                {
                                    showCloneDeleteDialog(position)
                                }
                            )
                                .setFirstButtonText(getString(R.string.re_record), ColorCompat.getDrawable(context,R.drawable.rm_ic16_record))
                        popupWindow.show(it.itemView)
                    } else if(entity.taskStatus == 3) {
                        val popupWindow =
                            ClonePromptPopup(
                                context,position,
                                {
                                    showRenameDialog(entity.voiceId, entity.name, position)
                                },
                                {
                                    showCloneDeleteDialog(position)
                                }
                            )
                        popupWindow.show(it.itemView)
                    }
                    return@doOnItemLongClick true
                }
                return@doOnItemLongClick false
            }
        }
    }

    /**
     * Hides the keyboard, stops the shared player and detaches the adapter's player listener
     * before switching; the fragment must be hosted by CreateVoiceActivity, since the cast throws
     * otherwise.
     */
    private fun gotoCloneVoiceFragment() {
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        if (voiceViewModel.exoPlayer.isPlaying) {
            voiceViewModel.exoPlayer.stop()
        }
        tonesListAdapter.currentListener?.let { voiceViewModel.exoPlayer.removeListener(it) }
        (activity as CreateVoiceActivity).switchToFragment(CloneVoiceFragment(), getString(R.string.add_your_voice))
    }

    /**
     * fileId is the tone's voiceId and position is an adapter position, so the list index used
     * below is position - 1.
     */
    private fun showRenameDialog(fileId: String, name: String, position: Int) {
        activity?.let {
            CloneRenamDialog.create(
                it,
                noText = getString(R.string.cancel),
                editContent = name
            ).apply {
                // Here it is the new name typed in the dialog, shadowing the activity; the return
                // value of renameFile is checked right away to decide whether the local list
                // changes.
                onYesClickListener = {
                    val ret = CydalinDriveApi.renameFile(fileId, it)
                    if (ret == ErrorCode.ERR_FILE_RENAME) {
                        showToast(getString(R.string.save_failed))
                    } else {
                        // Only on success is the local name updated, with the "SELECTION" payload
                        // passed to the adapter; the dialog closes in both cases.
                        tonesListAdapter.currentList[position - 1].name = it
                        tonesListAdapter.notifyItemChanged(position - 1, "SELECTION")
                    }
                    this.dismiss()
                }
                onNoClickListener = {
                    this.dismiss()
                }
                show()
            }
        }
    }

    /**
     * Asks for confirmation and, when online, requests deletion of the tone's task by taskId with
     * loading shown; the list itself changes later, in the deleteLoadingFlagLiveData observer.
     */
    private fun showCloneDeleteDialog(position: Int) {
        context?.let {
            val negativeButtonText = getString(R.string.confirm_delete)
            deleteDialog = CommonDialog.create(
                it,
                negativeButtonText,
                getStr(R.string.delete),
                getStr(R.string.cancel)
            ).apply {
                setOnYesClickListener {
                    // Offline taps only toast and leave the dialog open so the user can retry.
                    if (hasNetwork()) {
                        showLoading()
                        voiceViewModel.deleteCloneVoice(tonesListAdapter.currentList[position - 1].taskId)
                        deleteItem = tonesListAdapter.currentList[position - 1]
                        this.dismiss()
                    } else {
                        showToast(R.string.network_unavailable)
                    }
                }

                setOnNoClickListener {
                    this.dismiss()
                }
            }

            deleteDialog.show()

            // The yes button is recoloured red after show; if getYesBtn returns null the default
            // style stays.
            deleteDialog.getYesBtn()?.apply {
                setBackgroundResource(CommonR.drawable.rm_selector_common_button_bg_red)
                setTextColor(context.getColor(R.color.textWhitePrimary))
            }
        }
    }

    /**
     * Opens the full tone dialog with the current selection index plus one.
     */
    private fun showAllTones() {
        //Update Current Select Position
        val pos = tonesListAdapter.currentSelectedPos + 1
        val dialog = AllTonesDialog(pos).apply {}
        dialog.show(childFragmentManager, "AllTonesDialog")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        super.initObserve()
        // Server error codes are routed by errorObserver.
        voiceViewModel.codeError.observe(this, errorObserver())
        voiceViewModel.loadDataErrorLiveData.observe(this) {
            binding.tvDataError.visibility = if (it) View.VISIBLE else View.GONE
        }
        voiceViewModel.loadingToneListLiveData.observe(this) {
            binding.loadingToneList.visibility = if (it) View.VISIBLE else View.GONE
        }

        voiceViewModel.ttsCreateLoadingLiveData.observe(this){
            if (it == true) showLoading()
            else hideLoading()
        }

        // Receives the language detected for the submitted text, checks whether the selected tone
        // supports it and then starts creation, or toasts and tracks a failure.
        voiceViewModel.ttsLanguageCodeLiveData.observe(this){ languageCode ->
            if(voiceViewModel.selectTonesEntity?.taskType == 2){
                // For taskType 2 tones the detected code must prefix an entry of the clone
                // language list, ignoring case, so "en" matches "en-US"; if the list has not
                // loaded, nothing happens and no toast is shown.
                val languageCodeList = voiceViewModel.cloneTTSLanguageCodeListLiveData.value
                if (languageCodeList != null) {
                    val filteredLanguages =  languageCodeList.firstOrNull { it.startsWith(languageCode!!, ignoreCase = true) }
                    if(!filteredLanguages.isNullOrEmpty()){
                        // The detected code is written onto the selected tone itself before
                        // creation starts.
                        voiceViewModel.selectTonesEntity?.langCode = languageCode
                        createTextToVoice()
                    } else {
                        val message = getString(R.string.unsupported_language)
                        showToast(message)

                        trackTextToSpeechVerifyFailed()
                    }
                }
            } else {
                // Other tones need an exact langCode match in their enUSTonesEntityList, and the
                // matching entry is passed to creation.
                val enUSTonesEntity = voiceViewModel.selectTonesEntity?.enUSTonesEntityList?.firstOrNull { toneEntity -> toneEntity.langCode == languageCode }
                if (enUSTonesEntity != null) {
                    createTextToVoice(enUSTonesEntity)
                } else {
                    val message = getString(R.string.unsupported_language)
                    showToast(message)

                    trackTextToSpeechVerifyFailed()
                }
            }
        }

        // The list view is built on first arrival, because tvAllTones stays hidden until the first
        // full submit below.
        voiceViewModel.tonesListLiveData.observe(this) {
            if (it != null) {
                if (binding.tvAllTones.visibility != View.VISIBLE){
                    initRecycleView()
                }
                if (isFromDelete.not()) {
                    // isSelectedVoiceIdPos must index into the list; that tone is marked selected,
                    // at most the first 13 tones are shown, and the rest stay reachable through
                    // the all-tones dialog.
                    tonesListAdapter.currentSelectedPos = voiceViewModel.isSelectedVoiceIdPos
                    it[tonesListAdapter.currentSelectedPos].isSelected = true
                    tonesListAdapter.cleanUp()
                    tonesListAdapter.submitList(it.take(13))
                    tonesListAdapter.notifyDataSetChanged()
                    binding.tvAllTones.visibility = View.VISIBLE
                    voiceViewModel.selectTonesEntity = it[tonesListAdapter.currentSelectedPos]
                    // Credits are computed here only if no estimate exists yet; later estimates
                    // come from the debounced text listener.
                    if (voiceViewModel.textToVoiceConsumeCreditsLiveData.value == null) {
                        voiceViewModel.calculateCredits()
                    }
                    isEnableCreateBtn()
                } else {
                    // After a delete the adapter has already dropped the item, so only a reset to
                    // index 0 is applied, and only when the view model reports position 0.
                    if (voiceViewModel.isSelectedVoiceIdPos == 0) {
                        tonesListAdapter.currentSelectedPos = 0
                        it[0].isSelected = true
                        voiceViewModel.selectTonesEntity = it[0]
                        tonesListAdapter.notifyItemChanged(0)
                    }
                }
                // Cleared for every non-null emission, so only the one right after a delete is
                // treated specially.
                isFromDelete = false
            }
        }
        // On success the chosen tone is saved as JSON, the main screen is opened with the
        // task-switch action and all-category extras, and this activity closes.
        voiceViewModel.createTextToVoiceStateLiveData.observe(this){
            if(it == true){
                val content:Gson = Gson()
                MMKVManager.setLastCreatedToneInfo(content.toJson(voiceViewModel.selectTonesEntity))
                ArouterRouterHelper.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
                (activity as CreateVoiceActivity).hideSoftInput()
                (activity as CreateVoiceActivity).finish()
            }
        }

        // Hides the cost label when the result's label is 1 and otherwise shows the cost number.
        voiceViewModel.textToVoiceConsumeCreditsLiveData.observe(this) { result ->
            LogFacade.debug("voice", result.cost.toString())
            binding.tvConsumeDetails.visibility = if (result.label == 1) View.GONE else View.VISIBLE
            binding.tvConsumeDetails.text = result.cost.toString()
        }

        // A true flag completes a delete started by showCloneDeleteDialog: the item is dropped
        // from the adapter and the view model, and isFromDelete guards the list emission that
        // follows; any other value toasts a failure.
        voiceViewModel.deleteLoadingFlagLiveData.observe(this) {
            if (it == true) {
                val item = deleteItem
                if (item != null) {
                    hideLoading()
                    tonesListAdapter.removeItem(item)
                    isFromDelete = true
                    voiceViewModel.removeCloneTone(item)
                    showToast(getString(R.string.delete_success))
                }
            } else {
                showToast(getString(R.string.delete_failed))
            }
        }


        // Update Selected position
        voiceViewModel.cloneToneSuccessPositionLiveData.observe(this) { position->
            if(position != -1) {
                // Refreshes the all-tones dialog only if it is found by tag and visible; position
                // -1 is skipped.
                val fragment = childFragmentManager.findFragmentByTag("AllTonesDialog")
                if (fragment != null && fragment is AllTonesDialog && fragment.isVisible) {
                    fragment.refreshData(position!!)
                }
            }
        }

        // Get Models
        voiceViewModel.getModelsConfig()
        // The first model becomes the selected default and fills the header; a null or empty list
        // changes nothing, and each new list resets the selection to its first model.
        voiceViewModel.modelListLiveData.observe(this) {
            if (it != null) {
                val model = it.firstOrNull()
                model?.let {
                    voiceViewModel.updateSelectedModel(model)
                    fillModelDefault(it)
                }
            }
        }
    }

    /**
     * Loads the model logo with Glide tied to this fragment and shows the model name text.
     */
    private fun fillModelDefault(model: LargeModel) {
        Glide.with(this).load(model.logo).into(binding.ivModelLogo)
        binding.tvModelName.text = model.name.getText()
    }

    /**
     * Reports a language mismatch with the text, current cost (0 if unknown), seconds since
     * pageSartTime and the tone; nothing is sent without a selected tone.
     */
    private fun trackTextToSpeechVerifyFailed() {
        val endTime = System.currentTimeMillis()
        val diffTime = endTime - voiceViewModel.pageSartTime
        var tonesEntity = voiceViewModel.selectTonesEntity

        tonesEntity?.let {
            AudioTrackManager.trackTextToSpeechVerifyFailedEvent(
                inputText = binding.etCreativityDescLayout.getText(),
                pointsConsumption = voiceViewModel.textToVoiceConsumeCreditsLiveData.value?.cost ?: 0,
                operationTotalTime = (diffTime / 1000).toInt(),
                voiceId = it.voiceId,
                voiceType = if (it.taskType == 1) "Preset Tone" else "Clone Tone",
            )
        }
    }

    /**
     * Maps server error codes to actions: 744501 opens member purchase, 745601 the five-task queue
     * dialog, 745602 the ten-task dialog, and any other code toasts its message.
     */
    private fun errorObserver() = Observer<ErrorData> {
        when (it.code) {
            744501 -> {
                forwardBuyMember(PayTrackData("fenribex_audio_text2speech_vip_android"))
            }

            745601 -> {
                freeUserFiveTaskDialog()
            }

            745602 -> {
                tenTaskFullDialog()
            }

            else -> {
                showToast(it.msg)
            }
        }
    }

    /**
     * Loads tones only when online; the clone flag picks which view-model loaders run, and the
     * error label calls this again to retry.
     */
    private fun loadTonsList() {
        if (hasNetwork()) {
            if (FeatureFlags.CLONE_TTS_ENABLED){
                voiceViewModel.loadCloneTTSLanguageCodeList()
                voiceViewModel.getUSVoiceList()
            }else {
                voiceViewModel.loadTonesListEntity()
                voiceViewModel.getVoiceList()
            }
        }
    }

    /**
     * Enables create only with non-empty text and a selected tone, and a taskType 2 tone also
     * needs taskStatus 3; a disabled button drops to 0.3 alpha.
     */
    private fun isEnableCreateBtn() {
        val promptText = binding.etCreativityDescLayout.getText().length
        val selectedTone = voiceViewModel.selectTonesEntity

        if(promptText> 0 && selectedTone != null) {
            if (selectedTone.taskType == 2) {
                binding.btnCreateNow.isEnabled = selectedTone.taskStatus == 3
            } else {
                binding.btnCreateNow.isEnabled = true
            }
        } else {
            binding.btnCreateNow.isEnabled = false
        }
        binding.btnCreateNow.alpha = if(binding.btnCreateNow.isEnabled) 1f else 0.3f

    }

    /**
     * Resolves the task service by router path, and if the result is not a TaskService nothing is
     * sent; languageTone is the language-specific entry found in the observer, or null.
     */
    private fun createTextToVoice(languageTone:TonesEntity? = null) {
        when (val obj = ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation()) {
            is TaskService -> {
                // The request is built inside the callback given to
                // checkTaskCountAndTriggerPurchase, so it is sent only when that service calls it
                // back.
                obj.checkTaskCountAndTriggerPurchase(this, "fenribex_audio_text2speech_android") {

                    val emotionList = resources.getStringArray(AudioR.array.emotion_choice)
                    val dataEntity = voiceViewModel.trackEntity
                    // Tracking fields are copied from trackEntity, and each is null when
                    // trackEntity is absent.
                    voiceViewModel.createTextToVoice(emotionList,languageTone, TrackDataBody(forwardTaskType = dataEntity?.forwardTaskType,
                        source = dataEntity?.source,
                        taskEntrySource = dataEntity?.taskEntrySource,
                        functionTab = dataEntity?.functionTab,
                        functionLayer = dataEntity?.functionLayer,
                        functionButton = dataEntity?.functionButton))
                }

            }

            else -> {
            }
        }
    }

    /**
     * Shows the queue-full message formatted with 10 and 10; both buttons just close it.
     */
    private fun tenTaskFullDialog() {
        context?.let {
            val content =
                String.format(getStr(R.string.queue_full), 10, 10)
            val dialog = CommonDialog.create(
                it,
                topText = content,
                yesText = getStr(R.string.keep_waiting),
                title = getStr(R.string.please_wait)
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Shows the same message formatted with 5 and 5, with all spaces removed in Chinese; the yes
     * button opens member purchase under its own tracking tag.
     */
    private fun freeUserFiveTaskDialog() {
        context?.let {
            val content =
                String.format(getStr(R.string.queue_full), 5, 5)
            val dialog = CommonDialog.create(
                it,
                topText = if (LanguageInstance.isChinese()) content.replace(" ", "") else content,
                yesText = getStr(R.string.subscribe_member),
                noText = getStr(R.string.cancel),
                title = getStr(R.string.wait_complete_or_upgrade)
            )
            dialog.setOnYesClickListener {
                forwardBuyMember(PayTrackData("fenribex_task_concurrency_android"))
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
            // Styled yellow after show; skipped when no button is returned.
            val yesBtn = dialog.getYesBtn()
            if (yesBtn != null) {
                yesBtn.setBackgroundResource(CommonR.drawable.rm_selector_common_button_bg_yellow)
                yesBtn.setTextColor(yesBtn.context.getColor(R.color.textBlackPrimary))
            }
        }
    }

    private val launcher = registerForActivityResult( ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.getStringExtra("ARG_PROMPT")?.let { prompt ->
                val trimmedPrompt = prompt.trim()
                if (trimmedPrompt.isNotEmpty()) {
                    binding.etCreativityDescLayout.setText(trimmedPrompt)
                }
            }
        }
    }

    /**
     * Reports the page exposure only when trackEntity is set.
     */
    private fun trackPageShow(){
        val dataEntity = voiceViewModel.trackEntity
        dataEntity?.let {
            AudioTrackManager.trackFunctionExpose(
                dataEntity.source,
                dataEntity.taskEntrySource,
                dataEntity.forwardTaskType, "text_to_speech", dataEntity.pageName
            )
        }
    }

    /**
     * Records pageSartTime, wires input and buttons, creates the tones adapter and starts loading
     * tones.
     */
    override fun initView() {
        super.initView()


        // The generate and verify-failed events measure their durations from this time.
        voiceViewModel.pageSartTime = System.currentTimeMillis()

        // The language help icon appears only with clone TTS on, the same flag that routes
        // creation through language detection.
        if(FeatureFlags.CLONE_TTS_ENABLED){
            binding.ivQuestion.visibility = View.VISIBLE
            binding.ivQuestion.onLightClickListener {
                CommonTipsByArrowPopup(requireActivity()).setTipsContent(getString(R.string.language_support)).show(binding.ivQuestion)
                // Inquire --- DataTracker
                AudioTrackManager.trackPageClickExpose(
                    functionLayer = "bottom",
                    functionButton = "Input_box_question_mark",
                    pageName = PAGE_NAME
                )
            }
        }

        // Each change stores the text, refreshes the button and restarts a 500 ms timer, so typing
        // five letters quickly leads to one calculateCredits call, 500 ms after the last letter.
        binding.etCreativityDescLayout.setOnTextChangeListener {
            voiceViewModel.setVoiceContent(it)
            isEnableCreateBtn()

            calculateCreditsRunnable?.let { it1 -> baseHandler.removeCallbacks(it1) }
            calculateCreditsRunnable = Runnable { voiceViewModel.calculateCredits() }
            baseHandler.postDelayed(calculateCreditsRunnable!!, 500)

        }

        // Tapping the background hides the keyboard; the header cell also triggers this through
        // performClick.
        binding.rootLayout.setOnClickListener {
            if (activity is CreateVoiceActivity) {
                (activity as CreateVoiceActivity)?.hideSoftInput()
            }
        }

        binding.llModelConfig.onLightClickListener {
            showModelSelectedPanel()
        }

        binding.tvAllTones.onLightClickListener {
            showAllTones()
        }

        // Offline taps only toast. Online, a generate event is sent when both a tone and
        // trackEntity exist, then creation starts directly or, with clone TTS, after language
        // detection.
        binding.btnCreateNow.onLightClickListener {
            if (hasNetwork()) {
                val endTime = System.currentTimeMillis()
                // Durations are whole seconds by integer division, so 12500 ms gives 12.
                val diffTime = endTime - voiceViewModel.pageSartTime
                var tonesEntity : TonesEntity? = voiceViewModel.selectTonesEntity
                tonesEntity?.let {
                    voiceViewModel.trackEntity?.let { trackEntity ->

                        var emotionArray : Array<String> = resources.getStringArray(AudioR.array.emotion_choice)


                        // toneEmotion indexes the emotion_choice array and must be within its
                        // range.
                        AudioTrackManager.trackTextToSpeechGenerateEvent(
                            inputText = binding.etCreativityDescLayout.getText(),
                            pointsConsumption = voiceViewModel.textToVoiceConsumeCreditsLiveData.value?.cost ?: 0 ,
                            operationTotalTime = (diffTime / 1000).toInt(),
                            forwardTaskType = trackEntity.forwardTaskType,
                            voiceId = it.voiceId,
                            voiceType = if (it.taskType == 1) "Preset Tone" else "Clone Tone",
                            parametersIntonation = emotionArray.get(it.toneEmotion),
                            parametersVolume = it.toneVolume.toInt(),
                            parametersPitch = voiceViewModel.keyToServerParam(it.toneKey),
                            parametersSpeechrate = voiceViewModel.mapVoiceSpeedToRange(it.toneSpeed),
                            source = trackEntity.source,
                            taskEntrySource = trackEntity.taskEntrySource,
                            functionLayer = trackEntity.functionLayer,
                            functionTab = trackEntity.functionTab,
                            functionButton = trackEntity.functionButton,
                            modelType = voiceViewModel.selectedModelLiveData.value?.mark
                        )
                    }
                }

                // With clone TTS on, creation continues in the ttsLanguageCodeLiveData observer
                // once the language is known.
                if(FeatureFlags.CLONE_TTS_ENABLED){
                    voiceViewModel.checkLanguageByText(binding.etCreativityDescLayout.getText())
                }else {
                createTextToVoice()}
            } else {
                showToast(R.string.network_unavailable)
            }


        }



        binding.etCreativityDescLayout.setPageName("text_to_speech")

        // Prefill the prompt from the audio config being edited
        val editAudioConfigEntity = voiceViewModel.editAudioConfigEntity
        // When an existing audio config is being edited, its prompt prefills the input.
        editAudioConfigEntity?.let { binding.etCreativityDescLayout.setText(it.prompt) }
        binding.tvDataError.onLightClickListener {
            loadTonsList()
        }


        // Must be assigned before the tones observer calls initRecycleView, which reads it; it
        // shares the view model's player.
        tonesListAdapter = TonesListAdapter(requireActivity(), voiceViewModel.exoPlayer,voiceViewModel)
        loadTonsList()
        lifecycleScope.launchSafely {
            userInfo = getAccount().getUserVipInfo()
        }

        // Update --- DataTracker
        trackPageShow()
        initKeyboard()



        // Sets the button's initial state from the prefilled text and the current selection.
        isEnableCreateBtn()
    }

    override fun pagerExpose() {
        super.pagerExpose()
        // Reports the page exposure under PAGE_NAME.
        TrackQTManager.track("page_expose", mapOf(Pair("page_name", PAGE_NAME)))
    }


    /**
     * Drops any pending credit calculation so it cannot run after destruction, releases adapter
     * resources and removes the keyboard listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        calculateCreditsRunnable?.let {
            baseHandler.removeCallbacks(it)
        }
        tonesListAdapter.cleanUp()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window);
    }
    /**
     * Toggles the model panel; the click is tracked even when no models are loaded, in which case
     * nothing opens.
     */
    fun showModelSelectedPanel() {
        AudioTrackManager.trackTTSClickModel()
        val modelList = voiceViewModel.modelListLiveData.value
        if (modelList != null && modelList.isNotEmpty()) {
            val isExpanded = binding.panelLayout.isExpanded("model_selection")
            if (isExpanded) {
                binding.panelLayout.hidePanel("model_selection")
            } else {
                // The keyboard is hidden first and the panel is shown 200 ms later, after the
                // keyboard has started closing; the show and hide listeners rotate the arrow and
                // update the activity's panel button.
                KeyboardUtils.hideSoftInput(binding.etCreativityDescLayout.editText)
                binding.panelLayout.postDelayed({
                    binding.panelLayout.showPanel(
                        CommonR.layout.view_model_selection,
                        "model_selection",
                        binding.llModelConfig,
                        binding.llModelConfig,
                        onPanelHideListener = { targetView: View, panelLayout: ExpandConfigPanelLayout ->
                            binding.ivExpand.rotateImage(0f)
                            (activity as? CreateVoiceActivity)
                                ?.setPanelButtonStatus(false, binding.clModelSelected)
                        },
                        onPanelShowListener = { targetView: View, panelLayout: ExpandConfigPanelLayout ->
                            binding.ivExpand.rotateImage(180f)
                            (activity as? CreateVoiceActivity)
                                ?.setPanelButtonStatus(true, binding.clModelSelected)
                            (targetView as? ModelSelectionView)?.setData(
                                modelList,
                                voiceViewModel.selectedModelLiveData.value ?: modelList.first(),
                                {
                                    // Picking a model selects it, updates the header and closes
                                    // the panel, and the second callback only closes it; the
                                    // preselected entry falls back to the first model.
                                    voiceViewModel.updateSelectedModel(it)
                                    fillModelDefault(it)
                                    binding.panelLayout.hidePanel("model_selection")
                                },
                                {
                                    binding.panelLayout.hidePanel("model_selection")
                                })
                        }
                    )
                }, 200)
            }
        }
    }


    /**
     * Sends the finish event with MODEL, the milliseconds since this instance was created and the
     * current text.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        val modleTimeEnd = System.currentTimeMillis() - trackEntryTimeStmp

        AudioTrackManager.trackTTSClickFinish(MODEL,modleTimeEnd,binding.etCreativityDescLayout.getText())

    }

    companion object{
        /**
         * Model identifier sent with the finish event.
         */
        const val MODEL = "tomoviee_2.0"
    }

}
