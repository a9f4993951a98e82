/*
 * Binds the arrow image and scrolling title text of the album title layout. inflate merges the
 * layout into the given parent and binds that parent, so the caller's container serves as the
 * root. bind throws, naming the missing id, if either child is absent.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MarqueeTextView;

public final class ViewPictureAlbumTitleBinding implements LayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MarqueeTextView tvTitle;

  private ViewPictureAlbumTitleBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPictureAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, hence this explicit guard before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes the arrow and title descendants of parent, which is why bind
    // receives parent rather than the inflater's return value.
    inflater.inflate(R.layout.view_picture_album_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPictureAlbumTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewLookup.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both iv_arrow and tv_title are found. A miss on either jumps past this
      // line to the exception, with id naming that view.
      return new ViewPictureAlbumTitleBinding(rootView, ivArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
