/*
 * Holds typed references to the views of the item_home_hot layout: a CardView root holding an
 * AiEffectWebp cover and a TextView name. Both inflate overloads route through bind. bind looks
 * each child up by ID and throws a NullPointerException naming the first absent ID. The
 * constructor is reached only after both lookups succeed, so a returned instance has no null
 * field.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.AiEffectWebp;

public final class ItemHomeHotBinding implements LayoutBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AiEffectWebp ivCover;

  @NonNull
  public final TextView tvName;

  private ItemHomeHotBinding(@NonNull CardView rootView, @NonNull AiEffectWebp ivCover,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout params from it.
    // Attaching is done separately below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so when a lookup returns null and breaks out of
    // the block, the message below names exactly that view.
    missingId: {
      id = R.id.ivCover;
      AiEffectWebp ivCover = ViewFinder.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeHotBinding((CardView) rootView, ivCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
