package com.fenribex.ai.module.audio.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.fenribex.ai.module.audio.databinding.FragmentCloneVoiceBinding
import com.fenribex.ai.module.audio.dialog.CloneLanguagePopup
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.helper.WavAudioRecorder
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.res.R
import java.io.File

/**
 * "Add your voice": the user reads one of the clone texts aloud, records it and, having agreed to
 * the cloning terms, uploads the recording to start a clone; the new voice joins the tone list.
 */
class CloneVoiceFragment : BaseFragment() {

    private val viewProvider = ViewBindingProvider(FragmentCloneVoiceBinding::class.java)
    private val binding by viewProvider
    private val voiceViewModel by activityViewModels<CreateVoiceViewModel>()

    private var recorder: WavAudioRecorder? = null
    private var recordFile: File? = null
    private var langCode = LanguageInstance.configLang()
    private var textIndex = 0

    init {
        setViewProvider(viewProvider)
    }

    override fun initView() {
        voiceViewModel.loadCloneLanguageList()
        voiceViewModel.loadCloneTextList()
        binding.tvLanguage.text = langCode
        binding.tvLanguage.onLightClickListener {
            val languages = voiceViewModel.cloneLanguageCodeListLiveData.value ?: return@onLightClickListener
            CloneLanguagePopup(requireContext(), langCode, languages).apply {
                onLanguageSelected = {
                    langCode = it.langCode
                    binding.tvLanguage.text = it.getDisplayText()
                    voiceViewModel.loadCloneTextList(it.langCode)
                }
            }.show(binding.tvLanguage)
        }
        binding.tvChangeCloneText.onLightClickListener {
            textIndex++
            showCloneText()
        }
        binding.tvStartRecord.onLightClickListener { if (recorder == null) startRecord() else recorder?.stopRecording() }
        binding.btnRecordAgain.onLightClickListener {
            recordFile = null
            binding.clMyRecordLayout.visibility = View.GONE
            startRecord()
        }
        binding.btnCommit.onLightClickListener {
            val file = recordFile ?: return@onLightClickListener
            if (!binding.checkboxCloningPrivacy.isChecked) {
                showToast(binding.tvCloningPrivacy.text.toString())
                return@onLightClickListener
            }
            voiceViewModel.uploadCloneMyRecord(file.absolutePath, langCode, binding.tvCloneDesc.text.toString())
        }
    }

    override fun initObserve() {
        voiceViewModel.voiceCloneTextLiveData.observe(viewLifecycleOwner) { showCloneText() }
        voiceViewModel.uploadLoadingFlagLiveData.observe(viewLifecycleOwner) {
            binding.loadingView.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        voiceViewModel.cloneVoiceDetailsLiveData.observe(viewLifecycleOwner) { detail ->
            detail ?: return@observe
            voiceViewModel.addCloneTone(TonesEntity(detail.voiceTrialFileId, detail.title, "", "", detail.voiceCloneFileId).apply {
                initDefaults()
                taskType = 2
                taskStatus = detail.taskStatus
                fileId = detail.voiceTrialFileId
                taskId = detail.taskId
            })
            voiceViewModel.clearCloneVoiceDetailsLiveData()
            handleBackPressed()
        }
    }

    private fun showCloneText() {
        val texts = voiceViewModel.voiceCloneTextLiveData.value.orEmpty()
        binding.tvCloneDesc.text = if (texts.isEmpty()) "" else texts[textIndex % texts.size]
    }

    private fun startRecord() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }
        val file = File(requireContext().cacheDir, "clone_record.wav")
        recorder = WavAudioRecorder.create(WavAudioRecorder.Config(outputFile = file)).apply {
            startRecording(object : WavAudioRecorder.RecorderListener {
                override fun onRecordingProgress(durationMillis: Long, amplitude: Int) {
                    binding.tvDuration.text = "${durationMillis / 1000}s"
                }

                override fun onRecordingComplete(file: File) {
                    recorder = null
                    recordFile = file
                    binding.clMyRecordLayout.visibility = View.VISIBLE
                }

                override fun onRecordingError(error: String) {
                    recorder = null
                    showToast(error)
                }

                override fun onMaxDurationReached() {
                    stopRecording()
                }
            })
        }
    }

    /** Back from this page: a running recording stops and the text-to-speech page shows again. */
    override fun handleBackPressed(): Boolean {
        recorder?.stopRecording()
        recorder = null
        voiceViewModel.resetCloneVoiceState()
        voiceViewModel.removeTitle()
        parentFragmentManager.popBackStack()
        return true
    }
}
