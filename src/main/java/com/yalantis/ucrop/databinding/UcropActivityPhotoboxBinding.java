/*
 * Gives the single-item crop layout typed access to its views: a UCropView and its frame, a
 * PlayerBox, a SeekBar, a Group, several TextViews and two plain spacing views. inflate loads the
 * layout unattached, optionally adds it to a parent, then calls bind. bind resolves seventeen
 * child IDs in a fixed sequence and throws a NullPointerException naming the first one it does not
 * find. The root ConstraintLayout is exposed both through getRoot and through ucropPhotobox.
 * Fields are final, so the binding describes the tree as it was when bind ran.
 */
package com.yalantis.ucrop.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLTextView;
import com.ws.libs.media.player.PlayerBox;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.UCropView;

public final class UcropActivityPhotoboxBinding implements LayoutBinding {
  /**
   * Same object as ucropPhotobox; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for vSpaceTop.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PlayerBox player;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to every view it references, so
   * those views are shown or hidden together.
   */
  @NonNull
  public final Group playerControl;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ConstraintLayout rlOperate;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final BLTextView tvSure;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final ConstraintLayout ucropPhotobox;

  @NonNull
  public final View vSpaceTop;

  /**
   * Private; bind is the only caller, and it passes each argument only after its lookup succeeded.
   */
  private UcropActivityPhotoboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout controlsWrapper, @NonNull ImageView imageViewLogo,
      @NonNull ImageView ivPlay, @NonNull View line, @NonNull PlayerBox player,
      @NonNull Group playerControl, @NonNull SeekBar progress, @NonNull ConstraintLayout rlOperate,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCancel, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration, @NonNull TextView tvReset, @NonNull BLTextView tvSure,
      @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull ConstraintLayout ucropPhotobox, @NonNull View vSpaceTop) {
    this.rootView = rootView;
    this.controlsWrapper = controlsWrapper;
    this.imageViewLogo = imageViewLogo;
    this.ivPlay = ivPlay;
    this.line = line;
    this.player = player;
    this.playerControl = playerControl;
    this.progress = progress;
    this.rlOperate = rlOperate;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.ucropPhotobox = ucropPhotobox;
    this.vSpaceTop = vSpaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropActivityPhotoboxBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; when a lookup returns null, the break leaves the block with
    // this value intact for the error message.
    int id;
    missingId: {
      // The order here fixes which view is reported when several are missing; controls_wrapper is
      // checked first.
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // The ID names mix styles, such as ivPlay and tv_reset, and each must match an ID in this
      // layout's tree, or the lookup returns null and bind throws.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The Group is found by ID like any other child; a null here aborts bind just as for a
      // normal view.
      id = R.id.playerControl;
      Group playerControl = ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      ConstraintLayout rlOperate = ViewBindings.findChildViewById(rootView, id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      BLTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The cast comes after sixteen lookups but before vSpaceTop, so a wrong root type throws
      // ClassCastException even if vSpaceTop is also missing.
      ConstraintLayout ucropPhotobox = (ConstraintLayout) rootView;

      id = R.id.vSpaceTop;
      View vSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTop == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; the root is passed twice, as rootView
      // and as ucropPhotobox.
      return new UcropActivityPhotoboxBinding((ConstraintLayout) rootView, controlsWrapper,
          imageViewLogo, ivPlay, line, player, playerControl, progress, rlOperate, toolbarTitle,
          tvCancel, tvCurrent, tvDuration, tvReset, tvSure, ucrop, ucropFrame, ucropPhotobox,
          vSpaceTop);
    }
    // A missing ucrop_frame, for example, leaves id at R.id.ucrop_frame, so the message ends in
    // id/ucrop_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
