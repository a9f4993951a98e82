/*
 * Gives typed access to the views of the fragment_discord_community layout, so callers need no id
 * lookups of their own. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves twelve child views by id in a fixed order, stops at the first one that is absent
 * and throws with that view's resource name. A successful bind casts the root to ConstraintLayout
 * and stores every reference in a final field, so a binding never holds only part of the views.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;
import com.ws.libs.common.widget.LoadingView;

/**
 * Implements LayoutBinding through getRoot; the constructor is private, so instances come only
 * from the static bind and inflate methods.
 */
public final class FragmentDiscordCommunityBinding implements LayoutBinding {
  /**
   * The root that bind searched, kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, whose position comes from the views it references in the layout
   * rather than from its own size.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLFrameLayout btnJoinNow;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * contentGroup and errorGroup are ConstraintLayout Groups; a visibility set on a Group is
   * applied to each view it references, so one call switches a whole section.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final AppCompatTextView tvCreditsGiftBag;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvInternalBeta;

  @NonNull
  public final AppCompatTextView tvProductCoCreation;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only stores references, because bind has already checked each one for null before calling it.
   */
  private FragmentDiscordCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull BLFrameLayout btnJoinNow, @NonNull BLTextView btnRetry,
      @NonNull Group contentGroup, @NonNull Group errorGroup, @NonNull AppCompatImageView ivError,
      @NonNull LoadingView lvLoading, @NonNull AppCompatTextView tvCreditsGiftBag,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvInternalBeta,
      @NonNull AppCompatTextView tvProductCoCreation, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnJoinNow = btnJoinNow;
    this.btnRetry = btnRetry;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.lvLoading = lvLoading;
    this.tvCreditsGiftBag = tvCreditsGiftBag;
    this.tvError = tvError;
    this.tvInternalBeta = tvInternalBeta;
    this.tvProductCoCreation = tvProductCoCreation;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's layout attributes; the
   * caller adds the view to a container later.
   */
  @NonNull
  public static FragmentDiscordCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscordCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // is always false, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_discord_community, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the exception comes after the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscordCommunityBinding bind(@NonNull View rootView) {
    // Always holds the id being checked, so after a failed lookup it names exactly that view for
    // the message below.
    int id;
    // A null result breaks out of this labeled block and skips all later lookups, so the order
    // here decides which view is reported; with both btnRetry and tvTitle absent, btnRetry is
    // named.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = R.id.btnJoinNow;
      BLFrameLayout btnJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNow == null) {
        break missingId;
      }
      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }
      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }
      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }
      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }
      id = R.id.tvCreditsGiftBag;
      AppCompatTextView tvCreditsGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsGiftBag == null) {
        break missingId;
      }
      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.tvInternalBeta;
      AppCompatTextView tvInternalBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBeta == null) {
        break missingId;
      }
      id = R.id.tvProductCoCreation;
      AppCompatTextView tvProductCoCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCoCreation == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException instead of the message below.
      return new FragmentDiscordCommunityBinding((ConstraintLayout) rootView, barrier, btnJoinNow,
          btnRetry, contentGroup, errorGroup, ivError, lvLoading, tvCreditsGiftBag, tvError,
          tvInternalBeta, tvProductCoCreation, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing btnJoinNow is reported
    // as the package name followed by ":id/btnJoinNow".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException for a layout that lacks a required id; no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
