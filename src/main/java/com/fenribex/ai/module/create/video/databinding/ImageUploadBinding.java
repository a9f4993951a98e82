/*
 * Wraps one inflated image_upload layout and exposes its child views as typed final fields, so
 * callers reach them without repeated lookups. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required child by id. It either returns a populated instance
 * through the private constructor or throws with the first id it could not find, so it never
 * passes a null child to the constructor. The root must be a BLConstraintLayout, since bind casts
 * it to that type.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.create.video.R;
import com.fenribex.ai.module.create.video.widget.LoadingAnimatedLayout;

public final class ImageUploadBinding implements LayoutBinding {
  @Override
  @androidx.annotation.NonNull
  public BLConstraintLayout getRoot() {
    // Returns the root held since construction, so each call yields the same object that bind
    // received.
    return rootView;
  }

  /**
   * Kept private and reached only through getRoot, unlike the child views, which are public
   * fields.
   */
  private final BLConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a view that bind found
   * under the matching R.id entry, so pointing a field at a different view means building a new
   * binding.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout clUploadSuccessContainer;

  @androidx.annotation.NonNull
  public final BLLinearLayout imageUploadDefaultContainer;

  @androidx.annotation.NonNull
  public final BLLinearLayout imageUploadLoadingContainer;

  /**
   * Declared as plain View, so bind puts no subtype requirement on the view under this id, and
   * callers get only View methods without a cast.
   */
  @androidx.annotation.NonNull
  public final View imageUploadSpace;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivAddPhotoIconLeft;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivCancelUpdate;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivImageUploadIcon;

  @androidx.annotation.NonNull
  public final BLImageView ivImageUploadLeftBg;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivImageUploadLeftPreview;

  @androidx.annotation.NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @androidx.annotation.NonNull
  public final BLImageView ivImageUploadRightBg;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivImageUploadRightPreview;

  /**
   * The left and right delete and replace views share the BLImageView type, and each is found by
   * its own id, so every one of the four must exist in the layout for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final BLImageView ivLeftDelete;

  @androidx.annotation.NonNull
  public final BLImageView ivLeftReplace;

  @androidx.annotation.NonNull
  public final BLImageView ivRightDelete;

  @androidx.annotation.NonNull
  public final BLImageView ivRightReplace;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivSwitch;

  @androidx.annotation.NonNull
  public final LoadingAnimatedLayout leftLoadingAnimatedLayout;

  /**
   * A ConstraintLayout Group is itself a child view with an id, so bind looks it up and
   * null-checks it like the other fields.
   */
  @androidx.annotation.NonNull
  public final Group leftPreviewGroup;

  @androidx.annotation.NonNull
  public final LinearLayout llImageUploadLeftAddHeadFrame;

  @androidx.annotation.NonNull
  public final LinearLayout llImageUploadRightAddTailFrame;

  @androidx.annotation.NonNull
  public final LinearLayout llImageUploadSwitchButton;

  /**
   * Declared as the AppCompat LinearLayoutCompat, while the three ll fields above are plain
   * LinearLayout, so code handling these containers cannot treat their declared types as
   * interchangeable.
   */
  @androidx.annotation.NonNull
  public final LinearLayoutCompat loadTextLayout;

  @androidx.annotation.NonNull
  public final LoadingAnimatedLayout rightLoadingAnimatedLayout;

  @androidx.annotation.NonNull
  public final Group rightPreviewGroup;

  @androidx.annotation.NonNull
  public final TextView tvAddLastFrame;

  @androidx.annotation.NonNull
  public final TextView tvAddLastOptional;

  @androidx.annotation.NonNull
  public final TextView tvAddStartFrame;

  @androidx.annotation.NonNull
  public final TextView tvImageUploadDesc;

  @androidx.annotation.NonNull
  public final TextView tvImageUploadText;

  @androidx.annotation.NonNull
  public final TextView tvImgUpdateTips;

  @androidx.annotation.NonNull
  public final TextView tvRequired;

  /**
   * Both uploaded containers share the root's BLConstraintLayout type but are separate children
   * found by their own ids, not the root itself.
   */
  @androidx.annotation.NonNull
  public final BLConstraintLayout uploadedLeftContainer;

  @androidx.annotation.NonNull
  public final BLConstraintLayout uploadedRightContainer;

  /**
   * Private, so instances come only from bind, which passes each child here only after its null
   * check; the assignments below do no checking of their own.
   */
  private ImageUploadBinding(@androidx.annotation.NonNull BLConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clUploadSuccessContainer,
      @androidx.annotation.NonNull BLLinearLayout imageUploadDefaultContainer,
      @androidx.annotation.NonNull BLLinearLayout imageUploadLoadingContainer,
      @androidx.annotation.NonNull View imageUploadSpace,
      @androidx.annotation.NonNull AppCompatImageView ivAddPhotoIconLeft,
      @androidx.annotation.NonNull AppCompatImageView ivCancelUpdate,
      @androidx.annotation.NonNull AppCompatImageView ivImageUploadIcon,
      @androidx.annotation.NonNull BLImageView ivImageUploadLeftBg,
      @androidx.annotation.NonNull AppCompatImageView ivImageUploadLeftPreview,
      @androidx.annotation.NonNull AnimatedWebpImageView ivImageUploadLoading,
      @androidx.annotation.NonNull BLImageView ivImageUploadRightBg,
      @androidx.annotation.NonNull AppCompatImageView ivImageUploadRightPreview,
      @androidx.annotation.NonNull BLImageView ivLeftDelete,
      @androidx.annotation.NonNull BLImageView ivLeftReplace,
      @androidx.annotation.NonNull BLImageView ivRightDelete,
      @androidx.annotation.NonNull BLImageView ivRightReplace,
      @androidx.annotation.NonNull AppCompatImageView ivSwitch,
      @androidx.annotation.NonNull LoadingAnimatedLayout leftLoadingAnimatedLayout,
      @androidx.annotation.NonNull Group leftPreviewGroup,
      @androidx.annotation.NonNull LinearLayout llImageUploadLeftAddHeadFrame,
      @androidx.annotation.NonNull LinearLayout llImageUploadRightAddTailFrame,
      @androidx.annotation.NonNull LinearLayout llImageUploadSwitchButton,
      @androidx.annotation.NonNull LinearLayoutCompat loadTextLayout,
      @androidx.annotation.NonNull LoadingAnimatedLayout rightLoadingAnimatedLayout,
      @androidx.annotation.NonNull Group rightPreviewGroup,
      @androidx.annotation.NonNull TextView tvAddLastFrame,
      @androidx.annotation.NonNull TextView tvAddLastOptional,
      @androidx.annotation.NonNull TextView tvAddStartFrame,
      @androidx.annotation.NonNull TextView tvImageUploadDesc,
      @androidx.annotation.NonNull TextView tvImageUploadText,
      @androidx.annotation.NonNull TextView tvImgUpdateTips,
      @androidx.annotation.NonNull TextView tvRequired,
      @androidx.annotation.NonNull BLConstraintLayout uploadedLeftContainer,
      @androidx.annotation.NonNull BLConstraintLayout uploadedRightContainer) {
    this.rootView = rootView;
    this.clUploadSuccessContainer = clUploadSuccessContainer;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.imageUploadSpace = imageUploadSpace;
    this.ivAddPhotoIconLeft = ivAddPhotoIconLeft;
    this.ivCancelUpdate = ivCancelUpdate;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivImageUploadRightBg = ivImageUploadRightBg;
    this.ivImageUploadRightPreview = ivImageUploadRightPreview;
    this.ivLeftDelete = ivLeftDelete;
    this.ivLeftReplace = ivLeftReplace;
    this.ivRightDelete = ivRightDelete;
    this.ivRightReplace = ivRightReplace;
    this.ivSwitch = ivSwitch;
    this.leftLoadingAnimatedLayout = leftLoadingAnimatedLayout;
    this.leftPreviewGroup = leftPreviewGroup;
    this.llImageUploadLeftAddHeadFrame = llImageUploadLeftAddHeadFrame;
    this.llImageUploadRightAddTailFrame = llImageUploadRightAddTailFrame;
    this.llImageUploadSwitchButton = llImageUploadSwitchButton;
    this.loadTextLayout = loadTextLayout;
    this.rightLoadingAnimatedLayout = rightLoadingAnimatedLayout;
    this.rightPreviewGroup = rightPreviewGroup;
    this.tvAddLastFrame = tvAddLastFrame;
    this.tvAddLastOptional = tvAddLastOptional;
    this.tvAddStartFrame = tvAddStartFrame;
    this.tvImageUploadDesc = tvImageUploadDesc;
    this.tvImageUploadText = tvImageUploadText;
    this.tvImgUpdateTips = tvImgUpdateTips;
    this.tvRequired = tvRequired;
    this.uploadedLeftContainer = uploadedLeftContainer;
    this.uploadedRightContainer = uploadedRightContainer;
  }

  @androidx.annotation.NonNull
  public static ImageUploadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the inflater has no container to build the
    // root's layout params from, and the caller must add the root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImageUploadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated layout root rather than
    // parent, which is the view bind must cast; parent, when given, only lets the inflater create
    // layout params suited to it.
    View root = inflater.inflate(R.layout.image_upload, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if it throws for a missing view, the root stays added to
    // parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImageUploadBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its R.id constant in id before the lookup; if the assignment came after, a
    // failed lookup would report the previous view's id instead.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is named.
      id = R.id.clUploadSuccessContainer;
      ConstraintLayout clUploadSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (clUploadSuccessContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadDefaultContainer;
      BLLinearLayout imageUploadDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLLinearLayout imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadSpace;
      View imageUploadSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadSpace == null) {
        break missingId;
      }

      id = R.id.ivAddPhotoIconLeft;
      AppCompatImageView ivAddPhotoIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhotoIconLeft == null) {
        break missingId;
      }

      id = R.id.ivCancelUpdate;
      AppCompatImageView ivCancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUpdate == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      BLImageView ivImageUploadLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      AppCompatImageView ivImageUploadLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivImageUploadRightBg;
      BLImageView ivImageUploadRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadRightBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadRightPreview;
      AppCompatImageView ivImageUploadRightPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadRightPreview == null) {
        break missingId;
      }

      id = R.id.ivLeftDelete;
      BLImageView ivLeftDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDelete == null) {
        break missingId;
      }

      id = R.id.ivLeftReplace;
      BLImageView ivLeftReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftReplace == null) {
        break missingId;
      }

      id = R.id.ivRightDelete;
      BLImageView ivRightDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDelete == null) {
        break missingId;
      }

      id = R.id.ivRightReplace;
      BLImageView ivRightReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivRightReplace == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.leftLoadingAnimatedLayout;
      LoadingAnimatedLayout leftLoadingAnimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLoadingAnimatedLayout == null) {
        break missingId;
      }

      id = R.id.leftPreviewGroup;
      Group leftPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewGroup == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftAddHeadFrame;
      LinearLayout llImageUploadLeftAddHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftAddHeadFrame == null) {
        break missingId;
      }

      id = R.id.llImageUploadRightAddTailFrame;
      LinearLayout llImageUploadRightAddTailFrame = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadRightAddTailFrame == null) {
        break missingId;
      }

      id = R.id.llImageUploadSwitchButton;
      LinearLayout llImageUploadSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadSwitchButton == null) {
        break missingId;
      }

      id = R.id.loadTextLayout;
      LinearLayoutCompat loadTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadTextLayout == null) {
        break missingId;
      }

      id = R.id.rightLoadingAnimatedLayout;
      LoadingAnimatedLayout rightLoadingAnimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLoadingAnimatedLayout == null) {
        break missingId;
      }

      id = R.id.rightPreviewGroup;
      Group rightPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewGroup == null) {
        break missingId;
      }

      id = R.id.tvAddLastFrame;
      TextView tvAddLastFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLastFrame == null) {
        break missingId;
      }

      id = R.id.tvAddLastOptional;
      TextView tvAddLastOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLastOptional == null) {
        break missingId;
      }

      id = R.id.tvAddStartFrame;
      TextView tvAddStartFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStartFrame == null) {
        break missingId;
      }

      id = R.id.tvImageUploadDesc;
      TextView tvImageUploadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadDesc == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.uploadedLeftContainer;
      BLConstraintLayout uploadedLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedLeftContainer == null) {
        break missingId;
      }

      // Last of thirty-four lookups; getting past this check means every child field has a
      // non-null view.
      id = R.id.uploadedRightContainer;
      BLConstraintLayout uploadedRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedRightContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before any
      // wrong root type raises ClassCastException. Arguments must follow the constructor's
      // parameter order exactly, because neighbours such as the four BLImageView icons share a
      // type and a swap would still compile.
      return new ImageUploadBinding((BLConstraintLayout) rootView, clUploadSuccessContainer,
          imageUploadDefaultContainer, imageUploadLoadingContainer, imageUploadSpace,
          ivAddPhotoIconLeft, ivCancelUpdate, ivImageUploadIcon, ivImageUploadLeftBg,
          ivImageUploadLeftPreview, ivImageUploadLoading, ivImageUploadRightBg,
          ivImageUploadRightPreview, ivLeftDelete, ivLeftReplace, ivRightDelete, ivRightReplace,
          ivSwitch, leftLoadingAnimatedLayout, leftPreviewGroup, llImageUploadLeftAddHeadFrame,
          llImageUploadRightAddTailFrame, llImageUploadSwitchButton, loadTextLayout,
          rightLoadingAnimatedLayout, rightPreviewGroup, tvAddLastFrame, tvAddLastOptional,
          tvAddStartFrame, tvImageUploadDesc, tvImageUploadText, tvImgUpdateTips, tvRequired,
          uploadedLeftContainer, uploadedRightContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name of the
    // form package:id/entry, so for a missing ivCancelUpdate the message ends in
    // id/ivCancelUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
