/*
 * Binds the message-box screen layout. After inflation, bind resolves each required child by id
 * and stores it as a final field, turning the included notification-tip view into its own binding
 * along the way. Lookups run in declaration order and stop at the first absent id. That id is
 * reported by resource name in a NullPointerException, and getRoot returns the ConstraintLayout
 * the lookups started from.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.msgbox.R;

/**
 * Holds nine public fields plus the private root; none can be null after bind returns.
 */
public final class ActivityMsgboxBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  /**
   * Binding of the included notification-tip layout, built from the view found under
   * layoutNotifyTip.
   */
  @NonNull
  public final ViewNotificationTipBinding layoutNotifyTip;

  @NonNull
  public final LinearLayout llTitlebar;

  @NonNull
  public final TabLayout tlTypes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 vpMsgbox;

  private ActivityMsgboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClean, @NonNull AppCompatImageView ivClose,
      @NonNull AnimatedWebpImageView ivDataLoading,
      @NonNull ViewNotificationTipBinding layoutNotifyTip, @NonNull LinearLayout llTitlebar,
      @NonNull TabLayout tlTypes, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull ViewPager2 vpMsgbox) {
    this.rootView = rootView;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.ivDataLoading = ivDataLoading;
    this.layoutNotifyTip = layoutNotifyTip;
    this.llTitlebar = llTitlebar;
    this.tlTypes = tlTypes;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vpMsgbox = vpMsgbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument inflate never touches
    // the parent in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from it without attaching. getRoot therefore stays the inflated view.
    View root = inflater.inflate(R.layout.activity_msgbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgboxBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup. When one lookup returns null, the break
    // leaves id naming exactly that child for the error message below.
    missingId: {
      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewFinder.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.layoutNotifyTip;
      View layoutNotifyTip = ViewFinder.findChildViewById(rootView, id);
      if (layoutNotifyTip == null) {
        break missingId;
      }
      ViewNotificationTipBinding binding_layoutNotifyTip = ViewNotificationTipBinding.bind(layoutNotifyTip);

      id = R.id.llTitlebar;
      LinearLayout llTitlebar = ViewFinder.findChildViewById(rootView, id);
      if (llTitlebar == null) {
        break missingId;
      }

      id = R.id.tlTypes;
      TabLayout tlTypes = ViewFinder.findChildViewById(rootView, id);
      if (tlTypes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewFinder.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vpMsgbox;
      ViewPager2 vpMsgbox = ViewFinder.findChildViewById(rootView, id);
      if (vpMsgbox == null) {
        break missingId;
      }

      return new ActivityMsgboxBinding((ConstraintLayout) rootView, ivClean, ivClose,
          ivDataLoading, binding_layoutNotifyTip, llTitlebar, tlTypes, tvTitle, vLine, vpMsgbox);
    }
    // getResourceName gives the full package:type/entry name of the missing id. For example, a
    // layout lacking vpMsgbox fails only after the eight earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
