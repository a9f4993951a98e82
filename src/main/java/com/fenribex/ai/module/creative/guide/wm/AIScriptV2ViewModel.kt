/*
 * Streams AI chat replies over server-sent events and manages the chat session and a paged session
 * list for the creative guide screens. A chat call cancels any earlier job and stream, then posts
 * a JSON body that carries the current chatSessionId. Each streamed chunk goes to the caller's
 * callback on the main thread, and an empty chunk with true marks the end. A refreshing
 * getSessionList call creates a new session, whose id later chat, stop and finishSession calls
 * use, then loads the first page. Later calls page on from the cursor in lastSessionList, and
 * isGenerating tracks whether a reply is being produced.
 */
package com.fenribex.ai.module.creative.guide.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.ChatAIScriptStreamEntity
import com.fenribex.ai.module.common.entity.CreativeSessionBody
import com.fenribex.ai.module.common.entity.CreativeSessionEntity
import com.fenribex.ai.module.common.entity.DeepSeekStreamBody
import com.fenribex.ai.module.common.entity.ReferFilesEntity
import com.fenribex.ai.module.common.entity.SessionListBody
import com.fenribex.ai.module.common.entity.SessionListEntity
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.creative.guide.CreativeGuideApi
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.postOnMainThread
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.io.IOException
import java.util.concurrent.CancellationException

private const val REQUEST_FAILED = "接口请求失败"

class AIScriptV2ViewModel : ViewModel() {

    internal val api = RetrofitClient.create(CreativeGuideApi::class.java)
    val isGenerating = MutableLiveData<Boolean>()
    /**
     * chatJob and eventSource hold the current request, so a new chat or stop can cancel it.
     */
    private var chatJob: Job? = null
    private var eventSource: EventSource? = null
    /**
     * Set only by a refreshing getSessionList; while null, session close requests send an empty
     * id.
     */
    internal var chatSessionId: String? = null
    internal val _listEntityLiveData = MutableLiveData<SessionListEntity>()
    /**
     * Holds the page last fetched, whose nextCursorId drives the next non-refresh load.
     */
    var lastSessionList: SessionListEntity? = null
    val listEntityLiveData: LiveData<SessionListEntity> = _listEntityLiveData

    fun chat(
        prompt: String,
        pageCode: String,
        referFilesEntity: List<ReferFilesEntity>,
        delayAnimationTime: Long = 500L,
        onMessageReceived: (String, Boolean) -> Unit,
        onErrorMessage: (String) -> Unit
    ) {
        // Only the latest call keeps running: the earlier coroutine is cancelled here, and its
        // stream just below.
        chatJob?.cancel()
        chatJob = viewModelScope.launchSafely {
            isGenerating.value = true
            eventSource?.cancel()
            // Optional pause before the request, 500 ms by default; zero or a negative value skips
            // it.
            if (delayAnimationTime > 0) delay(delayAnimationTime)
            val entity = DeepSeekStreamBody(prompt, pageCode, chatSessionId, referFilesEntity)
            val jsonBody = Gson().toJson(entity, DeepSeekStreamBody::class.java)
            val request = Request.Builder()
                .url("https://api.example/v1/app/ai/chat/completion")
                .post(jsonBody.toRequestBody())
                .build()
            val factory = EventSources.createFactory(RetrofitClient.client)
            eventSource = factory.newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    super.onOpen(eventSource, response)
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    super.onFailure(eventSource, t, response)
                    // A stream cancelled by the client is not reported as an error
                    if (t is IOException) {
                        // These messages come from cancelling the stream in stop or a new chat, so
                        // neither isGenerating nor onErrorMessage is touched.
                        if (t.message == "Canceled" || t.message == "stream was reset: CANCEL") {
                            return
                        }
                    }
                    // Listener callbacks arrive off the main thread; posting lets the LiveData
                    // value setter and UI callbacks run there.
                    postOnMainThread {
                        isGenerating.value = false
                        onErrorMessage(t?.message ?: REQUEST_FAILED)
                    }
                }

                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    super.onEvent(eventSource, id, type, data)
                    // Malformed JSON or an empty result list yields an empty string instead of an
                    // exception, so the callback still fires with "" and false.
                    val content = runCatching {
                        val entity = Gson().fromJson(data, ChatAIScriptStreamEntity::class.java)
                        entity?.data?.result?.getOrNull(0)?.content
                    }.getOrNull() ?: ""
                    postOnMainThread {
                        onMessageReceived.invoke(content, false)
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    postOnMainThread {
                        isGenerating.value = false
                        onMessageReceived.invoke("", true)
                    }
                }
            })
        }
        // Catches failures before or while the stream is set up; cancellation caused by a newer
        // chat or stop is ignored.
        chatJob?.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                isGenerating.value = false
                showToast(R.string.generation_failed)
                onErrorMessage(it.message ?: REQUEST_FAILED)
            }
        }
    }

    fun finishSession() {
        // MainScope is not tied to viewModelScope, so clearing the ViewModel does not cancel this
        // close request.
        MainScope().launchSafely {
            api.closeSession(CreativeSessionEntity(chatSessionId ?: ""))
        }
    }

    fun getSessionList(isRefresh: Boolean, pageCode: String) {
        viewModelScope.launchSafely {
            // A refresh uses the current time as cursor, while paging takes nextCursorId; a
            // missing or non-positive cursor becomes 0.
            val timeStamp = if (isRefresh) {
                val timeStamp = System.currentTimeMillis()
                val body = CreativeSessionBody(pageCode)
                chatSessionId = api.createSession(body)?.chat_session_id
                timeStamp
            } else {
                lastSessionList?.nextCursorId?.toLong()?.takeIf { it > 0 } ?: 0L
            }
            // A zero cursor means no further page; for example, nextCursorId 0 posts null to
            // observers without a request.
            if (timeStamp == 0L) {
                _listEntityLiveData.value = null
                return@launchSafely
            }
            val body = SessionListBody(pageCode, cursor_id = timeStamp)
            lastSessionList = api.getSessionList(body)
            _listEntityLiveData.value = lastSessionList
        }.invokeOnCompletion {
            // On a failure, null is posted so observers can end their loading state.
            if (it != null && it !is CancellationException) {
                _listEntityLiveData.value = null
            }
        }
    }

    fun stop() {
        viewModelScope.launchSafely {
            isGenerating.value = false
            api.closeSession(CreativeSessionEntity(chatSessionId ?: ""))
        }.invokeOnCompletion {
            chatJob?.cancel()
            eventSource?.cancel()
        }
    }
}
