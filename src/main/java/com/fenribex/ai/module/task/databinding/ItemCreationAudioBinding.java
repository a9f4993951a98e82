/*
 * Binds the item_creation_audio layout, a BLConstraintLayout holding three cover images and a
 * duration text. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * each required child by id, then builds the instance whose final fields keep those views for the
 * caller.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.task.R;

public final class ItemCreationAudioBinding implements LayoutBinding {
  private final BLConstraintLayout rootView;

  public final AppCompatImageView ivAudioCover;

  public final AppCompatImageView ivAudioCoverCenter;

  public final AppCompatImageView ivAudioCoverMiddle;

  /**
   * Backed by the view with id tv_duration; only the field name is camel-cased.
   */
  public final BLTextView tvDuration;

  private ItemCreationAudioBinding(BLConstraintLayout rootView,
      AppCompatImageView ivAudioCover, AppCompatImageView ivAudioCoverCenter,
      AppCompatImageView ivAudioCoverMiddle, BLTextView tvDuration) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioCoverCenter = ivAudioCoverCenter;
    this.ivAudioCoverMiddle = ivAudioCoverMiddle;
    this.tvDuration = tvDuration;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCreationAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCreationAudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_creation_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three cover images are checked first and the duration text last. The id of the first
   * lookup that returns null is the one reported; for example, if ivAudioCoverMiddle is missing,
   * tv_duration is never looked up.
   */
  public static ItemCreationAudioBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAudioCover;
      AppCompatImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.ivAudioCoverCenter;
      AppCompatImageView ivAudioCoverCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCoverCenter == null) {
        break missingId;
      }

      id = R.id.ivAudioCoverMiddle;
      AppCompatImageView ivAudioCoverMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCoverMiddle == null) {
        break missingId;
      }

      // The layout id is tv_duration, so renaming it in the layout means changing this line too,
      // or the lookup returns null and bind throws.
      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLConstraintLayout.
      return new ItemCreationAudioBinding((BLConstraintLayout) rootView, ivAudioCover,
          ivAudioCoverCenter, ivAudioCoverMiddle, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
