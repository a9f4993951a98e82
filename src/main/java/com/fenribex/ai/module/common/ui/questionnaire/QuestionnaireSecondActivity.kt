/*
 * Shows the second topic of a questionnaire passed in the launching Intent as a list of selectable
 * options, then posts the answers for every topic of that questionnaire. initView reads the entity
 * and hands the options of topic index 1 to QuestionnaireAdapter. It then wires item clicks,
 * "other" text input and the three buttons. After each selection or text change, updateNextBtn
 * recomputes whether submit is enabled. submitQuestionnaire builds the request from the checked
 * flags and inputContent stored on result's topics, and each exit, including failures and skips,
 * ends in QuestionnaireManager.afterSubmitQuestionnaire.
 */
package com.fenribex.ai.module.common.ui.questionnaire

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.ActivityQuestionnaireSecondBinding
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.ui.questionnaire.adpater.QuestionnaireAdapter
import com.fenribex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.fenribex.ai.module.common.ui.questionnaire.entity.AnsAdditionEntity
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireOptionEntity
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireSubmitBody
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireSubmitResultBody
import com.fenribex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.common.widget.recycler.list.OnAttachedCallback
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp
import java.util.concurrent.CancellationException

class QuestionnaireSecondActivity : BaseActivity() {
    /**
     * Questionnaire read from the "ARG_ENTITY" extra in initView; it stays null when the extra is
     * absent or of another type.
     */
    private var result: QuestionnaireListEntity? = null

    /**
     * The provider is registered through setViewProvider while the field initialises, so it is in
     * place before initView touches binding.
     */
    private val binding by ViewBindingProvider(ActivityQuestionnaireSecondBinding::class.java).also {
        setViewProvider(it)
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) { QuestionnaireAdapter() }

    private val api = RetrofitClient.create(QuestionnaireApi::class.java)

    companion object {
        // Stores the entity under "ARG_ENTITY", the same key initView reads back with
        // getSerializableExtra.
        fun start(topicEntity: QuestionnaireListEntity, activity: BaseActivity) {
            activity.startActivity(Intent(activity, QuestionnaireSecondActivity::class.java).apply {
                putExtra("ARG_ENTITY", topicEntity)
            })
        }
    }

    /**
     * Only delegates to the manager; skip, submit success, submit failure and invalid input all
     * end here.
     */
    private fun clickSkip() {
        QuestionnaireManager.afterSubmitQuestionnaire()
    }

