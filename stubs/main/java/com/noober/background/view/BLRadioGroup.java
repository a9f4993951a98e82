// Stand-in for BackgroundLibrary's BLRadioGroup (com.noober.background, not served): the plain view it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLRadioGroup extends android.widget.RadioGroup {
  public BLRadioGroup(Context context) { super(context); }

  public BLRadioGroup(Context context, AttributeSet attrs) { super(context, attrs); }
}
