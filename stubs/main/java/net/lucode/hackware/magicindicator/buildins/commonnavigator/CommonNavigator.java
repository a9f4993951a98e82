// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served): a row of title views
// from its adapter with the adapter's indicator drawn over it; follows the pager and marks the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * init rebuilds the whole view tree from the adapter whenever the adapter is set, its data changes
 * or the navigator is attached, and then reapplies the current index. onLayout then records each
 * title's bounds, which the indicator and select's centring scroll both use. Adjust mode and
 * padding only set fields, so they take effect at the next init.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private HorizontalScrollView mScrollView;
  private LinearLayout mTitleContainer;
  private LinearLayout mIndicatorContainer;
  private IPagerIndicator mIndicator;
  private CommonNavigatorAdapter mAdapter;
  private boolean mAdjustMode;
  private boolean mReselectWhenLayout;
  private int mLeftPadding;
  private int mRightPadding;
  private int mCurrentIndex;
  private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
  private final List<PositionData> mPositionDataList = new ArrayList<>();
  private final DataSetObserver mObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      init();
    }
  };

  public CommonNavigator(Context context) { super(context); }

  public CommonNavigatorAdapter getAdapter() { return mAdapter; }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (mAdapter == adapter) return;
    if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
    mAdapter = adapter;
    if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
    init();
  }

  public LinearLayout getTitleContainer() { return mTitleContainer; }

  public boolean isAdjustMode() { return mAdjustMode; }

  public void setAdjustMode(boolean adjustMode) { mAdjustMode = adjustMode; }

  public void setReselectWhenLayout(boolean reselectWhenLayout) { mReselectWhenLayout = reselectWhenLayout; }

  public int getLeftPadding() { return mLeftPadding; }

  public void setLeftPadding(int leftPadding) { mLeftPadding = leftPadding; }

  public int getRightPadding() { return mRightPadding; }

  public void setRightPadding(int rightPadding) { mRightPadding = rightPadding; }

  private void init() {
    removeAllViews();
    mTitleViews.clear();
    FrameLayout content = new FrameLayout(getContext());
    mScrollView = null;
    if (mAdjustMode) {
      addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    } else {
      mScrollView = new HorizontalScrollView(getContext());
      mScrollView.setHorizontalScrollBarEnabled(false);
      mScrollView.setFillViewport(true);
      mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    mTitleContainer = new LinearLayout(getContext());
    mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
    mIndicatorContainer = new LinearLayout(getContext());
    content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mIndicator = null;
    if (mAdapter == null) return;
    int count = mAdapter.getCount();
    if (mCurrentIndex >= count) mCurrentIndex = Math.max(0, count - 1);
    for (int i = 0; i < count; i++) {
      IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
      mTitleViews.add(titleView);
      if (titleView instanceof View) {
        // In adjust mode each title gets weight 1 here, whereas CommonNavigator asks the adapter's
        // getTitleWeight for each title.
        LinearLayout.LayoutParams lp = mAdjustMode
            ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTitleContainer.addView((View) titleView, lp);
      }
    }
    mIndicator = mAdapter.getIndicator(getContext());
    if (mIndicator instanceof View) {
      mIndicatorContainer.addView((View) mIndicator,
          new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    select(mCurrentIndex);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mAdapter == null || mTitleContainer == null) return;
    mPositionDataList.clear();
    for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
      View v = mTitleContainer.getChildAt(i);
      PositionData data = new PositionData();
      data.mLeft = v.getLeft();
      data.mTop = v.getTop();
      data.mRight = v.getRight();
      data.mBottom = v.getBottom();
      if (v instanceof IMeasurablePagerTitleView) {
        IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
        data.mContentLeft = m.getContentLeft();
        data.mContentTop = m.getContentTop();
        data.mContentRight = m.getContentRight();
        data.mContentBottom = m.getContentBottom();
      } else {
        data.mContentLeft = data.mLeft;
        data.mContentTop = data.mTop;
        data.mContentRight = data.mRight;
        data.mContentBottom = data.mBottom;
      }
      mPositionDataList.add(data);
    }
    if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
    if (mReselectWhenLayout) select(mCurrentIndex);
  }

  private void select(int index) {
    int count = mTitleViews.size();
    for (int i = 0; i < count; i++) {
      IPagerTitleView titleView = mTitleViews.get(i);
      if (i == index) {
        titleView.onEnter(i, count, 1f, true);
        titleView.onSelected(i, count);
      } else {
        titleView.onLeave(i, count, 1f, true);
        titleView.onDeselected(i, count);
      }
    }
    if (mIndicator != null) mIndicator.onPageSelected(index);
    // The bar scrolls only when a page is selected, and only once onLayout has recorded positions.
    // CommonNavigator instead follows the pager while it is dragged by default.
    if (mScrollView != null && index >= 0 && index < mPositionDataList.size()) {
      PositionData data = mPositionDataList.get(index);
      mScrollView.smoothScrollTo(data.horizontalCenter() - mScrollView.getWidth() / 2, 0);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    int count = mTitleViews.size();
    if (positionOffset == 0f || position < 0 || position + 1 >= count) return;
    mTitleViews.get(position).onLeave(position, count, positionOffset, true);
    mTitleViews.get(position + 1).onEnter(position + 1, count, positionOffset, true);
  }

  @Override
  public void onPageSelected(int position) {
    mCurrentIndex = position;
    select(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
  }

  @Override
  public void notifyDataSetChanged() {
    init();
  }

  @Override
  public void onAttachToMagicIndicator() {
    init();
  }

  @Override
  public void onDetachFromMagicIndicator() {}
}
