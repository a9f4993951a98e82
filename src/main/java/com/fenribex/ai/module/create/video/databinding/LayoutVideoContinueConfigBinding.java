/*
 * Binds layout_video_continue_config to seven child views: three GroupSelectButton groups, a
 * RecyclerView, a LinearLayout, an image and a label. Its root BLConstraintLayout is exposed both
 * through getRoot and through the configGenerate field. inflate inflates and delegates to bind,
 * which resolves children in a fixed order and throws on the first one missing.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.button.GroupSelectButton;
import com.fenribex.ai.module.create.video.R;

public final class LayoutVideoContinueConfigBinding implements LayoutBinding {

  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up an id.
   */
  @NonNull
  public final BLConstraintLayout configGenerate;

  @NonNull
  public final GroupSelectButton generateCount;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final LinearLayout llConfigContainer;

  @NonNull
  public final RecyclerView modelSelectedRecycler;

  @NonNull
  public final GroupSelectButton ratioGroup;

  @NonNull
  public final GroupSelectButton resolutionGroup;

  @NonNull
  public final TextView tvModelLabel;

  /**
   * The three GroupSelectButton parameters share a type, so bind's positional call is the only
   * thing tying each one to its id.
   */
  private LayoutVideoContinueConfigBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout configGenerate, @NonNull GroupSelectButton generateCount,
      @NonNull AppCompatImageView ivCollapse, @NonNull LinearLayout llConfigContainer,
      @NonNull RecyclerView modelSelectedRecycler, @NonNull GroupSelectButton ratioGroup,
      @NonNull GroupSelectButton resolutionGroup, @NonNull TextView tvModelLabel) {
    this.rootView = rootView;
    this.configGenerate = configGenerate;
    this.generateCount = generateCount;
    this.ivCollapse = ivCollapse;
    this.llConfigContainer = llConfigContainer;
    this.modelSelectedRecycler = modelSelectedRecycler;
    this.ratioGroup = ratioGroup;
    this.resolutionGroup = resolutionGroup;
    this.tvModelLabel = tvModelLabel;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoContinueConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoContinueConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
    // Attaching follows below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_continue_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoContinueConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any lookup,
      // and the root cast at the return below is then certain to succeed.
      BLConstraintLayout configGenerate = (BLConstraintLayout) rootView;

      id = R.id.generateCount;
      GroupSelectButton generateCount = ViewFinder.findChildViewById(rootView, id);
      if (generateCount == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewFinder.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.llConfigContainer;
      LinearLayout llConfigContainer = ViewFinder.findChildViewById(rootView, id);
      if (llConfigContainer == null) {
        break missingId;
      }

      id = R.id.modelSelectedRecycler;
      RecyclerView modelSelectedRecycler = ViewFinder.findChildViewById(rootView, id);
      if (modelSelectedRecycler == null) {
        break missingId;
      }

      // Example: if ratioGroup is absent, the four earlier lookups succeed and id becomes
      // R.id.ratioGroup. The break sends control to the throw naming that resource, and
      // resolutionGroup and tvModelLabel are not searched.
      id = R.id.ratioGroup;
      GroupSelectButton ratioGroup = ViewFinder.findChildViewById(rootView, id);
      if (ratioGroup == null) {
        break missingId;
      }

      id = R.id.resolutionGroup;
      GroupSelectButton resolutionGroup = ViewFinder.findChildViewById(rootView, id);
      if (resolutionGroup == null) {
        break missingId;
      }

      id = R.id.tvModelLabel;
      TextView tvModelLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvModelLabel == null) {
        break missingId;
      }

      return new LayoutVideoContinueConfigBinding((BLConstraintLayout) rootView, configGenerate,
          generateCount, ivCollapse, llConfigContainer, modelSelectedRecycler, ratioGroup,
          resolutionGroup, tvModelLabel);
    }
    // Reached only by a break; id holds the failed lookup's id, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
