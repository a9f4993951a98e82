/*
 * Binds the audio config list item layout: inflate loads it and passes the root to bind, which
 * finds four children by id and wraps them with the root. A missing child stops the lookups and
 * raises a NullPointerException naming its resource id.
 */
package com.fenribex.ai.module.audio.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.audio.R;

/**
 * Each field is assigned once by the private constructor, which only bind calls after all four
 * lookups succeed.
 */
public final class ItemAudioConfigBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivConfigIcon;

  @NonNull
  public final AppCompatImageView ivSubscribeTag;

  @NonNull
  public final LinearLayout llConfigItem;

  @NonNull
  public final TextView tvConfigText;

  private ItemAudioConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivConfigIcon, @NonNull AppCompatImageView ivSubscribeTag,
      @NonNull LinearLayout llConfigItem, @NonNull TextView tvConfigText) {
    this.rootView = rootView;
    this.ivConfigIcon = ivConfigIcon;
    this.ivSubscribeTag = ivSubscribeTag;
    this.llConfigItem = llConfigItem;
    this.tvConfigText = tvConfigText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws. Adding manually keeps the
    // returned root as the item view rather than the parent.
    View root = inflater.inflate(R.layout.item_audio_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioConfigBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // The lookup order fixes which id is reported: if both ivConfigIcon and tvConfigText are
    // absent, only ivConfigIcon is named.
    missingId: {
      id = R.id.ivConfigIcon;
      AppCompatImageView ivConfigIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivConfigIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscribeTag;
      AppCompatImageView ivSubscribeTag = ViewFinder.findChildViewById(rootView, id);
      if (ivSubscribeTag == null) {
        break missingId;
      }

      id = R.id.llConfigItem;
      LinearLayout llConfigItem = ViewFinder.findChildViewById(rootView, id);
      if (llConfigItem == null) {
        break missingId;
      }

      id = R.id.tvConfigText;
      TextView tvConfigText = ViewFinder.findChildViewById(rootView, id);
      if (tvConfigText == null) {
        break missingId;
      }

      // Throws ClassCastException if the item layout's root is not a ConstraintLayout.
      return new ItemAudioConfigBinding((ConstraintLayout) rootView, ivConfigIcon, ivSubscribeTag,
          llConfigItem, tvConfigText);
    }
    // Builds the error text from the id of the failed lookup, for example a name ending in
    // id/llConfigItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
