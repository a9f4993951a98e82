/*
 * Gives typed access to the views of the item_create_video_config layout: two image views, a
 * LinearLayout and a text view. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves the four children by id in a fixed order and constructs the object only when
 * all four are present; otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id. Every field is final and assigned once in the private constructor, so bind
 * is the only way to get an instance.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.create.video.R;

public final class ItemCreateVideoConfigBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivConfigIcon;

  @NonNull
  public final AppCompatImageView ivSubscribeTag;

  @NonNull
  public final LinearLayout llConfigItem;

  @NonNull
  public final TextView tvConfigText;

  private ItemCreateVideoConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivConfigIcon, @NonNull AppCompatImageView ivSubscribeTag,
      @NonNull LinearLayout llConfigItem, @NonNull TextView tvConfigText) {
    this.rootView = rootView;
    this.ivConfigIcon = ivConfigIcon;
    this.ivSubscribeTag = ivSubscribeTag;
    this.llConfigItem = llConfigItem;
    this.tvConfigText = tvConfigText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.item_create_video_config, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateVideoConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup writes id first, so a break carries that id to the error path; for example, a
    // layout lacking llConfigItem and tvConfigText reports llConfigItem because it is checked
    // first.
    missingId: {
      id = R.id.ivConfigIcon;
      AppCompatImageView ivConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscribeTag;
      AppCompatImageView ivSubscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeTag == null) {
        break missingId;
      }

      id = R.id.llConfigItem;
      LinearLayout llConfigItem = ViewBindings.findChildViewById(rootView, id);
      if (llConfigItem == null) {
        break missingId;
      }

      id = R.id.tvConfigText;
      TextView tvConfigText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigText == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // throws a ClassCastException after all four children were found.
      return new ItemCreateVideoConfigBinding((ConstraintLayout) rootView, ivConfigIcon,
          ivSubscribeTag, llConfigItem, tvConfigText);
    }
    // Builds the error text from the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
