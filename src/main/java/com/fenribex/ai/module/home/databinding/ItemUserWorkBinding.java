/*
 * Binds the item_user_work layout, rooted in a CardView, exposing six child views: an AudioLayout,
 * a cover image, a LinearLayout and three text views. Each inflate overload ends in bind, and bind
 * can also be called on a view inflated elsewhere. bind walks the children in declaration order,
 * stops at the first one not found and throws with that id's resource name. The object is built
 * only when all six exist.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.AudioLayout;

public final class ItemUserWorkBinding implements LayoutBinding {
  /**
   * Private so that only getRoot exposes it; typed as CardView to match the cast in bind.
   */
  private final CardView rootView;

  public final AudioLayout flAudio;

  public final AppCompatImageView ivCover;

  public final LinearLayout llEffectsName;

  public final AppCompatTextView tvEffectsName;

  public final AppCompatTextView tvHeart;

  public final AppCompatTextView tvReview;

  private ItemUserWorkBinding(CardView rootView, AudioLayout flAudio,
      AppCompatImageView ivCover, LinearLayout llEffectsName,
      AppCompatTextView tvEffectsName, AppCompatTextView tvHeart,
      AppCompatTextView tvReview) {
    this.rootView = rootView;
    this.flAudio = flAudio;
    this.ivCover = ivCover;
    this.llEffectsName = llEffectsName;
    this.tvEffectsName = tvEffectsName;
    this.tvHeart = tvHeart;
    this.tvReview = tvReview;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemUserWorkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserWorkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true it is added on the
    // next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserWorkBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup and read after the block; e.g. if flAudio and ivCover
    // exist but llEffectsName does not, the message names llEffectsName and the last three lookups
    // are skipped.
    missingId: {
      id = R.id.flAudio;
      AudioLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llEffectsName;
      LinearLayout llEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (llEffectsName == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      AppCompatTextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvReview;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // All six references are non-null at this point; the CardView cast throws ClassCastException
      // for any other root type.
      return new ItemUserWorkBinding((CardView) rootView, flAudio, ivCover, llEffectsName,
          tvEffectsName, tvHeart, tvReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
