package com.ws.thirds.push.jiguang.api

/**
 * 上报极光 registration id
 */
data class JPushRequest(val token: String)
