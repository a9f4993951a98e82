/*
 * Holds one task's status and its free-form JSON result, and derives success, failure and error
 * details from them. Status codes are compared as strings, and the result string is parsed again
 * with Gson into QueryTaskResultDetails or MultipleTaskResultDetails on every call, with nothing
 * cached.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 按照任务id 查询结果
 */
data class QueryTaskResult(
    // task类型
    @SerializedName("task_type") val taskType: String,
    // task名称
    @SerializedName("task_name") val taskName: String,
    @SerializedName("task_id") val taskId: String,
    // 1:执行中, 2:成功, 3:失败
    @SerializedName("status") val status: String,
    // 任务执行结果, json格式, 结构不定
    @SerializedName("result") val result: String? = null
): Serializable{
    /**
     * 此处为 非全部查询 task_type 不为1，
     * 如果接口返回 success ,则不为 fail，eg:  result:"{\"success\": true}"
     */
    fun isResultSuccess(): Boolean {
        // Task type "1" or an empty result skips parsing and counts as success; a missing success
        // field or unparsable JSON also yields true, so only an explicit false fails.
        return if (taskType == "1" || result.isNullOrEmpty()) {
            true
        } else {
            try {
                // 尝试解析result中的success字段，处理可能的异常
                Gson().fromJson(result, QueryTaskResultDetails::class.java).success ?: true
            } catch (e: Exception) {
                // 转换失败，返回默认值
                true
            }
        }
    }

    fun isSuccess(): Boolean {
        return status == "2" && isResultSuccess()
    }


    /**
     * Failed if status is "3" or the result says success is false, even when status is "2", so
     * isSuccess and isFailed are never both true.
     */
    fun isFailed(): Boolean {
        return status == "3" || !isResultSuccess()
    }

    fun isExecuting(): Boolean {
        return status == "1"
    }

    /**
     * Returns null if parsing throws; a null result also makes Gson return null.
     */
    fun getQueryTaskResultDetails(): QueryTaskResultDetails? {
        return try {
            Gson().fromJson(result, QueryTaskResultDetails::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getMultipleQueryTaskResultDetails(): MultipleTaskResultDetails? {
        return try {
            Gson().fromJson(result, MultipleTaskResultDetails::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getErrorCode(): Int {
        return if (taskType == "1" || result.isNullOrEmpty()) {
            0
        } else {
            try {
                Gson().fromJson(result, QueryTaskResultDetails::class.java).errorCode ?: 0
            } catch (e: Exception) {
                0
            }
        }
    }

    fun getErrorMessage(): String? {
        return if (taskType == "1" || result.isNullOrEmpty()) {
            null
        } else {
            try {
                Gson().fromJson(result, QueryTaskResultDetails::class.java).errorMsg
            } catch (e: Exception) {
                null
            }
        }

    }
}
