/*
 * Shows the first question of a questionnaire passed in the intent and lets the user choose its
 * options before moving on. initView reads the entity, gives the first topic's options to
 * QuestionnaireAdapter, and wires item clicks once the adapter has a RecyclerView. Each click
 * changes the items' checked flags in place, then updateNextBtn recomputes the Next button and the
 * list is redrawn. Next hands the whole entity to QuestionnaireSecondActivity, while Skip, a
 * missing extra or a missing topic all go to QuestionnaireManager.afterSubmitQuestionnaire.
 */
package com.fenribex.ai.module.common.ui.questionnaire

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.ActivityQuestionnaireFirstBinding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.ui.questionnaire.adpater.QuestionnaireAdapter
import com.fenribex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import com.fenribex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter
import com.fenribex.ai.module.common.widget.recycler.click.doOnItemClick
import com.fenribex.ai.module.common.widget.recycler.diver.space
import com.fenribex.ai.module.common.widget.recycler.list.OnAttachedCallback
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.dp

@Route(path = "/module_common/questionnaire_first_activity")
class QuestionnaireFirstActivity : BaseActivity() {
    /**
     * Holds the entity beyond initView; it is set only after the intent extra parses, so it stays
     * null when setup skips early.
     */
    private var result: QuestionnaireListEntity? = null
    private val provider = ViewBindingProvider(ActivityQuestionnaireFirstBinding::class.java)
    private val binding: ActivityQuestionnaireFirstBinding by provider

    init {
        // Runs at construction, so the provider is handed over before any lifecycle callback of
        // BaseActivity.
        setViewProvider(provider)
    }

    val adapter: QuestionnaireAdapter by lazy(LazyThreadSafetyMode.NONE) { QuestionnaireAdapter() }

    private fun clickSkip() {
        QuestionnaireManager.afterSubmitQuestionnaire()
    }

    // "Next" is enabled once an option is checked; an "other" option also needs non-blank input
    fun updateNextBtn() {
        // Reads the live items, so it must run after any checked flag or input changes; for
        // example, a checked other option whose input is "   " trims to empty and leaves Next
        // disabled.
        binding.tvNext.isEnabled =
            adapter.currentList.firstOrNull { it.checked && (!it.isOther() || !it.inputContent?.trim().isNullOrEmpty()) } != null
    }

    override fun initView() {
        val binding = this.binding
        super.initView()
        // A missing or wrong-typed extra skips and returns before the list, the buttons or the
        // keyboard listener are set up.
        val result: QuestionnaireListEntity = intent.getSerializableExtra("ARG_ENTITY") as?
                QuestionnaireListEntity ?: run {
            clickSkip()
            return
        }
        this.result = result
        binding.rvQuestionnaire.adapter = adapter
        binding.rvQuestionnaire.layoutManager = LinearLayoutManager(this)
        binding.rvQuestionnaire.space(12.dp)
        // Only the first topic is shown; a null or empty topic list falls through to the skip
        // branch below.
        result.topic?.getOrNull(0)?.apply {

            binding.tvTitle.text = this.title ?: ""

            // Type 0 means one choice at a time, and any other value allows several.
            val isSingleSelect = this.type == 0
            adapter.isSingleSelect = isSingleSelect
            adapter.submitList(this.option ?: emptyList())

            // Kept local so it can run at once or later, from the attach callback.
            fun initListener(it: RecyclerView) {
                it.doOnItemClick(targetHandler = { it.itemView }, action = { holder, position ->
                    // map the position to this adapter when it sits inside a ConcatAdapter
                    val p = if (it.adapter is ConcatAdapter) {
                        val concatAdapter = it.adapter as ConcatAdapter
                        runCatching {
                            concatAdapter.findRelativeAdapterPositionIn(adapter, holder, position)
                        }.getOrNull()
                    } else {
                        position
                    } ?: -1
                    if (p != -1) {
                        runCatching {
                            val itemData = adapter.currentList[p]
                            val holder = (holder as BindAdapter.ViewBindViewHolder<*>)

                            // Tapping an already checked item here does nothing, so a choice is
                            // replaced, never cleared; with A checked, tapping B unchecks A and
                            // then checks B.
                            if (isSingleSelect) {
                                if (!itemData.checked) {
                                    adapter.currentList.forEach {
                                        it.checked = false
                                    }
                                    itemData.checked = true

                                    updateNextBtn()
                                    // Items are changed in place rather than resubmitted, so the
                                    // whole list is redrawn.
                                    adapter.notifyDataSetChanged()
                                }
                            } else {
                                itemData.checked = !itemData.checked
                                updateNextBtn()
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                })

            }

            // Click handling needs a RecyclerView; if the adapter isn't attached yet, wait for the
            // attach callback, which removes itself on detach.
            if (adapter.recyclerView != null) {
                initListener(adapter.recyclerView!!)
            } else {
                adapter.addOnAttachedCallback(object : OnAttachedCallback {
                    override fun onAttachRecyclerView(recyclerView: RecyclerView) {
                        initListener(recyclerView)
                    }

                    override fun onDetachRecyclerView(recyclerView: RecyclerView) {
                        adapter.removeOnAttachedCallback(this)
                    }
                })
            }

            // Typing into an other option can change whether Next is enabled.
            adapter.onTextInput = {
                updateNextBtn()
            }

        } ?: run {
            clickSkip()
        }
        binding.tvNext.onLightClickListener {
            KeyboardUtils.hideSoftInput(this)
            if (result != null) {
                QuestionnaireSecondActivity.start(result!!, this@QuestionnaireFirstActivity)
            } else {
                clickSkip()
            }
        }

        KeyboardUtils.registerSoftInputChangedListener(
            this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // A height above 100 counts as the keyboard being open; the scroll is posted
                    // to run after layout, so the last row stays visible above the keyboard.
                    if (height > 100) {
                        binding.rvQuestionnaire.post {
                            binding.rvQuestionnaire.scrollToPosition(adapter.itemCount - 1)
                        }
                    }
                }

            })
        binding.tvSkip.onLightClickListener {
            clickSkip()
        }
        KeyboardUtils.fixAndroidBug5497(this)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden only when the activity is closing, not on every stop.
        if (isFinishing) {
            KeyboardUtils.hideSoftInput(this)
        }
    }
}
