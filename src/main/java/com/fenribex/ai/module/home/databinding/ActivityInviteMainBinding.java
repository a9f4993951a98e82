/*
 * Holds typed, final references to the sixteen required children of the activity_invite_main
 * layout, so callers reach them without repeated lookups. Either inflate overload passes a freshly
 * inflated root to bind. bind resolves each child by ID in a fixed order and builds the instance
 * only when all sixteen are present; otherwise it throws and names the first absent ID. The root
 * must be a ScrollView because bind casts it, and once built the object holds no mutable state.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;

public final class ActivityInviteMainBinding implements LayoutBinding {
  /**
   * Kept private and exposed only through getRoot, which hands callers the root already typed as a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final BLLinearLayout llInvite;

  @NonNull
  public final BLLinearLayout llUrl;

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
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked non-null by the time this runs.
   */
  private ActivityInviteMainBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView ivBack, @NonNull BLLinearLayout llInvite,
      @NonNull BLLinearLayout llUrl, @NonNull AppCompatTextView tvInviteCode,
      @NonNull AppCompatTextView tvInvitePeople, @NonNull BLTextView tvInvitePonit,
      @NonNull AppCompatTextView tvInviteRule, @NonNull AppCompatTextView tvInviteRuleDetail,
      @NonNull AppCompatTextView tvInviteurl, @NonNull BLTextView tvInviteurlCopy,
      @NonNull AppCompatTextView tvInviteurlTitle, @NonNull AppCompatTextView tvShareDownload,
      @NonNull AppCompatTextView tvSubtitle1, @NonNull AppCompatTextView tvSubtitle2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ivBack = ivBack;
    this.llInvite = llInvite;
    this.llUrl = llUrl;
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
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root comes back detached and the caller must
   * place it, for example with setContentView.
   */
  @NonNull
  public static ActivityInviteMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is always refused here and done by hand below, so the inflater returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_invite_main, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup stores its ID before searching, and a null result breaks out of the block and
    // skips the constructor. Example: if tvInviteRule is absent, the first seven lookups succeed,
    // id holds R.id.tvInviteRule at the break, and the message below names that ID.
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewFinder.findChildView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llInvite;
      BLLinearLayout llInvite = ViewFinder.findChildView(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.llUrl;
      BLLinearLayout llUrl = ViewFinder.findChildView(rootView, id);
      if (llUrl == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      AppCompatTextView tvInviteCode = ViewFinder.findChildView(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvInvitePeople;
      AppCompatTextView tvInvitePeople = ViewFinder.findChildView(rootView, id);
      if (tvInvitePeople == null) {
        break missingId;
      }

      id = R.id.tvInvitePonit;
      BLTextView tvInvitePonit = ViewFinder.findChildView(rootView, id);
      if (tvInvitePonit == null) {
        break missingId;
      }

      id = R.id.tvInviteRule;
      AppCompatTextView tvInviteRule = ViewFinder.findChildView(rootView, id);
      if (tvInviteRule == null) {
        break missingId;
      }

      id = R.id.tvInviteRuleDetail;
      AppCompatTextView tvInviteRuleDetail = ViewFinder.findChildView(rootView, id);
      if (tvInviteRuleDetail == null) {
        break missingId;
      }

      id = R.id.tvInviteurl;
      AppCompatTextView tvInviteurl = ViewFinder.findChildView(rootView, id);
      if (tvInviteurl == null) {
        break missingId;
      }

      id = R.id.tvInviteurlCopy;
      BLTextView tvInviteurlCopy = ViewFinder.findChildView(rootView, id);
      if (tvInviteurlCopy == null) {
        break missingId;
      }

      id = R.id.tvInviteurlTitle;
      AppCompatTextView tvInviteurlTitle = ViewFinder.findChildView(rootView, id);
      if (tvInviteurlTitle == null) {
        break missingId;
      }

      id = R.id.tvShareDownload;
      AppCompatTextView tvShareDownload = ViewFinder.findChildView(rootView, id);
      if (tvShareDownload == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      AppCompatTextView tvSubtitle1 = ViewFinder.findChildView(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      AppCompatTextView tvSubtitle2 = ViewFinder.findChildView(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a ScrollView.
      return new ActivityInviteMainBinding((ScrollView) rootView, bgImage, ivBack, llInvite, llUrl,
          tvInviteCode, tvInvitePeople, tvInvitePonit, tvInviteRule, tvInviteRuleDetail, tvInviteurl,
          tvInviteurlCopy, tvInviteurlTitle, tvShareDownload, tvSubtitle1, tvSubtitle2, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable error,
    // and it is computed only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the checks stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
