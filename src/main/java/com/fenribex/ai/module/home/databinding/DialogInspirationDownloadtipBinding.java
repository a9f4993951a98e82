/*
 * Binds the dialog_inspiration_downloadtip layout, whose root is a BLConstraintLayout, to seven
 * typed child references. Either inflate overload passes the new root to bind. bind resolves the
 * children by ID in a fixed order and builds the instance only when all seven exist; otherwise it
 * throws with the name of the first missing ID. Two children are typed as plain platform widgets,
 * a LinearLayout and TextViews, rather than AppCompat ones, so callers get only those APIs.
 */
package com.fenribex.ai.module.home.databinding;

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
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.home.R;

public final class DialogInspirationDownloadtipBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llDownloadprint;

  @NonNull
  public final TextView tvNoprint;

  /**
   * Filled from the ID tv_normaldownload, unlike the other fields, whose IDs match their names.
   */
  @NonNull
  public final TextView tvNormaldownload;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final BLLinearLayout viewMusic;

  /**
   * Private, so every instance comes from bind with all seven views checked non-null.
   */
  private DialogInspirationDownloadtipBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llDownloadprint,
      @NonNull TextView tvNoprint, @NonNull TextView tvNormaldownload,
      @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvTitle,
      @NonNull BLLinearLayout viewMusic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDownloadprint = llDownloadprint;
    this.tvNoprint = tvNoprint;
    this.tvNormaldownload = tvNormaldownload;
    this.tvPolicyTips = tvPolicyTips;
    this.tvTitle = tvTitle;
    this.viewMusic = viewMusic;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInspirationDownloadtipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInspirationDownloadtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand below; the inflater gets the parent only for layout params and
    // returns the layout root.
    View root = inflater.inflate(R.layout.dialog_inspiration_downloadtip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInspirationDownloadtipBinding bind(@NonNull View rootView) {
    int id;
    // Order: ivClose, llDownloadprint, tvNoprint, tv_normaldownload, tvPolicyTips, tvTitle,
    // viewMusic; a break leaves id at the first one not found.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDownloadprint;
      LinearLayout llDownloadprint = ViewFinder.findChildView(rootView, id);
      if (llDownloadprint == null) {
        break missingId;
      }

      id = R.id.tvNoprint;
      TextView tvNoprint = ViewFinder.findChildView(rootView, id);
      if (tvNoprint == null) {
        break missingId;
      }

      // Uses R.id.tv_normaldownload, so renaming that ID in the layout requires changing this
      // line, and a failure here reports the underscore name.
      id = R.id.tv_normaldownload;
      TextView tvNormaldownload = ViewFinder.findChildView(rootView, id);
      if (tvNormaldownload == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewFinder.findChildView(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMusic;
      BLLinearLayout viewMusic = ViewFinder.findChildView(rootView, id);
      if (viewMusic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a BLConstraintLayout.
      return new DialogInspirationDownloadtipBinding((BLConstraintLayout) rootView, ivClose,
          llDownloadprint, tvNoprint, tvNormaldownload, tvPolicyTips, tvTitle, viewMusic);
    }
    // Resolved only after a break, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
