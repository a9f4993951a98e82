/*
 * Implements RecentlyUsedService under /picture_selector/recently_used. It builds the fragment
 * with RecentlyUsedFragment.newInstance and only stores both callbacks for whoever reads them.
 */
package com.luck.pictureselector

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.service.RecentlyUsedService
import com.luck.pictureselector.ui.assets.RecentlyUsedFragment

@Route(path = "/picture_selector/recently_used")
class RecentlyUsedHelper : RecentlyUsedService {
	override var moreClickListener: ((View) -> Unit)? = null

	override fun getRecentlyUsedFragment(type: Int): Fragment {
		return RecentlyUsedFragment.newInstance(type)
	}

	/**
	 * The getter and setter only read and write showListener, so this acts as a plain stored
	 * property.
	 */
	override var show: ((Boolean) -> Unit)?
		get() = showListener
		set(value) {
			showListener = value
		}

	private var showListener: ((Boolean) -> Unit)? = null

	override fun init(context: Context?) {
	}
}
