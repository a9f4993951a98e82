// Stand-in for BackgroundLibrary's BLConstraintLayout (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
  public BLConstraintLayout(Context context) { super(context); }

  public BLConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
