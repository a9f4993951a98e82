/*
 * Binds the group_select_item_button layout, a ConstraintLayout root, to typed fields for two
 * image views, a LinearLayout and a TextView. It also exposes the root a second time as
 * groupBtnContainer. inflate builds the tree and passes its root to bind. bind takes the container
 * from the root, then looks up four child ids in order, throwing a NullPointerException naming the
 * first one that comes back null.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.R;

public final class GroupSelectItemButtonBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout groupBtnContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSubscribeTag;

  @NonNull
  public final LinearLayout llGroupButton;

  @NonNull
  public final TextView tvText;

  private GroupSelectItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupBtnContainer, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSubscribeTag, @NonNull LinearLayout llGroupButton,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.groupBtnContainer = groupBtnContainer;
    this.ivIcon = ivIcon;
    this.ivSubscribeTag = ivSubscribeTag;
    this.llGroupButton = llGroupButton;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSelectItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSelectItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.group_select_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSelectItemButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is needed for this step, and id is assigned before any break can occur, so the error
      // path always has a real id. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup.
      ConstraintLayout groupBtnContainer = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscribeTag;
      ImageView ivSubscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeTag == null) {
        break missingId;
      }

      id = R.id.llGroupButton;
      LinearLayout llGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (llGroupButton == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast again for rootView, and both fields end up pointing at the same instance.
      return new GroupSelectItemButtonBinding((ConstraintLayout) rootView, groupBtnContainer, ivIcon,
          ivSubscribeTag, llGroupButton, tvText);
    }
    // Example: if ivIcon and ivSubscribeTag resolve but llGroupButton does not, id is
    // R.id.llGroupButton, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
