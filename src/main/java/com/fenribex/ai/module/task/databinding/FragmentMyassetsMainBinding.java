/*
 * Gives typed access to the fragment_myassets_main layout: its root ConstraintLayout, the
 * MagicIndicator and the ViewPager2 stored as viewpagerAsset. Each inflate overload creates the
 * tree and calls bind, which resolves magicIndicator before viewpagerAsset and constructs the
 * binding only when both are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.task.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMyassetsMainBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewpagerAsset;

  private FragmentMyassetsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewpagerAsset) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewpagerAsset = viewpagerAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyassetsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyassetsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_myassets_main, parent, false);
    if (attachToParent) {
      // Adding the view only here, after inflating with attachToRoot false, makes root the
      // layout's own top element in both cases, so bind always receives the view it expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyassetsMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpagerAsset;
      ViewPager2 viewpagerAsset = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAsset == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; any other root type fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentMyassetsMainBinding((ConstraintLayout) rootView, magicIndicator,
          viewpagerAsset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
