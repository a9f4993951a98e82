/*
 * Wraps the inflated activity_new_guide layout, holding its root ConstraintLayout, a back image, a
 * PlayerBox and a title text. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves the three children in order and builds the instance only if none is missing;
 * otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.mine.R;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityNewGuideBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the reference is held here; nothing in this class starts, configures or releases the
   * player.
   */
  @NonNull
  public final PlayerBox playerView;

  @NonNull
  public final TextView tvTitle;

  private ActivityNewGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PlayerBox playerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the layout root is what gets returned, and it is added to
   * the parent only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityNewGuideBinding((ConstraintLayout) rootView, ivBack, playerView, tvTitle);
    }
    // id keeps the value of the failed step. For example, a missing playerView after ivBack is
    // found reports the resource name of R.id.playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
