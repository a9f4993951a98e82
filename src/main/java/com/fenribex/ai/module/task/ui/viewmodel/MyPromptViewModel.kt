/*
 * Backs a prompt-management screen: it loads the user's prompts page by page, creates or updates
 * one prompt, and deletes prompts by id, publishing each result through LiveData. createPrompt
 * reads isEditUpdate and promptItem, so callers must set both before calling it to pick an update
 * over a create. getMyPromptList requests currentPage, which nothing here changes, so callers move
 * it between pages. HTTP errors go to codeError, except in deletePrompt, which shows them as a
 * toast, and cancellation is skipped in every handler.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.task.api.PromptApi
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.AssetPromptsReq
import com.fenribex.ai.module.task.entity.DeletePromptBody
import com.fenribex.ai.module.task.entity.PromptBody
import com.fenribex.ai.module.task.entity.PromptItem
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException

class MyPromptViewModel : ViewModel() {
    private val promptApi = PromptApi.create()
    private val taskApi = TaskApi.create()
    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> = _codeError

    // 提示列表
    private val _promptList = MutableLiveData<List<PromptItem>>()
    val promptListLiveData: LiveData<List<PromptItem>> = _promptList
    private val _isLoadMore = MutableLiveData(true)
    val isLoadMoreListLiveData: MutableLiveData<Boolean> = _isLoadMore
    /**
     * Holds the total count the server reported with the most recent page.
     */
    private var count: Int = 0
    var currentPage = 1

    // 是否创建提示中
    var createPromptRequesting = false
    private val _createPromptStatus = MutableLiveData<Boolean>()
    val createPromptStatusLiveData: MutableLiveData<Boolean> = _createPromptStatus
    fun createPrompt(name: String, prompt: String) {
        viewModelScope.launchSafely {
            // In edit mode with no promptItem, the let yields null, so no request is sent and no
            // status is posted; a null promptId is sent as an empty string.
            val response = if (isEditUpdate) promptItem?.let {
                promptApi.updatePrompts(
                    it.promptId ?: "",
                    AssetPromptsReq(name = name, prompt = prompt)
                )
            }
            else taskApi.assetPrompts(AssetPromptsReq(name = name, prompt = prompt))
            // Only a non-null response posts true, and nothing here posts false, so observers only
            // ever see success.
            if (response != null) _createPromptStatus.value = true
        }.invokeOnCompletion {
            // Cancellation maps to null and is skipped. An HTTP exception goes to codeError with
            // its code, and any other throwable becomes a toast.
            when (it) {
                is CancellationException -> null
                else -> it
            }?.let { e ->
                when (e) {
                    is CustomHttpException -> _codeError.postValue(
                        ErrorData(
                            e.code,
                            e.message.toString()
                        )
                    )

                    else -> {
                        showToast(e.message.toString())
                    }

                }
            }
        }
    }

    // 删除提示状态
    private val _deletePromptStatus = MutableLiveData<Boolean>()
    val deletePromptStatusLiveData: MutableLiveData<Boolean> = _deletePromptStatus

    fun deletePrompt(promptIds: List<String>) {
        viewModelScope.launchSafely {
            val response = promptApi.deletePrompt(DeletePromptBody(promptIds = promptIds))
            // A server code of 0 counts as success, and any other code posts false.
            _deletePromptStatus.postValue(response.code == 0)
        }.invokeOnCompletion {
            // CustomHttpException becomes a toast; other failures also post a false
            // deletePromptStatus.
            when (it) {
                is CancellationException -> null
                else -> it
            }?.let { e ->
                when (e) {
                    is CustomHttpException -> {
                        showToast(e.message.toString())
                    }

                    else -> {
                        showToast(e.message.toString())
                        _deletePromptStatus.postValue(false)
                    }
                }
            }
        }
    }

    // 当前需要编辑的提示对象
    var promptItem: PromptItem? = null
    /**
     * Runs on Dispatchers.IO, so every update uses postValue rather than setting the value
     * directly.
     */
    fun getMyPromptList(pageSize: Int = PAGE_SIZE) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            // Requests currentPage, sorted by "updated" in DESC order.
            val req = PromptBody(orderDirection, currentPage, pageSize, "", "updated")
            val response = promptApi.getMyPromptList(req)
            // A non-zero code posts nothing, so the list and the load-more flag keep their values.
            if (response.code == 0) {
                if (response.data != null){
                    response.data?.let {
                        count = it.total
                        // A page shorter than pageSize is treated as the last one. For example,
                        // pageSize 50 with 12 items posts 13 entries, the last an empty
                        // PromptItem, and turns load-more off. A full page of 50 posts as is and
                        // keeps load-more on.
                        val promptItemList =
                            if (pageSize > it.list.size) it.list.toMutableList()
                                .apply { add(PromptItem(name = "", prompt = "", promptId = "")) }.also {
                                    _isLoadMore.postValue(false)
                                }
                            else it.list
                        _promptList.postValue(promptItemList)
                    }

                }else {
                    // When there is no data, a later page posts only the empty trailing entry,
                    // while page 1 posts null.
                    if (currentPage != 1){
                        _promptList.postValue(listOf(PromptItem(name = "", prompt = "", promptId = "")))
                    }else{
                        _promptList.postValue(null)
                    }
                    _isLoadMore.postValue(false)
                }
            }
        }.invokeOnCompletion {
            when (it) {
                is CancellationException -> null
                else -> it
            }?.let { e ->
                when (e) {
                    is CustomHttpException -> {
                        _codeError.postValue(ErrorData(e.code, e.message.toString()))
                    }

                }
                // Any failure other than cancellation clears the list with null, after an HTTP
                // error has also been sent to codeError.
                _promptList.postValue(null)
            }
        }
    }

    // 是否编辑更新
    var isEditUpdate: Boolean = false

    companion object {
        const val PAGE_SIZE = 50
        const val orderDirection = "DESC"
    }
}
