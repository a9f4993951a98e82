/*
 * Binds the item_home_audio layout: a CardView root holding an AudioLayout, a cover BLImageView, a
 * play ImageView, a name text view, and an included block whose children are reached through a
 * nested IncludeMediaInfoBinding. inflate builds the tree and calls bind. bind finds each child by
 * id in field order, wraps the included root with IncludeMediaInfoBinding.bind as soon as it is
 * found, and throws naming the first id that is absent.
 */
package com.fenribex.ai.module.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.AudioLayout;

public final class ItemHomeAudioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AudioLayout flAudio;

  /**
   * This is a nested binding for the included layout rather than a plain View, so its children are
   * reached as fields of includedMedia.
   */
  @NonNull
  public final IncludeMediaInfoBinding includedMedia;

  @NonNull
  public final BLImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvEffectsName;

  private ItemHomeAudioBinding(@NonNull CardView rootView, @NonNull AudioLayout flAudio,
      @NonNull IncludeMediaInfoBinding includedMedia, @NonNull BLImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull AppCompatTextView tvEffectsName) {
    this.rootView = rootView;
    this.flAudio = flAudio;
    this.includedMedia = includedMedia;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvEffectsName = tvEffectsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view joins it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flAudio;
      AudioLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.includedMedia;
      // The included root is fetched as a plain View because only its presence is checked here;
      // its typed children come from the nested bind call below.
      View includedMedia = ViewBindings.findChildViewById(rootView, id);
      if (includedMedia == null) {
        break missingId;
      }
      // This call runs before ivCover, ivPlay and tvEffectsName are checked, so the nested binding
      // is built even when a later lookup then fails.
      IncludeMediaInfoBinding binding_includedMedia = IncludeMediaInfoBinding.bind(includedMedia);

      id = R.id.ivCover;
      BLImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new ItemHomeAudioBinding((CardView) rootView, flAudio, binding_includedMedia, ivCover,
          ivPlay, tvEffectsName);
    }
    // For example, if only ivPlay is missing, id holds R.id.ivPlay, and the message ends in
    // id/ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
