/*
 * Binds the layout_redraw_photo_config layout, whose root is a BLFrameLayout, to a SimpleGridView,
 * a collapse icon and a text view. The inflate overloads inflate without attaching, optionally add
 * the root to a parent, and then call bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.fenribex.ai.module.photo.databinding;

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
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.photo.R;

public final class LayoutRedrawPhotoConfigBinding implements LayoutBinding {
  @NonNull
  private final BLFrameLayout rootView;

  /**
   * R.id.gvNumOfGen and R.id.tvNumOfGen are also bound by LayoutRedrawSettingsBinding, so renaming
   * either id in one layout affects how the other binding finds its views.
   */
  @NonNull
  public final SimpleGridView gvNumOfGen;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AppCompatTextView tvNumOfGen;

  /**
   * Called only from bind, once every view is known to be non-null.
   */
  private LayoutRedrawPhotoConfigBinding(@NonNull BLFrameLayout rootView,
      @NonNull SimpleGridView gvNumOfGen, @NonNull AppCompatImageView ivCollapse,
      @NonNull AppCompatTextView tvNumOfGen) {
    this.rootView = rootView;
    this.gvNumOfGen = gvNumOfGen;
    this.ivCollapse = ivCollapse;
    this.tvNumOfGen = tvNumOfGen;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedrawPhotoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedrawPhotoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root and not the parent; attachment, if
    // requested, happens through addView afterwards.
    View root = inflater.inflate(R.layout.layout_redraw_photo_config, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedrawPhotoConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With gvNumOfGen present but ivCollapse missing, the block exits with id equal to
    // R.id.ivCollapse, and that name goes into the exception.
    missingId: {
      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.find(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewFinder.find(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.find(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout, or the cast throws ClassCastException.
      return new LayoutRedrawPhotoConfigBinding((BLFrameLayout) rootView, gvNumOfGen, ivCollapse,
          tvNumOfGen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
