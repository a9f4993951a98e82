// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator, not served): where a title sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
  public int mLeft;
  public int mTop;
  public int mRight;
  public int mBottom;
  public int mContentLeft;
  public int mContentTop;
  public int mContentRight;
  public int mContentBottom;

  public int horizontalCenter() { return mLeft + (mRight - mLeft) / 2; }
}
