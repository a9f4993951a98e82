/*
 * Collects typed references to the nineteen required views of the activity_invite_main1 layout
 * under a ConstraintLayout root. These are an app bar, a collapsing toolbar, a title bar, two
 * images, two BLLinearLayout containers and twelve text views. Callers get an instance through
 * inflate or bind; inflate builds the tree and delegates to bind. bind checks each id in a fixed
 * order and stops with a NullPointerException naming the first one that is absent. Once built, the
 * object exposes only its final fields, plus the root through getRoot.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;

public final class ActivityInviteMain1Binding implements LayoutBinding {
  /**
   * The root itself; it is not looked up by id but taken from the argument given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final BLLinearLayout llInvite;

  @NonNull
  public final BLLinearLayout llUrl;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final AppCompatTextView tvInviteCode;

  @NonNull
  public final AppCompatTextView tvInvitePeople;

  @NonNull
  public final BLTextView tvInvitePonit;

  @NonNull
  public final AppCompatTextView tvInviteRule;

  @NonNull
  public final AppCompatTextView tvInviteRuleDetail;

  @NonNull
  public final AppCompatTextView tvInviteurl;

  @NonNull
  public final BLTextView tvInviteurlCopy;

  @NonNull
  public final AppCompatTextView tvInviteurlTitle;

  @NonNull
  public final AppCompatTextView tvShareDownload;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Every argument comes from bind after a successful lookup, so none of the nineteen view fields
   * can be null.
   */
  private ActivityInviteMain1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView bgImage,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull BLLinearLayout llInvite, @NonNull BLLinearLayout llUrl,
      @NonNull FrameLayout titleBar, @NonNull AppCompatTextView tvInviteCode,
      @NonNull AppCompatTextView tvInvitePeople, @NonNull BLTextView tvInvitePonit,
      @NonNull AppCompatTextView tvInviteRule, @NonNull AppCompatTextView tvInviteRuleDetail,
      @NonNull AppCompatTextView tvInviteurl, @NonNull BLTextView tvInviteurlCopy,
      @NonNull AppCompatTextView tvInviteurlTitle, @NonNull AppCompatTextView tvShareDownload,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgImage = bgImage;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBack = ivBack;
    this.llInvite = llInvite;
    this.llUrl = llUrl;
    this.titleBar = titleBar;
    this.tvInviteCode = tvInviteCode;
    this.tvInvitePeople = tvInvitePeople;
    this.tvInvitePonit = tvInvitePonit;
    this.tvInviteRule = tvInviteRule;
    this.tvInviteRuleDetail = tvInviteRuleDetail;
    this.tvInviteurl = tvInviteurl;
    this.tvInviteurlCopy = tvInviteurlCopy;
    this.tvInviteurlTitle = tvInviteurlTitle;
    this.tvShareDownload = tvShareDownload;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; the tree is built once and never replaced.
    return rootView;
  }

  @NonNull
  public static ActivityInviteMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent: the root comes back detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's root; attaching is done
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_invite_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the views only after the root has been added, so a failing bind leaves the root
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMain1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is recorded before its lookup, so at the break it identifies exactly the view that
    // was missing. The sequence below, from appBar to tvTitle, fixes which id is named when more
    // than one is gone.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewLookup.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewLookup.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewLookup.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewLookup.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The two BLLinearLayout containers are checked next; if llInvite is missing, llUrl and all
      // the text views are never looked up.
      id = R.id.llInvite;
      BLLinearLayout llInvite = ViewLookup.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.llUrl;
      BLLinearLayout llUrl = ViewLookup.findChildViewById(rootView, id);
      if (llUrl == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewLookup.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      AppCompatTextView tvInviteCode = ViewLookup.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvInvitePeople;
      AppCompatTextView tvInvitePeople = ViewLookup.findChildViewById(rootView, id);
      if (tvInvitePeople == null) {
        break missingId;
      }

      id = R.id.tvInvitePonit;
      BLTextView tvInvitePonit = ViewLookup.findChildViewById(rootView, id);
      if (tvInvitePonit == null) {
        break missingId;
      }

      id = R.id.tvInviteRule;
      AppCompatTextView tvInviteRule = ViewLookup.findChildViewById(rootView, id);
      if (tvInviteRule == null) {
        break missingId;
      }

      id = R.id.tvInviteRuleDetail;
      AppCompatTextView tvInviteRuleDetail = ViewLookup.findChildViewById(rootView, id);
      if (tvInviteRuleDetail == null) {
        break missingId;
      }

      // tvInviteurl, tvInviteurlCopy and tvInviteurlTitle are separate ids, and each needs its own
      // view in the layout.
      id = R.id.tvInviteurl;
      AppCompatTextView tvInviteurl = ViewLookup.findChildViewById(rootView, id);
      if (tvInviteurl == null) {
        break missingId;
      }

      id = R.id.tvInviteurlCopy;
      BLTextView tvInviteurlCopy = ViewLookup.findChildViewById(rootView, id);
      if (tvInviteurlCopy == null) {
        break missingId;
      }

      id = R.id.tvInviteurlTitle;
      AppCompatTextView tvInviteurlTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvInviteurlTitle == null) {
        break missingId;
      }

      id = R.id.tvShareDownload;
      AppCompatTextView tvShareDownload = ViewLookup.findChildViewById(rootView, id);
      if (tvShareDownload == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      AppCompatTextView tvSubtitle1 = ViewLookup.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      AppCompatTextView tvSubtitle2 = ViewLookup.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      // Last of the nineteen lookups; getting past it means the layout held every required view.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only now, so a missing view is reported ahead of a root that is not a
      // ConstraintLayout, which fails here with ClassCastException.
      return new ActivityInviteMain1Binding((ConstraintLayout) rootView, appBar, bgImage,
          collapsingToolbar, ivBack, llInvite, llUrl, titleBar, tvInviteCode, tvInvitePeople,
          tvInvitePonit, tvInviteRule, tvInviteRuleDetail, tvInviteurl, tvInviteurlCopy,
          tvInviteurlTitle, tvShareDownload, tvSubtitle1, tvSubtitle2, tvTitle);
    }
    // Turns the recorded id into a resource name like package:id/tvTitle for the message; an id
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
