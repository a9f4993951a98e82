// Stand-in for BackgroundLibrary's BLEditText (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLEditText extends androidx.appcompat.widget.AppCompatEditText {
  public BLEditText(Context context) { super(context); }

  public BLEditText(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
