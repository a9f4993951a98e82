/*
 * Binds the item_creation_super_agent layout, a BLConstraintLayout with the main image, a loading
 * image, a details row and two texts. Either inflate overload inflates the layout and calls bind.
 * bind requires every child, and on success the constructor stores them in final fields that stay
 * fixed for the life of the instance.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemCreationSuperAgentBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final BLImageView ivCreation;

  public final AppCompatImageView ivImageUploadLoading;

  public final LinearLayout llViewDetails;

  /**
   * Backed by the view with id tv_agent.
   */
  public final BLTextView tvAgent;

  public final BLTextView tvDuration;

  private ItemCreationSuperAgentBinding(BLConstraintLayout rootView,
      BLImageView ivCreation, AppCompatImageView ivImageUploadLoading,
      LinearLayout llViewDetails, BLTextView tvAgent,
      BLTextView tvDuration) {
    this.rootView = rootView;
    this.ivCreation = ivCreation;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.llViewDetails = llViewDetails;
    this.tvAgent = tvAgent;
    this.tvDuration = tvDuration;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCreationSuperAgentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCreationSuperAgentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, addView on parent does
    // that afterwards.
    View root = inflater.inflate(R.layout.item_creation_super_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run in field order, and id is left on whichever returns null first. Example:
   * if llViewDetails is missing, neither tv_agent nor tv_duration is looked up, and the exception
   * names R.id.llViewDetails.
   */
  public static ItemCreationSuperAgentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivCreation;
      BLImageView ivCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivCreation == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AppCompatImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.llViewDetails;
      LinearLayout llViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (llViewDetails == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      BLTextView tvAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      // tv_duration is the same id that the other creation item layouts use for their duration
      // text.
      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a BLConstraintLayout.
      return new ItemCreationSuperAgentBinding((BLConstraintLayout) rootView, ivCreation,
          ivImageUploadLoading, llViewDetails, tvAgent, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
