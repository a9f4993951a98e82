/*
 * Binds item_invite_gift, a ConstraintLayout root with a close image, a gift background image and
 * a LinearLayout of text. bind looks the three up in that order, keeping the current ID in id.
 * This lets the labeled block exit on the first null and report that ID. The constructor runs only
 * when all three were found.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemInviteGiftBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGiftbg;

  @NonNull
  public final LinearLayout llText;

  private ItemInviteGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGiftbg,
      @NonNull LinearLayout llText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGiftbg = ivGiftbg;
    this.llText = llText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is looked up under iv_close, while the other two IDs are camel case; the
      // field name does not affect the lookup.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGiftbg;
      AppCompatImageView ivGiftbg = ViewFinder.findChildViewById(rootView, id);
      if (ivGiftbg == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewFinder.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      return new ItemInviteGiftBinding((ConstraintLayout) rootView, ivClose, ivGiftbg, llText);
    }
    // getResourceName gives the package-qualified name of the ID for the message rather than the
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
