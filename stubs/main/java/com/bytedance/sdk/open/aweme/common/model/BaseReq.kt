// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): a request.
package com.bytedance.sdk.open.aweme.common.model

open class BaseReq
