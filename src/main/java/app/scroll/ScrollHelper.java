/*
 * Static helpers that decide whether a content view can still scroll, plus an Interpolator for
 * animations. canChildScrollUp and canChildScrollDown walk from a view down to the visible child
 * under a touch point. They use isPointInChild to move the point into child coordinates and
 * srl_tag markers to stop the search. isScrollableView and isNestedScrollable classify views by
 * type. Each instance is an interpolator whose mode selects a quadratic ease-out or a normalized
 * viscous-fluid curve, with constants computed once by the static block; density from system
 * display metrics drives px2dp and dp2px.
 */
package app.scroll;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.kernel.R;

public class ScrollHelper implements Interpolator {
	public ScrollHelper(int mode) {
		super();
		this.mode = mode;
	}


	public static float px2dp(int pixel){
		return pixel/ density;
	}
	public static int dp2px(float dp){
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
		// 10dp at density 2.75 gives 27.5+0.5, which is 28px.
		return (int)(dp* density +0.5f);
	}

	/**
	 * Refresh components are rejected before the type checks, so they never count even if they
	 * also implement a scrolling interface.
	 */
	public static boolean isNestedScrollable(View content) {
		if (content instanceof RefreshComponent) {
			return false;
		}
		return isScrollableView(content) || content instanceof ViewPager || content instanceof NestedScrollingParent;
	}

