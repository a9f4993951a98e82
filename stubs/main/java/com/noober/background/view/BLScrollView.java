// Stand-in for BackgroundLibrary's BLScrollView (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLScrollView extends android.widget.ScrollView {
  public BLScrollView(Context context) { super(context); }

  public BLScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
