/*
 * Binds fragment_main_inspiration, a ConstraintLayout holding an AnimatedWebpImageView, a
 * MagicIndicator, a ViewPager2 and a ViewStub, to typed fields. The inflate overloads build the
 * tree, and bind looks up four children in a fixed order. It throws with the name of the first
 * missing id. All four are required, the stub included.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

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

public final class FragmentMainInspirationBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final MagicIndicator tlTaskType;

  @NonNull
  public final ViewPager2 vpMainInspiration;

  /**
   * Holds the stub found at bind time. A ViewStub replaces itself in its parent when inflated, so
   * this field never points to the layout it inflates.
   */
  @NonNull
  public final ViewStub vsUnavailable;

  private FragmentMainInspirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull MagicIndicator tlTaskType,
      @NonNull ViewPager2 vpMainInspiration, @NonNull ViewStub vsUnavailable) {
    this.rootView = rootView;
    this.ivDataLoading = ivDataLoading;
    this.tlTaskType = tlTaskType;
    this.vpMainInspiration = vpMainInspiration;
    this.vsUnavailable = vsUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView follows the detached
    // inflate.
    View root = inflater.inflate(R.layout.fragment_main_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainInspirationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // Checks run in the order ivDataLoading, tlTaskType, vpMainInspiration, vsUnavailable, and a
      // break leaves id on the first one absent.
      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading =
          ViewFinder.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.tlTaskType;
      MagicIndicator tlTaskType = ViewFinder.findChildViewById(rootView, id);
      if (tlTaskType == null) {
        break missingId;
      }

      id = R.id.vpMainInspiration;
      ViewPager2 vpMainInspiration = ViewFinder.findChildViewById(rootView, id);
      if (vpMainInspiration == null) {
        break missingId;
      }

      id = R.id.vsUnavailable;
      ViewStub vsUnavailable = ViewFinder.findChildViewById(rootView, id);
      if (vsUnavailable == null) {
        break missingId;
      }

      // Constructed only when all four lookups return non-null.
      return new FragmentMainInspirationBinding((ConstraintLayout) rootView, ivDataLoading,
          tlTaskType, vpMainInspiration, vsUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
