/*
 * Connects the dialog_first_end_frame_guide layout to eight typed fields, including a PlayerBox, a
 * RoundedContainer, an image view and three text views under a BLConstraintLayout root. The
 * inflate overloads produce the view tree and route it into bind; callers holding a tree can call
 * bind directly. bind looks up the children in a fixed order and builds the instance only when all
 * are present. Because the constructor is private, bind is the only way to obtain an instance.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.RoundedContainer;
import com.fenribex.ai.module.create.video.R;
import com.ws.libs.media.player.PlayerBox;

public final class DialogFirstEndFrameGuideBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Found by ID under the root. It is a separate view from rootView, even though both are
   * BLConstraintLayout.
   */
  @NonNull
  public final BLConstraintLayout clGuideContainer;

  @NonNull
  public final BLImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuideBg;

  /**
   * A PlayerBox found by ID like any other child. This binding only looks it up and never
   * configures it.
   */
  @NonNull
  public final PlayerBox playerView;

  @NonNull
  public final RoundedContainer roundedContainer;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final BLTextView tvTryItNow;

  private DialogFirstEndFrameGuideBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clGuideContainer, @NonNull BLImageView ivClose,
      @NonNull AppCompatImageView ivGuideBg, @NonNull PlayerBox playerView,
      @NonNull RoundedContainer roundedContainer, @NonNull TextView tvGuideDesc,
      @NonNull TextView tvGuideTitle, @NonNull BLTextView tvTryItNow) {
    this.rootView = rootView;
    this.clGuideContainer = clGuideContainer;
    this.ivClose = ivClose;
    this.ivGuideBg = ivGuideBg;
    this.playerView = playerView;
    this.roundedContainer = roundedContainer;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
    this.tvTryItNow = tvTryItNow;
  }

  /**
   * Returns the BLConstraintLayout root given to bind, not clGuideContainer.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no container, no parent layout params, no attach.
   */
  @NonNull
  public static DialogFirstEndFrameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstEndFrameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching the view under attachToParent, while parent can still shape the layout
    // params.
    View root = inflater.inflate(R.layout.dialog_first_end_frame_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstEndFrameGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookup order is clGuideContainer, ivClose, ivGuideBg, playerView, roundedContainer,
    // tvGuideDesc, tvGuideTitle, tvTryItNow. If two children are missing, only the earlier one is
    // reported.
    missingId: {
      id = R.id.clGuideContainer;
      BLConstraintLayout clGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGuideContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      BLImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuideBg;
      AppCompatImageView ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.roundedContainer;
      RoundedContainer roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = R.id.tvGuideDesc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvTryItNow;
      BLTextView tvTryItNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItNow == null) {
        break missingId;
      }

      // The root is cast here, after all eight lookups. A root that is not a BLConstraintLayout
      // throws ClassCastException at this point, not the missing-view error.
      return new DialogFirstEndFrameGuideBinding((BLConstraintLayout) rootView, clGuideContainer,
          ivClose, ivGuideBg, playerView, roundedContainer, tvGuideDesc, tvGuideTitle, tvTryItNow);
    }
    // id still names the first missing child. For example, if playerView and tvTryItNow are both
    // absent, the message names only R.id.playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
