/*
 * Binds the layout_create_now layout: a create button, a top FrameLayout, an ExpandableLayout with
 * an expand icon, a consumption-details text and arrow, a tags container and a RecyclerView. It
 * also holds two nested bindings. inflate inflates the layout and calls bind. bind resolves each
 * child in a fixed order, wrapping the two included layouts through their own binding classes'
 * bind methods. The first lookup that returns null ends the block, and a NullPointerException
 * naming that id is thrown. The root BLConstraintLayout is exposed through both getRoot and
 * btnCreateNowContainer.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.ExpandableLayout;
import com.fenribex.ai.module.create.video.R;

public final class LayoutCreateNowBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnCreateNow;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root rather than a
   * looked-up child.
   */
  @NonNull
  public final BLConstraintLayout btnCreateNowContainer;

  /**
   * Nested binding created from the child view with id createVideoConfigLayout; its own fields
   * give access to that subtree.
   */
  @NonNull
  public final LayoutCreateVideoConfigBinding createVideoConfigLayout;

  /**
   * Nested binding over the child with id createVideoPointsDetails, built the same way as
   * createVideoConfigLayout.
   */
  @NonNull
  public final LayoutVideoPointsDetailsBinding createVideoPointsDetails;

  @NonNull
  public final ExpandableLayout elConfig;

  @NonNull
  public final FrameLayout flTopLayout;

  @NonNull
  public final AppCompatImageView ivConsumeDetailsArrow;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final BLLinearLayout llTags;

  @NonNull
  public final RecyclerView rvSelectedTags;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  private LayoutCreateNowBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout btnCreateNow, @NonNull BLConstraintLayout btnCreateNowContainer,
      @NonNull LayoutCreateVideoConfigBinding createVideoConfigLayout,
      @NonNull LayoutVideoPointsDetailsBinding createVideoPointsDetails,
      @NonNull ExpandableLayout elConfig, @NonNull FrameLayout flTopLayout,
      @NonNull AppCompatImageView ivConsumeDetailsArrow, @NonNull AppCompatImageView ivExpand,
      @NonNull BLLinearLayout llTags, @NonNull RecyclerView rvSelectedTags,
      @NonNull AppCompatTextView tvConsumeDetails) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.btnCreateNowContainer = btnCreateNowContainer;
    this.createVideoConfigLayout = createVideoConfigLayout;
    this.createVideoPointsDetails = createVideoPointsDetails;
    this.elConfig = elConfig;
    this.flTopLayout = flTopLayout;
    this.ivConsumeDetailsArrow = ivConsumeDetailsArrow;
    this.ivExpand = ivExpand;
    this.llTags = llTags;
    this.rvSelectedTags = rvSelectedTags;
    this.tvConsumeDetails = tvConsumeDetails;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, is used only to build layout params for the root; attachment is
    // deferred to addView below.
    View root = inflater.inflate(R.layout.layout_create_now, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateNowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before every lookup, so after a break it names the failing view; the check
    // order here decides which id is reported when several are missing, for example btnCreateNow
    // ahead of tvConsumeDetails.
    missingId: {
      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      // The root is cast here, before most lookups, so a root that is not a BLConstraintLayout
      // throws a ClassCastException even if later children are also missing.
      BLConstraintLayout btnCreateNowContainer = (BLConstraintLayout) rootView;

      id = R.id.createVideoConfigLayout;
      // Looked up as a plain View because it only has to exist; its typed access comes from the
      // nested binding built on the next line.
      View createVideoConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (createVideoConfigLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view; it
      // resolves that subtree's own children.
      LayoutCreateVideoConfigBinding createVideoConfigLayoutBinding = LayoutCreateVideoConfigBinding.bind(createVideoConfigLayout);

      id = R.id.createVideoPointsDetails;
      View createVideoPointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (createVideoPointsDetails == null) {
        break missingId;
      }
      // Same pattern as the config layout: the found view is handed to the nested binding's bind
      // before the remaining lookups continue.
      LayoutVideoPointsDetailsBinding createVideoPointsDetailsBinding = LayoutVideoPointsDetailsBinding.bind(createVideoPointsDetails);

      id = R.id.elConfig;
      ExpandableLayout elConfig = ViewBindings.findChildViewById(rootView, id);
      if (elConfig == null) {
        break missingId;
      }

      id = R.id.flTopLayout;
      FrameLayout flTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTopLayout == null) {
        break missingId;
      }

      id = R.id.ivConsumeDetailsArrow;
      AppCompatImageView ivConsumeDetailsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumeDetailsArrow == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llTags;
      BLLinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rvSelectedTags;
      RecyclerView rvSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTags == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView field, so rootView and btnCreateNowContainer
      // hold one instance.
      return new LayoutCreateNowBinding((BLConstraintLayout) rootView, btnCreateNow,
          btnCreateNowContainer, createVideoConfigLayoutBinding, createVideoPointsDetailsBinding,
          elConfig, flTopLayout, ivConsumeDetailsArrow, ivExpand, llTags, rvSelectedTags,
          tvConsumeDetails);
    }
    // Turns the id left by the failing lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
