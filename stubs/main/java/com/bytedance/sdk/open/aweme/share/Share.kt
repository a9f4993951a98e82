// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): a share request.
package com.bytedance.sdk.open.aweme.share

import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.common.model.BaseReq

class Share {
    class Request : BaseReq() {
        var newShare = false
        var shareToPublish = false
        var shareParam: ShareParam? = null
        var mMediaContent: MediaContent? = null
    }
}
