/*
 * Holds direct references to the eleven views of the avatar intro item layout, so callers can use
 * them without repeated lookups. A binding comes from one of two paths. inflate adds the layout's
 * views to a parent you supply and then binds against that parent. bind works on a view tree that
 * is already inflated. Either way, bind resolves every view by id in a fixed order and stops at
 * the first id it cannot find. So any instance that gets built has all of its view fields set.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.customize_avatar.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ItemCustomizeAvatarIntroBinding implements LayoutBinding {
  /**
   * The view the lookups were made against. After inflate this is the caller's parent group, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clOperator;

  @NonNull
  public final BLView clOperatorBg;

  @NonNull
  public final ImageView ivBottomPause;

  @NonNull
  public final ImageView ivBottomPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View vSpace;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ItemCustomizeAvatarIntroBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOperator, @NonNull BLView clOperatorBg,
      @NonNull ImageView ivBottomPause, @NonNull ImageView ivBottomPlay, @NonNull ImageView ivPlay,
      @NonNull LoadingView lvLoading, @NonNull PlayerBox player, @NonNull SeekBar seekBar,
      @NonNull TextView tvCurrent, @NonNull TextView tvDuration, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clOperator = clOperator;
    this.clOperatorBg = clOperatorBg;
    this.ivBottomPause = ivBottomPause;
    this.ivBottomPlay = ivBottomPlay;
    this.ivPlay = ivPlay;
    this.lvLoading = lvLoading;
    this.player = player;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views go straight into it, and it then acts as the
   * root for the lookups. A null parent throws NullPointerException with the message "parent"
   * before anything is inflated.
   */
  @NonNull
  public static ItemCustomizeAvatarIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent, so the views bind
    // searches for are now inside parent.
    inflater.inflate(R.layout.item_customize_avatar_intro, parent);
    return ItemCustomizeAvatarIntroBinding.bind(parent);
  }

  /**
   * Throws instead of returning a partial binding when any required view is absent from under
   * rootView.
   */
  @NonNull
  public static ItemCustomizeAvatarIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // holding exactly that missing view's id. For example, if seekBar is absent, the first seven
    // lookups succeed, the eighth breaks out, and the exception names the seekBar resource.
    missingId: {
      id = R.id.cl_operator;
      ConstraintLayout clOperator = ViewBindings.findChildViewById(rootView, id);
      if (clOperator == null) {
        break missingId;
      }

      id = R.id.cl_operator_bg;
      BLView clOperatorBg = ViewBindings.findChildViewById(rootView, id);
      if (clOperatorBg == null) {
        break missingId;
      }

      id = R.id.ivBottomPause;
      ImageView ivBottomPause = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPause == null) {
        break missingId;
      }

      id = R.id.ivBottomPlay;
      ImageView ivBottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPlay == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ItemCustomizeAvatarIntroBinding(rootView, clOperator, clOperatorBg, ivBottomPause,
          ivBottomPlay, ivPlay, lvLoading, player, seekBar, tvCurrent, tvDuration, vSpace);
    }
    // Runs only after a break, since a successful bind returns inside the block. getResourceName
    // turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
