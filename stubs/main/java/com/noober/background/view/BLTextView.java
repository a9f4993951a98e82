// Stand-in for BackgroundLibrary's BLTextView (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLTextView extends androidx.appcompat.widget.AppCompatTextView {
  public BLTextView(Context context) { super(context); }

  public BLTextView(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
