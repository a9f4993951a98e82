/*
 * Interaction hooks for an inspiration video item: like, follow, generate similar content, image
 * search, similar history, URL conversion, more, user, share and download. Each method has a
 * default body that only writes a debug log under the tag "InteractController", so an implementer
 * overrides just the actions it handles. Like and follow report their outcome through an
 * ActionCallback, and URL conversion reports through a lambda.
 */
package com.fenribex.ai.module.inspiration.video

import app.log.LogFacade
import com.fenribex.ai.module.inspiration.entity.AigcConfigItem
import com.fenribex.ai.module.inspiration.entity.AvaiUrlData
import com.fenribex.ai.module.inspiration.entity.WorkItem

interface InteractCallback {

    /**
     * The default only logs, so the callback is not invoked unless an implementer overrides this.
     */
    fun onLike(isLike:Boolean,crcId:String?,callback: ActionCallback) {
        LogFacade.debug("InteractController","onLike")
    }

    fun onFowllow(wsid:Number?,callback: ActionCallback){
        LogFacade.debug("InteractController","onFowllow")
    }

    fun onGenSimPic(){
        LogFacade.debug("InteractController","onGenSimPic")
    }

    fun onGenSimVideo(){
        LogFacade.debug("InteractController","onGenSimVideo")
    }

    fun onGenSimAudio(){
        LogFacade.debug("InteractController","onGenSimAudio")
    }

    //外部搜图
    fun onImage(uri: String,tag: String){
        LogFacade.debug("InteractController","onImage")
    }

    //历史相似
    fun onSimilar(list: AigcConfigItem?,data: WorkItem?){
        LogFacade.debug("InteractController","onSimilar")
    }

    /**
     * The default only logs and never calls the callback, so callers waiting for AvaiUrlData need
     * an override.
     */
    fun onTransUrl(url: String,callback: (data: AvaiUrlData?) -> Unit) {
        LogFacade.debug("InteractController","onTransUrl")
    }

    fun onMore(data: ArrayList<AigcConfigItem>) {
        LogFacade.debug("InteractController","onMore")
    }

    fun onUser(wsid: Long?) {
        LogFacade.debug("InteractController","onUser")
    }

    /**
     * The default argument lets callers share without passing a WorkItem.
     */
    fun onShare(data: WorkItem? = null) {
        LogFacade.debug("InteractController","onShare")
    }

    fun onDownload(data: WorkItem?) {
        LogFacade.debug("InteractController","onDownload")
    }
}
