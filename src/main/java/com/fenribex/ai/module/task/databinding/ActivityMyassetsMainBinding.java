/*
 * Wraps the activity_myassets_main layout: inflate creates the view tree, and bind looks up four
 * child views by id. Only when all four are found does bind build an instance whose public fields
 * give typed access to them. Callers can either inflate a fresh tree or bind one that already
 * exists. Both routes end in bind, which throws if any child is absent.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.task.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyassetsMainBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final ViewPager2 viewpagerAsset;

  /**
   * Private, so bind is the only caller, and every field is set from a lookup that has already
   * passed its null check.
   */
  private ActivityMyassetsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull CommonToolbarLayout toolbar, @NonNull ViewPager2 viewpagerAsset) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewpagerAsset = viewpagerAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyassetsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyassetsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myassets_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyassetsMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first missing view.
    // For example, if toolbar is absent, flLayout and magicIndicator were found, viewpagerAsset is
    // never searched, and the message names toolbar.
    int id;
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagerAsset;
      ViewPager2 viewpagerAsset = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAsset == null) {
        break missingId;
      }

      return new ActivityMyassetsMainBinding((ConstraintLayout) rootView, flLayout, magicIndicator,
          toolbar, viewpagerAsset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
