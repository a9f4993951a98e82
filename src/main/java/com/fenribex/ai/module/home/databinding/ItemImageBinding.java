/*
 * Wraps the item_image layout: a CardView root with a nested media-info section, an ImageView and
 * an AppCompatTextView. bind resolves the children in a fixed order. The included section's view
 * is itself passed to IncludeMediaInfoBinding.bind, so callers reach its contents through
 * includedMedia rather than as a raw view. Any absent ID ends the lookup and produces a
 * NullPointerException naming it.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.fenribex.ai.module.home.R;

public final class ItemImageBinding implements LayoutBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IncludeMediaInfoBinding includedMedia;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvEffectsName;

  private ItemImageBinding(@NonNull CardView rootView,
      @NonNull IncludeMediaInfoBinding includedMedia, @NonNull ImageView ivImage,
      @NonNull AppCompatTextView tvEffectsName) {
    this.rootView = rootView;
    this.includedMedia = includedMedia;
    this.ivImage = ivImage;
    this.tvEffectsName = tvEffectsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedMedia;
      // Fetched as a plain View and converted to its own binding only once it is known to be
      // non-null, so the nested bind is never given a null view.
      View includedMedia = ViewFinder.findChildViewById(rootView, id);
      if (includedMedia == null) {
        break missingId;
      }
      IncludeMediaInfoBinding includedMediaBinding = IncludeMediaInfoBinding.bind(includedMedia);

      id = R.id.ivImage;
      ImageView ivImage = ViewFinder.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewFinder.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      return new ItemImageBinding((CardView) rootView, includedMediaBinding, ivImage, tvEffectsName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