    /**
     * Without a network it returns after a toast, before the keyboard is hidden or loading is
     * shown.
     */
    private fun submitQuestionnaire() {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        KeyboardUtils.hideSoftInput(this)
        if (result == null) {
            clickSkip()
        }
        showLoading()
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed first.
        lifecycleScope.launchSafely {
            val ls = mutableListOf<QuestionnaireSubmitResultBody>()
            result?.topic?.forEach { subResult ->
                val questionId = subResult.id
                // Example: A checked, B unchecked, "other" checked with text "x" gives optionIds
                // [A.id] and ans_addition [(other.id, "x")]; an option with a null id is sent as
                // 0.
                val optionIds = subResult.option
                    ?.filter { it.checked && !it.isOther() } // 过滤选中且不是"其他"
                    ?.map { it.id ?: 0L } // 拿到ID
                    ?: emptyList()
                // A checked "other" option with null inputContent is still sent, with an empty
                // string.
                val otherOptions = subResult.option
                    ?.filter { it.checked && it.isOther() } // 只取选中的"其他"
                    ?.map { AnsAdditionEntity(it.id, it.inputContent ?: "") } // 拿到ID和文本
                    ?: emptyList()
                val resultOneItem = QuestionnaireSubmitResultBody(
                    questionId,
                    optionIds,
                    ans_addition = otherOptions
                )
                ls.add(resultOneItem)
            }
            // A missing questionnaire id becomes 0 and a missing language becomes "zh".
            val resultItem = QuestionnaireSubmitBody(
                qid = result?.id ?: 0L,
                lang = result?.current_lang ?: "zh",
                result = ls
            )
            // clickSkip runs here only if the post returns normally; a thrown error is handled in
            // invokeOnCompletion instead.
            api.postSubmitQuestionnaire(resultItem)
            clickSkip()
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                // Cancellation, such as the scope ending with the activity, does not call
                // clickSkip; any other failure still does, so the user is not left on the page.
                if (throwable !is CancellationException) {
                    // 发生异常时也关闭页面
                    clickSkip()
                }
            }
        }

    }

    /**
     * Submit is enabled when at least one option is checked and, if it is "other", has non-blank
     * text. Example: only "other" checked with "  " trims to empty and keeps submit disabled.
     */
    internal fun updateNextBtn() {
        // 找到第一个有效的选中项："其他"选项需要填写了内容
        val allItem = adapter.currentList.firstOrNull {
            // Every item in currentList is cast to QuestionnaireOptionEntity; another type would
            // throw here.
            it as QuestionnaireOptionEntity
            it.checked && (!it.isOther() || !it.inputContent?.trim().isNullOrEmpty())
        }
        if (allItem != null) {
            binding.tvSubmit.isEnabled = true
        } else {
            binding.tvSubmit.isEnabled = false
        }
    }


    override fun initView() {
        super.initView()
        // The cast is safe, so a wrong extra type takes the same skip path as a missing one.
        result = intent.getSerializableExtra("ARG_ENTITY") as? QuestionnaireListEntity
        if (result == null) {
            clickSkip()
            return
        }
        val topic = result?.topic?.let {
            // This page shows topic index 1, so at least two topics are required; the return
            // inside let exits initView itself.
            if (it.size < 2) {
                clickSkip()
                return
            } else {
                it.getOrNull(1)
            }
        }
        // Reached when result.topic is null or the element at index 1 is null.
        if (topic == null) {
            clickSkip()
            return
        }
        binding.rvQuestionnaire.adapter = adapter
        binding.rvQuestionnaire.layoutManager = LinearLayoutManager(this)
        binding.rvQuestionnaire.space(12.dp)
        binding.tvTitle.text = topic.title
        // Type 0 is single choice; any other value allows multiple choices.
        val isSingle = topic.type == 0

        // 设置单选模式
        adapter.isSingleSelect = isSingle

        // 设置列表数据
        adapter.submitList(topic.option.orEmpty())

        // Item点击，处理选中状态
        if (adapter.recyclerView != null) {
            // Both branches install the same click handling; the else branch defers it until the
            // adapter reports being attached to a RecyclerView.
            val rv = adapter.recyclerView!!
            rv.doOnItemClick({ it.itemView }) { holder, position ->
                var itemPosition = position
                // Inside a ConcatAdapter the global position is mapped to this adapter's own
                // index; a failed lookup becomes -1 and the click is ignored.
                if (rv.adapter is ConcatAdapter) {
                    val concatAdapter = rv.adapter as ConcatAdapter
                    itemPosition = runCatching {
                        concatAdapter.findRelativeAdapterPositionIn(adapter, holder, position)
                    }.getOrNull() ?: -1
                }
                if (itemPosition == -1) return@doOnItemClick
                // Any failure here, such as a bad cast or an out-of-range index, is swallowed and
                // the click has no effect.
                runCatching {
                    val entity = adapter.currentList[itemPosition] as QuestionnaireOptionEntity
                    if (isSingle) {
                        // 单选时设置列表所有item为非选中，然后设置当前item为选中状态
                        if (!entity.checked) {
                            adapter.currentList.forEach { (it as QuestionnaireOptionEntity).checked = false }
                            entity.checked = true
                            // The whole list is refreshed because the previously checked option
                            // may be at any position.
                            adapter.notifyDataSetChanged()
                            // 更新 next 按钮状态
                            updateNextBtn()
                        }
                    } else {
                        // 如果可以多选则切换当前按钮的选中状态
                        entity.checked = !entity.checked
                        // In multi mode only the tapped row changes, so only that position is
                        // refreshed.
                        adapter.notifyItemChanged(itemPosition)
                        // 更新 next 按钮状态
                        updateNextBtn()
                    }
                }
            }
        } else {
            adapter.addOnAttachedCallback(object : OnAttachedCallback {
                override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                    recyclerView.doOnItemClick({ it.itemView }) { holder, position ->
                        var itemPosition = position
                        if (recyclerView.adapter is ConcatAdapter) {
                            val concatAdapter = recyclerView.adapter as ConcatAdapter
                            itemPosition = runCatching {
                                concatAdapter.findRelativeAdapterPositionIn(adapter, holder, position)
                            }.getOrNull() ?: -1
                        }
                        if (itemPosition == -1) return@doOnItemClick
                        runCatching {
                            val entity = adapter.currentList[itemPosition] as QuestionnaireOptionEntity
                            if (isSingle) {
                                // 单选时设置列表所有item为非选中，然后设置当前item为选中状态
                                if (!entity.checked) {
                                    adapter.currentList.forEach { (it as QuestionnaireOptionEntity).checked = false }
                                    entity.checked = true
                                    adapter.notifyDataSetChanged()
                                    // 更新 next 按钮状态
                                    updateNextBtn()
                                }
                            } else {
                                // 如果可以多选则切换当前按钮的选中状态
                                entity.checked = !entity.checked
                                adapter.notifyItemChanged(itemPosition)
                                // 更新 next 按钮状态
                                updateNextBtn()
                            }
                        }
                    }
                }

                override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                    // The callback removes itself on detach, so the click handler is installed
                    // once per attachment.
                    adapter.removeOnAttachedCallback(this)
                }
            })
        }
        // 设置其他输入框内容变化时的监听
        adapter.onTextInput = {
            // 更新next按钮状态
            updateNextBtn()
        }
        // 点击跳过按钮
        binding.tvSkip.onLightClickListener {
            clickSkip()
        }
        // 点击提交按钮，提交问卷
        binding.tvSubmit.onLightClickListener {
            submitQuestionnaire()
        }
        // 点击上一步
        binding.tvLastStep.onLightClickListener {
            // Goes back without submitting.
            finish()
        }
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // 软键盘弹出时滚动到列表底部
                if (height <= 100) return
                // Posting delays the scroll until the list has laid out for the smaller window.
                binding.rvQuestionnaire.post {
                    binding.rvQuestionnaire.scrollToPosition(adapter.itemCount - 1)
                }
            }
        })
        KeyboardUtils.fixAndroidBug5497(this)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden only when the activity is closing, not when it is merely stopped
        // in the background.
        if (isFinishing) {
            KeyboardUtils.hideSoftInput(this)
        }
    }
}
