/*
 * Binds the emotion list item layout. inflate loads it and calls bind, which finds the tvName
 * child by id inside the FrameLayout root. If tvName is missing, bind throws a
 * NullPointerException carrying that id's resource name, so a layout that does not match fails at
 * bind time rather than at first use.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.audio.R;

public final class ItemEmotionBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor after bind has found it, so it is never null on a returned
   * binding.
   */
  @NonNull
  public final AppCompatTextView tvName;

  private ItemEmotionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for addView. The parent is otherwise used
    // only to build layout params.
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // The block is left early only when tvName is absent, so id then holds R.id.tvName.
    missingId: {
      id = R.id.tvName;
      AppCompatTextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemEmotionBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
