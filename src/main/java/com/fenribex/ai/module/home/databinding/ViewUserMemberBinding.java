/*
 * Wraps the view_user_member layout, rooted in a RoundedContainer, in a holder of five typed
 * children: an icon, a MaxWidthLinearLayout, a BLTextView and two text views. Both inflate
 * overloads route into bind, which resolves each id against the root in order. bind either builds
 * the binding or throws with the name of the first unresolved id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.MaxWidthLinearLayout;
import com.fenribex.ai.module.common.widget.RoundedContainer;
import com.fenribex.ai.module.home.R;

public final class ViewUserMemberBinding implements LayoutBinding {
  /**
   * Typed RoundedContainer; bind casts the supplied view to this class, so a layout with a
   * different root fails there with a ClassCastException.
   */
  @NonNull
  private final RoundedContainer rootView;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final MaxWidthLinearLayout llVip;

  @NonNull
  public final BLTextView tvGetPro;

  @NonNull
  public final AppCompatTextView tvNotVip;

  @NonNull
  public final AppCompatTextView tvVipTips;

  /**
   * Private; the only caller is bind, after each child has been checked non-null.
   */
  private ViewUserMemberBinding(@NonNull RoundedContainer rootView, @NonNull ImageView ivVipIcon,
      @NonNull MaxWidthLinearLayout llVip, @NonNull BLTextView tvGetPro,
      @NonNull AppCompatTextView tvNotVip, @NonNull AppCompatTextView tvVipTips) {
    this.rootView = rootView;
    this.ivVipIcon = ivVipIcon;
    this.llVip = llVip;
    this.tvGetPro = tvGetPro;
    this.tvNotVip = tvNotVip;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public RoundedContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater; addView below performs it on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_user_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.llVip;
      MaxWidthLinearLayout llVip = ViewFinder.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tvGetPro;
      BLTextView tvGetPro = ViewFinder.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tvNotVip;
      AppCompatTextView tvNotVip = ViewFinder.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      id = R.id.tvVipTips;
      AppCompatTextView tvVipTips = ViewFinder.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      return new ViewUserMemberBinding((RoundedContainer) rootView, ivVipIcon, llVip, tvGetPro,
          tvNotVip, tvVipTips);
    }
    // With ivVipIcon, llVip and tvGetPro resolved but tvNotVip null, id stays at R.id.tvNotVip, so
    // the message names that resource rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
