/*
 * Gives typed, final references to the twenty-one named children of the view_video_interact layout
 * plus its ConstraintLayout root. The children include avatar, follow and like images, three
 * Lottie animation views, a FlowLayout, an ExpandableTextView2 and a set of text and tag views.
 * inflate builds the tree from R.layout.view_video_interact and hands it to bind, which resolves
 * every id in a fixed order under the root. The instance is constructed only when all ids are
 * found; a missing one aborts with a NullPointerException naming it. A caller therefore gets
 * either every field non-null or no instance at all.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.ExpandableTextView2;
import com.fenribex.ai.module.common.widget.FlowLayout;
import com.fenribex.ai.module.home.R;

public final class ViewVideoInteractBinding implements LayoutBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout only after every
   * child lookup has succeeded.
   */
  private final ConstraintLayout rootView;

  public final BLImageView ivAvatar;

  public final AppCompatImageView ivFollow;

  public final AppCompatImageView ivLike;

  /**
   * laDisLike, laFollow and laLike are LottieAnimationView fields kept apart from the
   * AppCompatImageView fields ivFollow and ivLike, and bind requires both kinds to be present.
   */
  public final LottieAnimationView laDisLike;

  public final LottieAnimationView laFollow;

  public final LottieAnimationView laLike;

  public final FlowLayout labelsLayout;

  public final LinearLayout llBottom;

  public final LinearLayout lltexts;

  public final RelativeLayout rlInteractBar;

  public final BLTextView tvDetailTag;

  public final AppCompatTextView tvDownload;

  public final AppCompatTextView tvEffectTag;

  public final BLTextView tvGePic;

  public final BLTextView tvGeVideo;

  /**
   * tvGeVideo1 is a distinct BLTextView with its own id, not an alias of tvGeVideo; each is looked
   * up and null-checked separately.
   */
  public final BLTextView tvGeVideo1;

  public final AppCompatTextView tvLikesCount;

  /**
   * Typed as AppCompatImageView despite the tv prefix, so text setters are not available on it.
   */
  public final AppCompatImageView tvMore;

  /**
   * Declared with the common widget package's ExpandableTextView2 type rather than a platform
   * TextView.
   */
  public final ExpandableTextView2 tvPrompt;

  public final AppCompatTextView tvShare;

  public final AppCompatTextView tvUsername;

  private ViewVideoInteractBinding(ConstraintLayout rootView, BLImageView ivAvatar,
      AppCompatImageView ivFollow, AppCompatImageView ivLike, LottieAnimationView laDisLike,
      LottieAnimationView laFollow, LottieAnimationView laLike, FlowLayout labelsLayout,
      LinearLayout llBottom, LinearLayout lltexts, RelativeLayout rlInteractBar,
      BLTextView tvDetailTag, AppCompatTextView tvDownload, AppCompatTextView tvEffectTag,
      BLTextView tvGePic, BLTextView tvGeVideo, BLTextView tvGeVideo1,
      AppCompatTextView tvLikesCount, AppCompatImageView tvMore, ExpandableTextView2 tvPrompt,
      AppCompatTextView tvShare, AppCompatTextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivLike = ivLike;
    this.laDisLike = laDisLike;
    this.laFollow = laFollow;
    this.laLike = laLike;
    this.labelsLayout = labelsLayout;
    this.llBottom = llBottom;
    this.lltexts = lltexts;
    this.rlInteractBar = rlInteractBar;
    this.tvDetailTag = tvDetailTag;
    this.tvDownload = tvDownload;
    this.tvEffectTag = tvEffectTag;
    this.tvGePic = tvGePic;
    this.tvGeVideo = tvGeVideo;
    this.tvGeVideo1 = tvGeVideo1;
    this.tvLikesCount = tvLikesCount;
    this.tvMore = tvMore;
    this.tvPrompt = tvPrompt;
    this.tvShare = tvShare;
    this.tvUsername = tvUsername;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching by delegating to the three-argument overload.
   */
  public static ViewVideoInteractBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewVideoInteractBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so inflation can use it for layout params while attaching stays off here;
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in declaration order and stops at the first missing one, so when several views
   * are absent only the earliest in this sequence is reported.
   */
  public static ViewVideoInteractBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it at the failed id; e.g. a layout
    // lacking tvShare but holding every view before it fails with the name of R.id.tvShare.
    missingId: {
      id = R.id.ivAvatar;
      BLImageView ivAvatar = ViewFinder.findChildView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      AppCompatImageView ivFollow = ViewFinder.findChildView(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewFinder.findChildView(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.laDisLike;
      LottieAnimationView laDisLike = ViewFinder.findChildView(rootView, id);
      if (laDisLike == null) {
        break missingId;
      }

      id = R.id.laFollow;
      LottieAnimationView laFollow = ViewFinder.findChildView(rootView, id);
      if (laFollow == null) {
        break missingId;
      }

      id = R.id.laLike;
      LottieAnimationView laLike = ViewFinder.findChildView(rootView, id);
      if (laLike == null) {
        break missingId;
      }

      id = R.id.labelsLayout;
      FlowLayout labelsLayout = ViewFinder.findChildView(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewFinder.findChildView(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lltexts;
      LinearLayout lltexts = ViewFinder.findChildView(rootView, id);
      if (lltexts == null) {
        break missingId;
      }

      id = R.id.rlInteractBar;
      RelativeLayout rlInteractBar = ViewFinder.findChildView(rootView, id);
      if (rlInteractBar == null) {
        break missingId;
      }

      id = R.id.tvDetailTag;
      BLTextView tvDetailTag = ViewFinder.findChildView(rootView, id);
      if (tvDetailTag == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewFinder.findChildView(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvEffectTag;
      AppCompatTextView tvEffectTag = ViewFinder.findChildView(rootView, id);
      if (tvEffectTag == null) {
        break missingId;
      }

      id = R.id.tvGePic;
      BLTextView tvGePic = ViewFinder.findChildView(rootView, id);
      if (tvGePic == null) {
        break missingId;
      }

      id = R.id.tvGeVideo;
      BLTextView tvGeVideo = ViewFinder.findChildView(rootView, id);
      if (tvGeVideo == null) {
        break missingId;
      }

      id = R.id.tvGeVideo1;
      BLTextView tvGeVideo1 = ViewFinder.findChildView(rootView, id);
      if (tvGeVideo1 == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      AppCompatTextView tvLikesCount = ViewFinder.findChildView(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatImageView tvMore = ViewFinder.findChildView(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      ExpandableTextView2 tvPrompt = ViewFinder.findChildView(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewFinder.findChildView(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewFinder.findChildView(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new ViewVideoInteractBinding((ConstraintLayout) rootView, ivAvatar, ivFollow, ivLike,
          laDisLike, laFollow, laLike, labelsLayout, llBottom, lltexts, rlInteractBar, tvDetailTag,
          tvDownload, tvEffectTag, tvGePic, tvGeVideo, tvGeVideo1, tvLikesCount, tvMore, tvPrompt,
          tvShare, tvUsername);
    }
    // getResourceName yields the package-qualified name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
