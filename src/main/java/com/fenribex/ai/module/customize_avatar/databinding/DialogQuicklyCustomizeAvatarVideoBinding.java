/*
 * Wraps the inflated dialog_quickly_customize_avatar_video layout and holds a typed reference to
 * each of its sixteen public views plus the private root. Callers either use one of the two
 * inflate overloads, which both end in bind, or call bind on a view they already have. bind
 * resolves every view by id before the constructor runs, so no looked-up field of a built instance
 * is null. If any required id is absent, no instance is made and a NullPointerException names the
 * missing resource.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.customize_avatar.R;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAvatarIntroView;

public final class DialogQuicklyCustomizeAvatarVideoBinding implements LayoutBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also published as container.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout cameraCapture;

  /**
   * Not looked up by id: bind fills it with the root view itself, so container and getRoot()
   * return the same instance.
   */
  @NonNull
  public final BLConstraintLayout container;

  @NonNull
  public final CustomizeAvatarIntroView itemIntro;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSample1;

  @NonNull
  public final ImageView ivSample2;

  @NonNull
  public final ImageView ivSample3;

  @NonNull
  public final ImageView ivSample4;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ImageView ivVideoDuration;

  @NonNull
  public final ImageView ivVideoFormat;

  @NonNull
  public final LinearLayout llSample;

  @NonNull
  public final BLLinearLayout pictureSelect;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoFormat;

  @NonNull
  public final BLView viewVideoLimit;

  /**
   * Only bind calls this, after every lookup has succeeded; it just stores the references.
   */
  private DialogQuicklyCustomizeAvatarVideoBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout cameraCapture, @NonNull BLConstraintLayout container,
      @NonNull CustomizeAvatarIntroView itemIntro, @NonNull ImageView ivClose,
      @NonNull ImageView ivSample1, @NonNull ImageView ivSample2, @NonNull ImageView ivSample3,
      @NonNull ImageView ivSample4, @NonNull TextView ivTitle, @NonNull ImageView ivVideoDuration,
      @NonNull ImageView ivVideoFormat, @NonNull LinearLayout llSample,
      @NonNull BLLinearLayout pictureSelect, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoFormat, @NonNull BLView viewVideoLimit) {
    this.rootView = rootView;
    this.cameraCapture = cameraCapture;
    this.container = container;
    this.itemIntro = itemIntro;
    this.ivClose = ivClose;
    this.ivSample1 = ivSample1;
    this.ivSample2 = ivSample2;
    this.ivSample3 = ivSample3;
    this.ivSample4 = ivSample4;
    this.ivTitle = ivTitle;
    this.ivVideoDuration = ivVideoDuration;
    this.ivVideoFormat = ivVideoFormat;
    this.llSample = llSample;
    this.pictureSelect = pictureSelect;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoFormat = tvVideoFormat;
    this.viewVideoLimit = viewVideoLimit;
  }

  /**
   * Narrows the interface's return type to BLConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built without a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogQuicklyCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is wanted, then adds the view by hand;
   * passing parent still lets the inflater create layout params for the root from it. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogQuicklyCustomizeAvatarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quickly_customize_avatar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a BLConstraintLayout containing every id below; a root of another type
   * fails with ClassCastException once the cast is reached.
   */
  @NonNull
  public static DialogQuicklyCustomizeAvatarVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; id is
    // assigned before each lookup so that, at the jump, it still holds the id that was not found.
    missingId: {
      id = R.id.camera_capture;
      BLLinearLayout cameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapture == null) {
        break missingId;
      }

      // The cast runs only after camera_capture is found, so a layout missing that view reports
      // the missing id rather than a cast failure.
      BLConstraintLayout container = (BLConstraintLayout) rootView;

      id = R.id.item_intro;
      CustomizeAvatarIntroView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sample_1;
      ImageView ivSample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample1 == null) {
        break missingId;
      }

      id = R.id.iv_sample_2;
      ImageView ivSample2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample2 == null) {
        break missingId;
      }

      id = R.id.iv_sample_3;
      ImageView ivSample3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample3 == null) {
        break missingId;
      }

      id = R.id.iv_sample_4;
      ImageView ivSample4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample4 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase names; each must match the name in the layout exactly, or
      // the lookup returns null and bind throws.
      id = R.id.ivVideoDuration;
      ImageView ivVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDuration == null) {
        break missingId;
      }

      id = R.id.ivVideoFormat;
      ImageView ivVideoFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFormat == null) {
        break missingId;
      }

      id = R.id.ll_sample;
      LinearLayout llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) {
        break missingId;
      }

      id = R.id.picture_select;
      BLLinearLayout pictureSelect = ViewBindings.findChildViewById(rootView, id);
      if (pictureSelect == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoFormat;
      TextView tvVideoFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFormat == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both camera_capture and iv_close are missing, the
      // message names camera_capture and iv_close is never checked.
      id = R.id.viewVideoLimit;
      BLView viewVideoLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoLimit == null) {
        break missingId;
      }

      return new DialogQuicklyCustomizeAvatarVideoBinding((BLConstraintLayout) rootView,
          cameraCapture, container, itemIntro, ivClose, ivSample1, ivSample2, ivSample3, ivSample4,
          ivTitle, ivVideoDuration, ivVideoFormat, llSample, pictureSelect, tvVideoDuration,
          tvVideoFormat, viewVideoLimit);
    }
    // getResourceName turns the int id into its full package:id/name form, so the message shows a
    // readable entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
