/*
 * Wraps the inflated activity_personal_info layout, exposing its root ConstraintLayout and
 * thirteen child views, among them an inner BLConstraintLayout, image views and plain or BL text
 * views. The inflate overloads produce the root view and delegate to bind. bind checks the
 * thirteen ids in a fixed order and constructs the binding only when every one resolves. The first
 * absent id stops the lookups and is reported through a NullPointerException. The instance stores
 * nothing beyond these references, all fixed at construction.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class ActivityPersonalInfoBinding implements LayoutBinding {
  /**
   * Kept private and set once; getRoot returns it, so the root is always reached through that
   * method rather than a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from the root: the root itself is a plain ConstraintLayout, while this inner
   * container is a BLConstraintLayout looked up by R.id.clContent.
   */
  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivNicknameArrowRight;

  @NonNull
  public final ImageView ivPersonalInfoTitleArrowRight;

  @NonNull
  public final BLTextView tvAccountCancel;

  @NonNull
  public final BLTextView tvChangeAvatar;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPersonalInfoTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes every argument already checked to be
   * non-null.
   */
  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clContent, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivNicknameArrowRight,
      @NonNull ImageView ivPersonalInfoTitleArrowRight, @NonNull BLTextView tvAccountCancel,
      @NonNull BLTextView tvChangeAvatar, @NonNull TextView tvIdNumber, @NonNull TextView tvIdTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvNickname,
      @NonNull TextView tvPersonalInfoTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivNicknameArrowRight = ivNicknameArrowRight;
    this.ivPersonalInfoTitleArrowRight = ivPersonalInfoTitleArrowRight;
    this.tvAccountCancel = tvAccountCancel;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvIdNumber = tvIdNumber;
    this.tvIdTitle = tvIdTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvNickname = tvNickname;
    this.tvPersonalInfoTitle = tvPersonalInfoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the returned view is the layout root. The
   * parent, if given, still supplies layout params, and addView runs only on request. Passing true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return to the code after this labeled block, with id still set to
    // the lookup that returned null.
    missingId: {
      id = R.id.clContent;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNicknameArrowRight;
      ImageView ivNicknameArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameArrowRight == null) {
        break missingId;
      }

      id = R.id.ivPersonalInfoTitleArrowRight;
      ImageView ivPersonalInfoTitleArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoTitleArrowRight == null) {
        break missingId;
      }

      id = R.id.tvAccountCancel;
      BLTextView tvAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancel == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      BLTextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvIdTitle;
      TextView tvIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoTitle;
      TextView tvPersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, clContent, ivAvatar,
          ivBack, ivNicknameArrowRight, ivPersonalInfoTitleArrowRight, tvAccountCancel,
          tvChangeAvatar, tvIdNumber, tvIdTitle, tvNameTitle, tvNickname, tvPersonalInfoTitle,
          tvTitle);
    }
    // For example, if clContent through tvIdNumber are found but tvIdTitle is not, id equals
    // R.id.tvIdTitle and the message ends with its resource name. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
