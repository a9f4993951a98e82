// Stand-in for RealtimeBlurView (com.github.mmin18, not served): a plain view whose blur step hands on to
// glide-transformations' FastBlur.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class RealtimeBlurView extends View {
  private float mBlurRadius;

  public RealtimeBlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The radius is always 10dp here and attrs are ignored, whereas the library reads
    // realtimeBlurRadius from attrs and uses 10dp only as its default.
    mBlurRadius = 10 * context.getResources().getDisplayMetrics().density;
  }

  protected void blur(Bitmap bitmapToBlur, Bitmap blurredBitmap) {
    Bitmap blurred = FastBlur.blur(bitmapToBlur, Math.max(1, (int) mBlurRadius), false);
    new Canvas(blurredBitmap).drawBitmap(blurred, null, new Rect(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight()), null);
  }
}
