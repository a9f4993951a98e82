// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): the shared media.
package com.bytedance.sdk.open.aweme.base

interface IMediaObject

class MediaContent {
    var mMediaObject: IMediaObject? = null
}

class ImageObject : IMediaObject {
    var mImagePaths: ArrayList<String>? = null
}

class VideoObject : IMediaObject {
    var mVideoPaths: ArrayList<String>? = null
}

class TitleObject {
    var shortTitle: String? = null
    var title: String? = null
}

class ShareParam {
    var titleObject: TitleObject? = null
}
