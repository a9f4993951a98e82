/*
 * Holds typed references to the views of the layout_create_now_video_continue layout, so callers
 * can reach them without repeated id lookups. Either inflate overload inflates the layout and
 * hands its root to bind, and bind can also wrap a root inflated elsewhere. bind resolves each
 * required child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so any object it returns has every field set. Two included sub-layouts are wrapped
 * in their own binding objects through those classes' bind methods. Every field is final and is
 * set once in the private constructor.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.common.widget.ExpandableLayout;
import com.fenribex.ai.module.create.video.R;

public final class LayoutCreateNowVideoContinueBinding implements LayoutBinding {
  /**
   * Root of the inflated tree; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnCreateNow;

  /**
   * Not looked up by id: bind assigns the cast root view here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final BLConstraintLayout btnCreateNowContainer;

  /**
   * This field and the next hold binding objects for included sub-layouts rather than raw views,
   * so their inner children are reached through them.
   */
  @NonNull
  public final LayoutVideoContinueConfigBinding createVideoConfigLayout;

  @NonNull
  public final LayoutVideoPointsDetailsBinding createVideoPointsDetails;

  @NonNull
  public final ExpandableLayout elConfig;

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

  /**
   * Private, so instances come only from bind, which has already null-checked every view argument.
   */
  private LayoutCreateNowVideoContinueBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout btnCreateNow, @NonNull BLConstraintLayout btnCreateNowContainer,
      @NonNull LayoutVideoContinueConfigBinding createVideoConfigLayout,
      @NonNull LayoutVideoPointsDetailsBinding createVideoPointsDetails,
      @NonNull ExpandableLayout elConfig, @NonNull AppCompatImageView ivConsumeDetailsArrow,
      @NonNull AppCompatImageView ivExpand, @NonNull BLLinearLayout llTags,
      @NonNull RecyclerView rvSelectedTags, @NonNull AppCompatTextView tvConsumeDetails) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.btnCreateNowContainer = btnCreateNowContainer;
    this.createVideoConfigLayout = createVideoConfigLayout;
    this.createVideoPointsDetails = createVideoPointsDetails;
    this.elConfig = elConfig;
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
  public static LayoutCreateNowVideoContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is attached to nothing and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateNowVideoContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attaching is left to addView; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_create_now_video_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCreateNowVideoContinueBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view; if
    // btnCreateNow is found but createVideoConfigLayout is not, the message reports
    // createVideoConfigLayout's resource name.
    missingId: {
      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewFinder.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a BLConstraintLayout, before the
      // remaining lookups run.
      BLConstraintLayout btnCreateNowContainer = (BLConstraintLayout) rootView;

      id = R.id.createVideoConfigLayout;
      View createVideoConfigLayout = ViewFinder.findChildViewById(rootView, id);
      if (createVideoConfigLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the included view passed in is never null.
      LayoutVideoContinueConfigBinding binding_createVideoConfigLayout = LayoutVideoContinueConfigBinding.bind(createVideoConfigLayout);

      id = R.id.createVideoPointsDetails;
      View createVideoPointsDetails = ViewFinder.findChildViewById(rootView, id);
      if (createVideoPointsDetails == null) {
        break missingId;
      }
      LayoutVideoPointsDetailsBinding binding_createVideoPointsDetails = LayoutVideoPointsDetailsBinding.bind(createVideoPointsDetails);

      id = R.id.elConfig;
      ExpandableLayout elConfig = ViewFinder.findChildViewById(rootView, id);
      if (elConfig == null) {
        break missingId;
      }

      id = R.id.ivConsumeDetailsArrow;
      AppCompatImageView ivConsumeDetailsArrow = ViewFinder.findChildViewById(rootView, id);
      if (ivConsumeDetailsArrow == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llTags;
      BLLinearLayout llTags = ViewFinder.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rvSelectedTags;
      RecyclerView rvSelectedTags = ViewFinder.findChildViewById(rootView, id);
      if (rvSelectedTags == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewFinder.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new LayoutCreateNowVideoContinueBinding((BLConstraintLayout) rootView, btnCreateNow,
          btnCreateNowContainer, binding_createVideoConfigLayout,
          binding_createVideoPointsDetails, elConfig, ivConsumeDetailsArrow, ivExpand, llTags,
          rvSelectedTags, tvConsumeDetails);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
