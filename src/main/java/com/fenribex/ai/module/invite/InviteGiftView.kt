/*
 * Binds the invite gift banner, with 12dp rounded background corners. It is shown only if
 * LocalLogicUtil.canShow() returned true at construction. Close hides it and calls
 * LocalLogicUtil.onClose(), and tapping the banner runs the optional callback.
 */
package com.fenribex.ai.module.invite

import android.view.View
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.ItemInviteGiftBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class InviteGiftView(val layoutInvite: ItemInviteGiftBinding,
                     val callback:(()->Unit)?=null) {
    init {
        checkView()
    }
    private fun checkView(){
        layoutInvite.root.visibility= if (LocalLogicUtil.canShow()) View.VISIBLE else View.GONE
        layoutInvite.ivGiftbg.corners(12.getDpf())
        layoutInvite.ivClose.onLightClickListener {
            layoutInvite.root.visibility=View.GONE
            LocalLogicUtil.onClose()
        }
        layoutInvite.root.onLightClickListener {
            callback?.invoke()
        }
    }
}
