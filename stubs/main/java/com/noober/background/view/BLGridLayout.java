// Stand-in for BackgroundLibrary's BLGridLayout (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLGridLayout extends android.widget.GridLayout {
  public BLGridLayout(Context context) { super(context); }

  public BLGridLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLGridLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
