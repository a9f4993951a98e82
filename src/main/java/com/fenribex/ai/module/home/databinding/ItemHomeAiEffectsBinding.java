/*
 * Maps the item_home_ai_effects layout, a CardView root, onto seven typed fields: a cover
 * AiEffectWebp, two AppCompatImageViews, a bottom LinearLayout and three text views, one of them a
 * BLTextView. inflate creates the tree and passes it to bind. bind searches for each child by id
 * in field order, keeping the current id in one variable, and either returns a binding with all
 * seven set or throws naming the first missing id. Code that holds the binding can then fill these
 * views without calling findViewById.
 */
package com.fenribex.ai.module.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.AiEffectWebp;

public final class ItemHomeAiEffectsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AiEffectWebp ivCover;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvTryIt;

  @NonNull
  public final TextView tvUseNum;

  private ItemHomeAiEffectsBinding(@NonNull CardView rootView, @NonNull AiEffectWebp ivCover,
      @NonNull AppCompatImageView ivTag, @NonNull AppCompatImageView ivType,
      @NonNull LinearLayout llBottom, @NonNull TextView tvContent, @NonNull BLTextView tvTryIt,
      @NonNull TextView tvUseNum) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.ivType = ivType;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvTryIt = tvTryIt;
    this.tvUseNum = tvUseNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAiEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAiEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; adding the view to it happens
    // in the next step, and only on request.
    View root = inflater.inflate(R.layout.item_home_ai_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAiEffectsBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups in this block, and any null result breaks straight to the error path
    // below, skipping the remaining ones.
    missingId: {
      id = R.id.ivCover;
      // The result is assigned to a typed local, so a view with this id that is not an
      // AiEffectWebp throws ClassCastException here instead of yielding null. The same holds for
      // each later typed lookup.
      AiEffectWebp ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTryIt;
      BLTextView tvTryIt = ViewBindings.findChildViewById(rootView, id);
      if (tvTryIt == null) {
        break missingId;
      }

      id = R.id.tvUseNum;
      TextView tvUseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseNum == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemHomeAiEffectsBinding((CardView) rootView, ivCover, ivTag, ivType, llBottom,
          tvContent, tvTryIt, tvUseNum);
    }
    // For example, when llBottom is the first absent child, id still holds R.id.llBottom, and the
    // message ends in id/llBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
