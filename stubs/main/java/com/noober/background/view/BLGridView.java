// Stand-in for BackgroundLibrary's BLGridView (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLGridView extends android.widget.GridView {
  public BLGridView(Context context) { super(context); }

  public BLGridView(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLGridView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
