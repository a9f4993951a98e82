/*
 * Binds the fragment_new_inspiration layout, whose ConstraintLayout root holds four required
 * members: a loading image, an indicator, a pager and a ViewStub. inflate builds the tree and
 * passes it to bind. bind looks the four ids up in a fixed order and either returns a filled,
 * immutable instance or throws naming the first id that came back null.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewInspirationBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  /**
   * This member is named tabLayout but typed as MagicIndicator, and bind fetches it with that
   * type.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * A ViewStub can be inflated only once, and afterwards it is removed from its parent. After
   * that, this field still refers to the stub, not to the view that replaced it, so use the view
   * returned by inflate.
   */
  @NonNull
  public final ViewStub vsUnavailable;

  private FragmentNewInspirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager2 viewPager2, @NonNull ViewStub vsUnavailable) {
    this.rootView = rootView;
    this.ivDataLoading = ivDataLoading;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
    this.vsUnavailable = vsUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and the parent is used only for layout params. When
    // attachToParent is true, addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_new_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewInspirationBinding bind(@NonNull View rootView) {
    int id;
    // The same first-missing rule applies here. If viewPager2 is absent, id holds R.id.viewPager2
    // when the block is left, and that name goes into the exception after the two earlier lookups
    // are discarded.
    missingId: {
      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewBinder.requireView(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBinder.requireView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBinder.requireView(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.vsUnavailable;
      ViewStub vsUnavailable = ViewBinder.requireView(rootView, id);
      if (vsUnavailable == null) {
        break missingId;
      }

      return new FragmentNewInspirationBinding((ConstraintLayout) rootView, ivDataLoading, tabLayout,
          viewPager2, vsUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
