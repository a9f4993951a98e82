/*
 * Opens a full-screen media preview page through the router path, taking the injected model and
 * sid and handing them to a MediaFragment placed in the fcvFragment container. The screen itself
 * only handles chrome: immersive mode, a back button offset below the status bar, and the
 * "preview_page" exposure event. MediaPlayManager.onQUit is called when the view is set up, when
 * the back icon is tapped and on a system back press.
 */
package com.fenribex.ai.module.inspiration.ui

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.home.databinding.ActivityMediaflowBinding
import com.fenribex.ai.module.inspiration.video.MediaPlayManager
import kotlin.jvm.JvmField

@Route(path = "/module_inspiration/inspiration_flow_activity")
class InspirationFlowActivity : BaseActivity() {

    @Autowired
    @JvmField
    var model: Int = -1

    @Autowired
    @JvmField
    var sid: String = ""

    private val bindingProvider = ViewBindingProvider(ActivityMediaflowBinding::class.java)
    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()

        // Called before the new MediaFragment is attached, so any player state held by
        // MediaPlayManager is shut down before this page starts.
        MediaPlayManager.onQUit()
        toImmersive()
        with(binding) {
            ivBack.offsetStatusBarMargin()
            ivBack.onLightClickListener {
                MediaPlayManager.onQUit()
                finish()
            }
        }

        val fragmentManager = supportFragmentManager

        // model and sid keep their defaults of -1 and empty if nothing was injected into them
        // before initView runs.
        val mediaFragment = MediaFragment.newInstance(model, sid)
        val beginTransaction = fragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fcvFragment, mediaFragment)
        // Reordering lets the FragmentManager optimise this replace with other pending operations;
        // commit() runs the transaction asynchronously, not right away.
        beginTransaction.setReorderingAllowed(true)
        beginTransaction.commit()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        MediaPlayManager.onQUit()
    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("preview_page")
    }
}
