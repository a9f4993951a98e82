/*
 * Holds direct references to the nine views of the avatar video item layout, so callers can reach
 * its buttons, images, tag text and visibility group without repeated lookups. As with the other
 * bindings, inflate puts the layout's views into a caller-supplied parent and binds against that
 * parent. bind resolves the views in a fixed order from any existing tree. A missing view stops
 * construction with an exception that names its resource, so a built instance never holds a null
 * view field.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;

public final class ItemCustomizeAvatarVideoBinding implements LayoutBinding {
  /**
   * The view lookups were made against. After inflate it is the caller's parent rather than a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLConstraintLayout btnAdd;

  @NonNull
  public final BLLinearLayout btnReplace;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references as one unit. It is
   * still a View, so it is found by id like the other children.
   */
  @NonNull
  public final Group groupCustomizeVideo;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCustomizeVideo;

  @NonNull
  public final ImageView ivCustomizeVideoMask;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final BLTextView tvTag;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemCustomizeAvatarVideoBinding(@NonNull View rootView,
      @NonNull BLConstraintLayout btnAdd, @NonNull BLLinearLayout btnReplace,
      @NonNull Group groupCustomizeVideo, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCustomizeVideo, @NonNull ImageView ivCustomizeVideoMask,
      @NonNull ImageView ivPlayer, @NonNull TextView tvAdd, @NonNull BLTextView tvTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnReplace = btnReplace;
    this.groupCustomizeVideo = groupCustomizeVideo;
    this.ivAdd = ivAdd;
    this.ivCustomizeVideo = ivCustomizeVideo;
    this.ivCustomizeVideoMask = ivCustomizeVideoMask;
    this.ivPlayer = ivPlayer;
    this.tvAdd = tvAdd;
    this.tvTag = tvTag;
  }

  /**
   * Returns the view given to bind, which after inflate is the parent group passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException with the message "parent" on a null parent, because the views are
   * attached into the parent and the parent is then the root for the lookups.
   */
  @NonNull
  public static ItemCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root attaches the inflated views to parent, which is why bind can then
    // find them under parent.
    inflater.inflate(R.layout.item_customize_avatar_video, parent);
    return ItemCustomizeAvatarVideoBinding.bind(parent);
  }

  @NonNull
  public static ItemCustomizeAvatarVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking it up, so a break leaves id naming the first view not
    // found. For example, if iv_customize_video is absent, the first four lookups succeed and the
    // fifth breaks out with id set to that view's id.
    missingId: {
      id = R.id.btn_add;
      BLConstraintLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      BLLinearLayout btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.group_customize_video;
      Group groupCustomizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomizeVideo == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_customize_video;
      ImageView ivCustomizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeVideo == null) {
        break missingId;
      }

      id = R.id.iv_customize_video_mask;
      ImageView ivCustomizeVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeVideoMask == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BLTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new ItemCustomizeAvatarVideoBinding(rootView, btnAdd, btnReplace, groupCustomizeVideo,
          ivAdd, ivCustomizeVideo, ivCustomizeVideoMask, ivPlayer, tvAdd, tvTag);
    }
    // Runs only after a break. The numeric id becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
