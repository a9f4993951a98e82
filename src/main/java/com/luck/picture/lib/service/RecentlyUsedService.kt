/*
 * Declares a routed provider that supplies a recently used fragment by type and two settable
 * callbacks; historyAssetsService() looks it up through ServiceRouter.
 */
package com.luck.picture.lib.service

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import router.ServiceRouter

interface RecentlyUsedService : IProvider {
	fun getRecentlyUsedFragment(type: Int): Fragment
	var moreClickListener: ((View) -> Unit)?
	var show: ((Boolean) -> Unit)?
}

inline fun historyAssetsService(): RecentlyUsedService? {
	return ServiceRouter.getInstance().getService(RecentlyUsedService::class.java) as RecentlyUsedService?
}
