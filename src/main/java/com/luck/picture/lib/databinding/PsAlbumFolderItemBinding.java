/*
 * Binds one ps_album_folder_item row: a ConstraintLayout root with a cover image, a selection
 * icon, a folder name label and a select tag text. inflate either leaves the row detached or adds
 * it through addView. bind then resolves all four children in a fixed order and builds the holder,
 * or throws naming the first one that is missing.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsAlbumFolderItemBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView ivSelect;

  public final MediumBoldTextView tvFolderName;

  public final TextView tvSelectTag;

  private PsAlbumFolderItemBinding(ConstraintLayout rootView, ImageView firstImage,
      ImageView ivSelect, MediumBoldTextView tvFolderName, TextView tvSelectTag) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.ivSelect = ivSelect;
    this.tvFolderName = tvFolderName;
    this.tvSelectTag = tvSelectTag;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PsAlbumFolderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PsAlbumFolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView after inflation, never by the inflater, so bind always
    // sees the layout's root. A true flag needs a non-null parent.
    View view = inflater.inflate(R.layout.ps_album_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PsAlbumFolderItemBinding bind(View rootView) {
    int id;
    // Lookups run in the order first_image, ivSelect, tv_folder_name, tv_select_tag. The first
    // null result breaks out with id holding that view's id, so if both ivSelect and tv_select_tag
    // are missing, only ivSelect is reported.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewFinder.findChildView(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewFinder.findChildView(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      MediumBoldTextView tvFolderName = ViewFinder.findChildView(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      TextView tvSelectTag = ViewFinder.findChildView(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      return new PsAlbumFolderItemBinding((ConstraintLayout) rootView, firstImage, ivSelect,
          tvFolderName, tvSelectTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
