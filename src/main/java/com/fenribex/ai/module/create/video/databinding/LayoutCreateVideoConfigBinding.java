/*
 * Holds typed references to the root and eight child views of the layout_create_video_config
 * layout. The inflate overloads inflate that layout and pass its root to bind. bind first casts
 * the root, then resolves the children by id in a fixed order, and throws a NullPointerException
 * naming the first id it cannot find. Three fields share the GroupSelectButton type, so callers
 * must choose the right one by field name rather than by type.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.widget.button.GroupSelectButton;
import com.fenribex.ai.module.create.video.R;

public final class LayoutCreateVideoConfigBinding implements LayoutBinding {
  /**
   * Private root, reached only through getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here instead of looking it up by id.
   */
  @NonNull
  public final BLConstraintLayout configGenerate;

  @NonNull
  public final GroupSelectButton generateCount;

  /**
   * A ConstraintLayout Group, whose visibility is applied to the views it references rather than
   * to a view of its own.
   */
  @NonNull
  public final Group groupModel;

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
   * Only bind calls this, after every lookup has passed its null check; its argument order must
   * match the call at the end of bind.
   */
  private LayoutCreateVideoConfigBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout configGenerate, @NonNull GroupSelectButton generateCount,
      @NonNull Group groupModel, @NonNull AppCompatImageView ivCollapse,
      @NonNull LinearLayout llConfigContainer, @NonNull RecyclerView modelSelectedRecycler,
      @NonNull GroupSelectButton ratioGroup, @NonNull GroupSelectButton resolutionGroup,
      @NonNull TextView tvModelLabel) {
    this.rootView = rootView;
    this.configGenerate = configGenerate;
    this.generateCount = generateCount;
    this.groupModel = groupModel;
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
  public static LayoutCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params get no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; addView does, so with attachToParent true a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_create_video_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is reported by bind even after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCreateVideoConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      // Runs before any id is assigned, so a root of another type throws a ClassCastException here
      // instead of reaching the missing-id message.
      BLConstraintLayout configGenerate = (BLConstraintLayout) rootView;

      // Every lookup assigns id first, so on a break id holds that view's id; if only tvModelLabel
      // is absent, seven lookups pass and the message names tvModelLabel.
      id = R.id.generateCount;
      GroupSelectButton generateCount = ViewFinder.findChildViewById(rootView, id);
      if (generateCount == null) {
        break missingId;
      }

      id = R.id.groupModel;
      Group groupModel = ViewFinder.findChildViewById(rootView, id);
      if (groupModel == null) {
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

      // The root is cast again here and passed both as rootView and, through configGenerate, as a
      // second field.
      return new LayoutCreateVideoConfigBinding((BLConstraintLayout) rootView, configGenerate,
          generateCount, groupModel, ivCollapse, llConfigContainer, modelSelectedRecycler,
          ratioGroup, resolutionGroup, tvModelLabel);
    }
    // Builds the readable resource name for the exception from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
