/*
 * Binds the dialog_invite_share_rule layout, rooted in a BLConstraintLayout, exposing a ScrollView
 * and three BLTextViews. An instance is built only through bind, which the inflate overloads reach
 * after inflating. bind looks up the four children in order and throws with the first missing ID's
 * resource name instead of returning a partial binding. Once built, the references are final and
 * never change.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;

public final class DialogInviteShareRuleBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A ScrollView child found by its own ID, separate from the root; bind looks it up independently
   * of the three text views.
   */
  @NonNull
  public final ScrollView slInviteFriendsContent;

  @NonNull
  public final BLTextView tvButtonSure;

  @NonNull
  public final BLTextView tvInviteFriendsContent;

  @NonNull
  public final BLTextView tvInviteFriendsTitle;

  private DialogInviteShareRuleBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ScrollView slInviteFriendsContent, @NonNull BLTextView tvButtonSure,
      @NonNull BLTextView tvInviteFriendsContent, @NonNull BLTextView tvInviteFriendsTitle) {
    this.rootView = rootView;
    this.slInviteFriendsContent = slInviteFriendsContent;
    this.tvButtonSure = tvButtonSure;
    this.tvInviteFriendsContent = tvInviteFriendsContent;
    this.tvInviteFriendsTitle = tvInviteFriendsTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteShareRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params, which the caller is responsible for
    // placing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteShareRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated layout even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_invite_share_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteShareRuleBinding bind(@NonNull View rootView) {
    int id;
    // Order is slInviteFriendsContent, tvButtonSure, tvInviteFriendsContent, tvInviteFriendsTitle;
    // the first null ends the block with id still pointing at it.
    missingId: {
      id = R.id.slInviteFriendsContent;
      ScrollView slInviteFriendsContent = ViewFinder.findChildView(rootView, id);
      if (slInviteFriendsContent == null) {
        break missingId;
      }

      id = R.id.tvButtonSure;
      BLTextView tvButtonSure = ViewFinder.findChildView(rootView, id);
      if (tvButtonSure == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendsContent;
      BLTextView tvInviteFriendsContent = ViewFinder.findChildView(rootView, id);
      if (tvInviteFriendsContent == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendsTitle;
      BLTextView tvInviteFriendsTitle = ViewFinder.findChildView(rootView, id);
      if (tvInviteFriendsTitle == null) {
        break missingId;
      }

      return new DialogInviteShareRuleBinding((BLConstraintLayout) rootView,
          slInviteFriendsContent, tvButtonSure, tvInviteFriendsContent, tvInviteFriendsTitle);
    }
    // Built only on the failure path; the exception carries the resolved name, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
