/*
 * Refreshes the first-page configuration data in parallel inside one coroutineScope. Each of the
 * three TagColletor configs is reloaded when it is empty or its last fetch time is more than ten
 * minutes older than currentTime. Each model config request that passes shouldFetchModelConfig
 * gets its own async call. All started jobs are awaited together, so the function returns only
 * after every fetch ends, and a failing child fails the whole scope.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.task.calculator.TagColletor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 加载首页必须的配置数据
 * @param currentTime 当前时间戳，用于判断配置缓存是否过期
 * @param timings 耗时记录字典，用于监控各配置加载耗时
 *
 * 逻辑：
 * 1. 并行加载语音音色配置、人像配置 配置数据
 * 2. 并行加载需要重新获取的功能配置数据
 */
suspend fun TaskViewModel.loadFirstPageConfigsBlock(currentTime: Long, timings: MutableMap<String, Long>) = coroutineScope {
    // 并行加载所有配置，独立管理每个配置的时间戳
    val fetchJobs = mutableListOf<Deferred<*>>()
    //预加载语音风格配置数据
    if (TagColletor.isVoiceConfigEmpty || (currentTime - lastVoiceConfigFetchTime > 600000L)) {
        // 600000L ms is ten minutes: with currentTime 1,000,000 and a last fetch at 300,000, the
        // gap of 700,000 starts a reload.
        val job = async { loadVoiceNameTiming(currentTime, timings) }
        fetchJobs.add(job)
    }

    //预加载人像配置数据
    if (TagColletor.isMirrorConfigEmpty || (currentTime - lastMirrorConfigFetchTime > 600000L)) {
        val job = async { loadMirrorControlTiming(currentTime, timings) }
        fetchJobs.add(job)
    }
    //预加载数字人模型配置数据
    if (TagColletor.isAgentModelEmpty || (currentTime - lastMirrorConfigFetchTime > 600000L)) {
        val job = async { loadAgentModelTiming(currentTime, timings) }
        fetchJobs.add(job)
    }

    // 筛选需要重新获取的功能配置
    val needFetchRequests = getModelConfigRequests().filter { shouldFetchModelConfig(it.configKey, currentTime) }
    
    // 并行获取功能配置数据
    for (request in needFetchRequests) {
        // The fetch time is set to currentTime, not the finish time, and only when getModelConfig
        // returns true, so a failed request is retried on the next call.
        val job = async {
            val callStartTime = System.currentTimeMillis()
            try {
                val success = getModelConfig(request.configKey, request.moduleName, request.lang)
                if (success) {
                    // 获取成功后再更新时间戳
                    lastModelConfigFetchTime[request.configKey] = currentTime
                }
            } finally {
                // This sits in finally so the duration is also recorded when getModelConfig
                // throws.
                val callDuration = System.currentTimeMillis() - callStartTime
                // The key carries the configKey, so parallel requests write separate entries.
                timings["getModelConfig_${request.configKey}"] = callDuration
            }
        }
        fetchJobs.add(job)
    }

    // coroutineScope would wait for the children anyway; awaitAll makes the first child failure
    // surface here.
    if (fetchJobs.isNotEmpty()) {
        fetchJobs.awaitAll() // 等待所有并发请求完成
    }
}
