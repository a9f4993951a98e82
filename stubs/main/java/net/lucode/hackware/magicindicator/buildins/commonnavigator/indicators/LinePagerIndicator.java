// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served): a rounded line
// under the selected title, moving with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private int mMode;
  private float mLineHeight;
  private float mLineWidth;
  private float mRoundRadius;
  private float mXOffset;
  private float mYOffset;
  private List<Integer> mColors = new ArrayList<>();
  private List<PositionData> mPositionDataList = new ArrayList<>();
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF mLineRect = new RectF();
  private int mPosition;
  private float mOffset;

  public LinePagerIndicator(Context context) {
    super(context);
    mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  private float left(PositionData d) {
    if (mMode == MODE_WRAP_CONTENT) return d.mContentLeft + mXOffset;
    if (mMode == MODE_EXACTLY) return d.horizontalCenter() - mLineWidth / 2;
    return d.mLeft + mXOffset;
  }

  private float right(PositionData d) {
    if (mMode == MODE_WRAP_CONTENT) return d.mContentRight - mXOffset;
    if (mMode == MODE_EXACTLY) return d.horizontalCenter() + mLineWidth / 2;
    return d.mRight - mXOffset;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Out-of-range positions draw nothing here; the library imitates a title beyond the list.
    if (mPositionDataList.isEmpty() || mPosition >= mPositionDataList.size()) return;
    PositionData current = mPositionDataList.get(Math.max(0, mPosition));
    PositionData next = mPositionDataList.get(Math.min(mPositionDataList.size() - 1, Math.max(0, mPosition) + 1));
    // Ends move linearly; the library's start and end interpolators, linear by default, have no
    // setters here.
    mLineRect.left = left(current) + (left(next) - left(current)) * mOffset;
    mLineRect.right = right(current) + (right(next) - right(current)) * mOffset;
    mLineRect.bottom = getHeight() - mYOffset;
    mLineRect.top = mLineRect.bottom - mLineHeight;
    // No colour blend toward the next title, which the library does while scrolling.
    if (!mColors.isEmpty()) mPaint.setColor(mColors.get(Math.max(0, mPosition) % mColors.size()));
    canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    mPosition = position;
    mOffset = positionOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    // The library ignores selection; here the line jumps when no scroll is under way.
    if (mOffset == 0f) {
      mPosition = position;
      invalidate();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    mPositionDataList = dataList;
    invalidate();
  }

  public int getMode() { return mMode; }

  public void setMode(int mode) { mMode = mode; }

  public float getLineHeight() { return mLineHeight; }

  public void setLineHeight(float lineHeight) { mLineHeight = lineHeight; }

  public float getLineWidth() { return mLineWidth; }

  public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }

  public float getRoundRadius() { return mRoundRadius; }

  public void setRoundRadius(float roundRadius) { mRoundRadius = roundRadius; }

  public float getXOffset() { return mXOffset; }

  public void setXOffset(float xOffset) { mXOffset = xOffset; }

  public float getYOffset() { return mYOffset; }

  public void setYOffset(float yOffset) { mYOffset = yOffset; }

  public List<Integer> getColors() { return mColors; }

  public void setColors(Integer... colors) { mColors = Arrays.asList(colors); }
}
