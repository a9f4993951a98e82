/*
 * Routed UserService. Its login records the AGENT entrance and opens LoginActivity for a result
 * once the privacy prompt lets it through. createGoogleLoginControl returns a plain new object,
 * and signOut does nothing.
 */
package com.fenribex.ai.module.account.service

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.helper.arouter.tryShowPrivacyAgree
import com.fenribex.ai.module.common.service.UserService
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.login.LoginTrack

@Route(path = "/module_account/user_service")
class UserServiceImpl : UserService {
    override fun createGoogleLoginControl(activity: BaseActivity): Any {
        return Any()
    }

    override fun login(activity: Activity, requestCode: Int) {
        // This is set before the privacy prompt, so the entrance is recorded even if the lambda
        // below never runs.
        LoginTrack.currentLoginEntrance = LoginEntrance.AGENT
        tryShowPrivacyAgree(activity) {
            // requestCode is passed through unchanged, so the caller can match the login result in
            // onActivityResult.
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
        }
    }

    override fun signOut(control: Any) {

    }
}
