/*
 * Holds typed references to the root and four required children of one layout resource. inflate
 * creates the tree and delegates to bind, which checks item2, item3, ivRefresh and veilLayout in
 * that order, throws naming the first one absent, and otherwise builds an immutable instance.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenribex.ai.module.photo.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilPromptTemplateBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View item2;

  @NonNull
  public final View item3;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final VeilLayout veilLayout;

  private LayoutVeilPromptTemplateBinding(@NonNull LinearLayout rootView, @NonNull View item2,
      @NonNull View item3, @NonNull AppCompatImageView ivRefresh,
      @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.item2 = item2;
    this.item3 = item3;
    this.ivRefresh = ivRefresh;
    this.veilLayout = veilLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilPromptTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place the returned root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilPromptTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, while a non-null parent
    // still supplies layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_veil_prompt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilPromptTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.veilLayout;
      VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other class throws ClassCastException here.
      return new LayoutVeilPromptTemplateBinding((LinearLayout) rootView, item2, item3, ivRefresh,
          veilLayout);
    }
    // With, say, ivRefresh absent, id still holds R.id.ivRefresh here, and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
