/*
 * Holds the character library screen's state and sends its network calls through a CharacterLibApi
 * client created by the ViewModel. Each operation launches in viewModelScope and posts its result
 * to one of two LiveData streams: the fetched character list, or a CharacterAction that describes
 * a delete, update or add. On failure, the completion handler posts the same kind of action with
 * the error attached, so observers handle success and failure in one place. Cancellation is
 * ignored, so clearing the ViewModel posts nothing. Image recognition returns its result through a
 * callback instead of LiveData.
 */
package com.fenribex.ai.module.character.ui.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.character.api.CharacterLibApi
import com.fenribex.ai.module.character.entity.AddCharacterBody
import com.fenribex.ai.module.character.entity.CharacterAction
import com.fenribex.ai.module.character.entity.CharacterAddAction
import com.fenribex.ai.module.character.entity.CharacterDeleteAction
import com.fenribex.ai.module.character.entity.CharacterInfo
import com.fenribex.ai.module.character.entity.CharacterList
import com.fenribex.ai.module.character.entity.CharacterListBody
import com.fenribex.ai.module.character.entity.CharacterUpdateAction
import com.fenribex.ai.module.character.entity.DeleteCharacterBody
import com.fenribex.ai.module.character.entity.ImageRecognitionBody
import com.fenribex.ai.module.character.entity.UpdateCharacterBody
import com.fenribex.ai.module.character.track.CharacterTrackManager
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.service.TaskService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class CharacterViewModel : ViewModel() {
    private val characterLibApi = CharacterLibApi.create()

    /**
     * Holds the last fetched page, which getDefaultName also reads to number new names.
     */
    private val _charactersLiveData = MutableLiveData<CharacterList>()
    val charactersLiveData: LiveData<CharacterList> = _charactersLiveData

    /**
     * Carries one event per mutation; a later post replaces an earlier one that no observer has
     * consumed yet.
     */
    private val _characterActionLiveData = MutableLiveData<CharacterAction>()
    val characterActionLiveData: LiveData<CharacterAction> = _characterActionLiveData

    companion object {
        const val MAX_LENGTH = 800
        const val MAX_USER_CHARACTER = 20
    }

    /**
     * Always requests pages of 50 items; the caller picks only the page number.
     */
    fun getCharacters(page: Int = 1) {
        viewModelScope.launchSafely {
            val body = CharacterListBody(page, 50)
            val characterList = characterLibApi.getCharacters(body)
            _charactersLiveData.postValue(characterList)
        }.invokeOnCompletion { throwable ->
            // Cancellation is not reported as an error
            val error = throwable?.takeIf { it !is CancellationException }
            if (error != null) {
                error.printStackTrace()
                // Posts an empty CharacterList on error so observers still get a value and can
                // leave their loading state.
                _charactersLiveData.postValue(CharacterList())
            }
        }
    }

    /**
     * The request sends only actor_id values; both success and failure report the same id lists so
     * observers can match the event to their selection.
     */
    fun deleteCharacter(characters: List<CharacterInfo>) {
        viewModelScope.launchSafely {
            characterLibApi.deleteCharacters(DeleteCharacterBody(characters.map { it.actor_id }))
            val ids = characters.map { it.actor_id }
            // Characters without a file_id are dropped, so fileIds can be shorter than ids and the
            // two lists do not pair up by index.
            val fileIds = characters.mapNotNull { it.file_id }
            _characterActionLiveData.postValue(CharacterDeleteAction(ids, fileIds))
        }.invokeOnCompletion { throwable ->
            val error = throwable?.takeIf { it !is CancellationException }
            if (error != null) {
                error.printStackTrace()
                val ids = characters.map { it.actor_id }
                val fileIds = characters.mapNotNull { it.file_id }
                _characterActionLiveData.postValue(CharacterDeleteAction(ids, fileIds, error))
            }
        }
    }

    fun updateCharacter(actorId: String, name: String, fileId: String) {
        viewModelScope.launchSafely {
            val body = UpdateCharacterBody(name, fileId)
            characterLibApi.updateCharacter(actorId, body)
            _characterActionLiveData.postValue(CharacterUpdateAction(actorId, fileId))
        }.invokeOnCompletion { throwable ->
            val error = throwable?.takeIf { it !is CancellationException }
            if (error != null) {
                error.printStackTrace()
                _characterActionLiveData.postValue(CharacterUpdateAction(actorId, fileId, error))
            }
        }
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime for the duration to be meaningful.
     */
    fun addCharacter(name: String, fileId: String, subjectNum: Int, startTime: Long) {
        viewModelScope.launchSafely {
            val body = AddCharacterBody(name, fileId, subjectNum)
            characterLibApi.addCharacter(body)
            // Integer division reports whole seconds, so 2500 ms is tracked as 2.
            CharacterTrackManager.trackAddCharacter("success", (SystemClock.elapsedRealtime() - startTime) / 1000)
            _characterActionLiveData.postValue(CharacterAddAction(fileId = fileId))
        }.invokeOnCompletion { throwable ->
            val error = throwable?.takeIf { it !is CancellationException }
            if (error != null) {
                error.printStackTrace()
                CharacterTrackManager.trackAddCharacter("fail", (SystemClock.elapsedRealtime() - startTime) / 1000, error.message)
                _characterActionLiveData.postValue(CharacterAddAction(null, fileId, error))
            }
        }
    }

    /**
     * The callback runs on Main after success, but on error it is called from the completion
     * handler with no switch to Main.
     */
    fun imageRecognition(fileId: String, mark: String, callback: (String?, Throwable?) -> Unit) {
        viewModelScope.launchSafely {
            val body = ImageRecognitionBody(fileId, null, null, mark)
            val response = characterLibApi.imageRecognition(body)
            val taskId = response.taskId
            // Registers the recognition task with the task module's service
            val taskService = ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation() as? TaskService
            // Type 1 with needRecord false and needDetails true is passed as-is; if the service
            // cannot be resolved, the task is not registered but the callback still gets the
            // taskId.
            taskService?.addTask(taskId, 1, needRecord = false, needDetails = true)
            withContext(Dispatchers.Main) {
                callback(taskId, null)
            }
        }.invokeOnCompletion { throwable ->
            val error = throwable?.takeIf { it !is CancellationException }
            if (error != null) {
                error.printStackTrace()
                callback(null, error)
            }
        }
    }

    /**
     * Builds the next free name of the form format plus number from the cached list. For example,
     * with format "Role" and names Role2, Role7 and Rolex, the maximum is 7 and the result is
     * "Role8". With no list or no matches, the result is "Role1".
     */
    fun getDefaultName(format: String): String {
        return runCatching {
            // format is inserted into the pattern without escaping; if the Regex cannot be built,
            // runCatching returns the "1" fallback.
            val regex = Regex("^${format}(\\d+)$")
            var maxNum = _charactersLiveData.value?.list
                ?.filter { !it.name.isNullOrEmpty() }
                ?.mapNotNull { characterInfo ->
                    regex.find(characterInfo.name!!)?.groupValues?.get(1)?.toIntOrNull()
                }?.maxOrNull() ?: 0

            "$format${maxNum + 1}"
        }.getOrDefault("${format}1")
    }
}
