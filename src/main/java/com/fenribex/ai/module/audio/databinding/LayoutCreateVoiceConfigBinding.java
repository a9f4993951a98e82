/*
 * Binds the layout_create_voice_config layout, whose root is a BLFrameLayout. Besides two direct
 * views, it resolves an included sub-layout: the includeWrap view is found by id and handed to
 * ItemConfigModelBinding.bind. The resulting nested binding, not the raw view, is what is stored
 * in includeWrap.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLFrameLayout;
import com.fenribex.ai.module.audio.R;

public final class LayoutCreateVoiceConfigBinding implements LayoutBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final ItemConfigModelBinding includeWrap;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AppCompatTextView tvModel;

  private LayoutCreateVoiceConfigBinding(@NonNull BLFrameLayout rootView,
      @NonNull ItemConfigModelBinding includeWrap, @NonNull AppCompatImageView ivCollapse,
      @NonNull AppCompatTextView tvModel) {
    this.rootView = rootView;
    this.includeWrap = includeWrap;
    this.ivCollapse = ivCollapse;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateVoiceConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The include root is fetched as a plain View and passed on to the nested binding. That call
      // runs before ivCollapse and tvModel are looked up, so anything it reports comes first.
      id = R.id.includeWrap;
      View includeWrap = ViewFinder.findChildViewById(rootView, id);
      if (includeWrap == null) {
        break missingId;
      }
      // If the nested bind throws, its exception leaves this method directly, bypassing the
      // message built after the labeled block.
      ItemConfigModelBinding binding_includeWrap = ItemConfigModelBinding.bind(includeWrap);

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewFinder.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.tvModel;
      AppCompatTextView tvModel = ViewFinder.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      return new LayoutCreateVoiceConfigBinding((BLFrameLayout) rootView, binding_includeWrap,
          ivCollapse, tvModel);
    }
    // Names only ids checked in this class: includeWrap, ivCollapse or tvModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCreateVoiceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateVoiceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached explicitly as in the other bindings, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_create_voice_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