	/**
	 * 视图可见且仍可向下滚动时返回 false；否则递归检查触点所在的子视图（fixed、fixed-top 标记的子视图返回 false），
	 * 最后返回 boolWeb 或视图能否向上滚动。
	 * @return boolean
	 */
	public static boolean canChildScrollUp(View content, @Nullable  PointF pt, boolean boolWeb) {
		if (content.canScrollVertically(1) && content.getVisibility() == View.VISIBLE) {
			return false;
		}
		// Scrollable views are not searched into; only plain containers are descended. Children
		// are tried from the last index down, so a later child overlapping an earlier one is
		// chosen first.
		if (content instanceof ViewGroup && pt != null && !isScrollableView(content)) {
			ViewGroup viewGroup = ((ViewGroup)content);
			for (int i = viewGroup.getChildCount(); i > 0 ; i--) {
				View child = viewGroup.getChildAt(i-1);
				PointF ptChild = new PointF();
				if (isPointInChild(viewGroup, child, pt.x, pt.y, ptChild)) {
					Object tag = child.getTag(R.id.srl_tag);
					if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
						return false;
					}
					// pt is shifted into the child's coordinates for the recursive call and
					// shifted back afterwards, so the caller's point is unchanged on return.
					pt.offset(ptChild.x,ptChild.y);
					boolean canScrollUp = canChildScrollUp(child, pt, boolWeb);
					pt.offset(-ptChild.x,-ptChild.y);
					return canScrollUp;
				}
			}
		}
		// When no child under the point decides, boolWeb forces true; otherwise the result is
		// whether this view can still scroll toward its top.
		return boolWeb || content.canScrollVertically(-1);
	}

	/**
	 * 视图可见且仍可向上滚动时返回 false；否则递归检查触点所在的子视图（fixed、fixed-bottom 标记的子视图返回 false）。
	 * @return boolean
	 */
	public static boolean canChildScrollDown(View content, @Nullable  PointF pt) {
		if (content.canScrollVertically(-1) && content.getVisibility() == View.VISIBLE) {
			return false;
		}
		// Unlike canChildScrollUp, this also descends into scrollable views when a point is given.
		if (content instanceof ViewGroup && pt != null) {
			ViewGroup viewGroup = ((ViewGroup)content);
			for (int i = viewGroup.getChildCount(); i > 0 ; i--) {
				View child = viewGroup.getChildAt(i-1);
				PointF ptChild = new PointF();
				if (isPointInChild(viewGroup, child, pt.x, pt.y, ptChild)) {
					Object tag = child.getTag(R.id.srl_tag);
					if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
						return false;
					}
					pt.offset(ptChild.x,ptChild.y);
					boolean canScrollDown = canChildScrollDown(child, pt);
					pt.offset(-ptChild.x,-ptChild.y);
					return canScrollDown;
				}
			}
		}
		// If no child decides, the result is true regardless of this view's own scroll state.
		return true;
	}
	public static boolean isScrollableView(View content) {
		if (content instanceof RefreshComponent) {
			return false;
		}
		return content instanceof AbsListView
				|| content instanceof ScrollView
				|| content instanceof NestedScrollingChild
				|| content instanceof WebView
				|| content instanceof ScrollingView;
	}

	public static void scrollAbsListBy(AbsListView listView, int deltaY) {
		listView.scrollListBy(deltaY);
	}

	@SuppressWarnings("SuspiciousNameCombination")
	public static boolean isPointInChild(View parent, View child, float x, float y, PointF ptOut){
		if(child.getVisibility()!= View.VISIBLE){
			return false;
		}
		float[] point = {x,y};
		// Converts parent coordinates into child-local ones by adding the parent's scroll offset
		// and subtracting the child's position; for example, x=50, scrollX=0 and left=30 give 20.
		point[0]+=parent.getScrollX() - child.getLeft();
		point[1]+=parent.getScrollY() - child.getTop();
		boolean isInView = point[0] >= 0 && point[1] >= 0
				&& point[0] < child.getWidth()
				&& point[1] < child.getHeight();
		if(isInView && ptOut != null){
			// ptOut receives the offset to add, not the local point, so callers can apply and undo
			// it; in the example above it is 20-50, which is -30.
			ptOut.set(point[0] - x, point[1] - y);
		}
		return isInView;
	}

	/**
	 * Sends a vertical fling according to the concrete view type; a view of any other type is left
	 * untouched.
	 */
	public static void flingView(View scrollView,int velocityY){
		if (scrollView instanceof ScrollView) {
			((ScrollView) scrollView).fling(velocityY);
			return;
		}
		if (scrollView instanceof AbsListView) {
			((AbsListView) scrollView).fling(velocityY);
			return;
		}
		if (scrollView instanceof WebView) {
			((WebView) scrollView).flingScroll(0,velocityY);
			return;
		}
		if (scrollView instanceof NestedScrollView) {
			((NestedScrollView) scrollView).fling(velocityY);
			return;
		}
		if (scrollView instanceof RecyclerView) {
			((RecyclerView) scrollView).fling(0,velocityY);
			return;
		}
	}

	public static int measureHeight(View header) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A zero parent spec is UNSPECIFIED. A positive lp.width is therefore measured exactly,
		// while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int heightSpec;
		// Only a positive height is used as an exact size; zero, MATCH_PARENT and WRAP_CONTENT
		// measure the header at its natural height.
		if (lpHeight > 0) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
			heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		header.measure(widthSpec, heightSpec);
		return header.getMeasuredHeight();
	}

	public static final float scaleFactor;
	public static final float scaleOffset;

	@Override
	public float getInterpolation(float input) {
		// Quadratic ease-out; for example, input 0.5 gives 1-0.25, which is 0.75.
		if (mode == easeOutMode) {
			return 1 - (1 - input) * (1 - input);
		} else {
			// scaleFactor stretches the curve so that input 1 maps to about 1, and scaleOffset is
			// added only to positive results.
			float interpolated = scaleFactor * viscousFluid(input);
			if (interpolated > 0) {
				interpolated += scaleOffset;
			}
			return interpolated;
		}
	}

	/**
	 * The input is scaled by 8. Below 1 the curve is x minus (1-e^-x), which reaches 1/e at x=1.
	 * Above that it climbs exponentially from 1/e toward 1, continuing the first piece without a
	 * jump.
	 */
	public static float viscousFluid(float x) {
		x *= 8;
		if (x < 1) {
			x -= (1 - (float) Math.exp(-x));
		} else {
			float start = 0.36787944117f;   // 1/e == exp(-1)
			x = 1 - (float) Math.exp(1 - x);
			x = start + x * (1 - start);
		}
		return x;
	}


	static {
		// viscousFluid(1) evaluates at x=8 to 1/e + (1-e^-7)(1-1/e), about 0.9994, so scaleFactor
		// is about 1.0006. scaleOffset is zero in exact arithmetic and only absorbs float
		// rounding.
		scaleFactor = 1f / viscousFluid(1);
		scaleOffset = 1f - scaleFactor * viscousFluid(1);
	}

	public static int easeOutMode = 1;
	public static int defaultMode = 0;
	/**
	 * Read once at class load from system resources, so it follows the system display metrics
	 * rather than any particular Context.
	 */
	public static float density = Resources.getSystem().getDisplayMetrics().density;
	/**
	 * Compared against easeOutMode; any other value selects the viscous-fluid curve.
	 */
	public int mode;
}
