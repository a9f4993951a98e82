// Stand-in for BackgroundLibrary's BLRadioButton (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
  public BLRadioButton(Context context) { super(context); }

  public BLRadioButton(Context context, AttributeSet attrs) { super(context, attrs); }

  public BLRadioButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
