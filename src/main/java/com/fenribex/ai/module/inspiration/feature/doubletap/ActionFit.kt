/*
 * Routes a double tap to the interaction controller by searching the tapped view's subtree, then
 * each ancestor's subtree, for the interact layout id.
 */
package com.fenribex.ai.module.inspiration.feature.doubletap

import android.view.View
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.inspiration.video.InteractController

object ActionFit {
    fun findUpwardsChild(current: View?, targetId: Int): View? {
        if (current == null) {
            return null
        }

        // findViewById also matches current itself, so the nearest ancestor whose subtree holds
        // the id wins.
        val child1 = current.findViewById<View?>(targetId)
        if (child1 != null) {
            return child1
        }


        val parent = current.parent

        if (parent is View) {
            return findUpwardsChild(parent, targetId)
        }

        return null


    }

    fun onDoubleClick(targetView: View?) {
        val interactView =
            findUpwardsChild(targetView, R.id.layoutVideoInteract)

        if (interactView != null) {
            // A null tag or a tag of any other type makes the tap a no-op.
            interactView.tag.let {
                if (it is InteractController) {
                    it.onDoubleTap()
                }
            }
        }

    }
}
