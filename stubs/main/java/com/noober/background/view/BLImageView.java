// Stand-in for BackgroundLibrary's BLImageView (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLImageView extends androidx.appcompat.widget.AppCompatImageView {
  public BLImageView(Context context) { super(context); }

  public BLImageView(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
