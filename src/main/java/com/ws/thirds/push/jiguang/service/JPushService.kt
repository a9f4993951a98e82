/*
 * Adds no code; all behavior comes from the push library's JCommonService.
 */
package com.ws.thirds.push.jiguang.service

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
