/*
 * When the content is a CoordinatorLayout, checkCoordinatorLayout turns off nested scrolling on
 * the kernel's refresh layout. It then registers a listener on every direct AppBarLayout child
 * that forwards that bar's offset state to offsetListener. Other content is left untouched, and
 * any throwable during setup is printed and swallowed.
 */
package com.scwang.smart.refresh.layout.util;

import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class DesignUtil{

	public static void checkCoordinatorLayout(final View content, final RefreshKernel listener, final CoordinatorLayoutListener offsetListener) {
		try {
			if (content instanceof CoordinatorLayout) {
				CoordinatorLayout coordinator = (CoordinatorLayout) content;
				listener.getRefreshLayout().setEnableNestedScroll(false);
				for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
					View child = coordinator.getChildAt(i);
					if (child instanceof AppBarLayout) {
						((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
							@Override
							public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
								// The first flag is true when the offset is 0 or more, meaning the
								// bar is fully expanded. The second is true when the offset plus
								// the total scroll range is 0 or less, meaning fully collapsed;
								// for example, range 200 with offset -200.
								offsetListener.onCoordinatorUpdate(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
							}
						});
					}
				}
			}
		}catch (Throwable e){
			e.printStackTrace();
		}
	}
}
