// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not served): builds a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Every setter writes into one GradientDrawable as it goes, so build hands back that same instance
 * each time.
 */
public class DrawableCreator {
  public enum Shape { Rectangle, Oval, Line, Ring }

  public static class Builder {
    private final GradientDrawable drawable = new GradientDrawable();
    private int strokeColor;
    private float strokeWidth;

    public Builder setShape(Shape shape) {
      drawable.setShape(shape.ordinal());
      return this;
    }

    public Builder setSolidColor(int color) {
      drawable.setColor(color);
      return this;
    }

    public Builder setCornersRadius(float radius) {
      drawable.setCornerRadius(radius);
      return this;
    }

    public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
      drawable.setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
      return this;
    }

    public Builder setStrokeWidth(float width) {
      strokeWidth = width;
      drawable.setStroke(Math.round(width), strokeColor);
      return this;
    }

    public Builder setStrokeColor(int color) {
      strokeColor = color;
      drawable.setStroke(Math.round(strokeWidth), color);
      return this;
    }

    public Drawable build() {
      return drawable;
    }
  }
}
