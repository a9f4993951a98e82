/*
 * Binds the item_tones_head layout, keeping the same three ids as ItemTonesGridHeadBinding but
 * typing ivTonesSetting as BLImageView. bind resolves the three children, casts the root to
 * BLConstraintLayout and builds the instance. The inflate methods read the layout and pass its
 * root to bind, so an instance exists only when all three children were found.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.audio.R;

public final class ItemTonesHeadBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLImageView ivTonesSetting;

  @NonNull
  public final ImageView ivVipImg;

  @NonNull
  public final TextView tvToneName;

  private ItemTonesHeadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLImageView ivTonesSetting, @NonNull ImageView ivVipImg,
      @NonNull TextView tvToneName) {
    this.rootView = rootView;
    this.ivTonesSetting = ivTonesSetting;
    this.ivVipImg = ivVipImg;
    this.tvToneName = tvToneName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each failed lookup breaks out with id still set to the view just tried. When none fail, the
   * return inside the block means the code after it never runs.
   */
  @NonNull
  public static ItemTonesHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivTonesSetting;
      BLImageView ivTonesSetting = ViewFinder.findChildViewById(rootView, id);
      if (ivTonesSetting == null) {
        break missingId;
      }

      id = R.id.ivVipImg;
      ImageView ivVipImg = ViewFinder.findChildViewById(rootView, id);
      if (ivVipImg == null) {
        break missingId;
      }

      id = R.id.tvToneName;
      TextView tvToneName = ViewFinder.findChildViewById(rootView, id);
      if (tvToneName == null) {
        break missingId;
      }

      return new ItemTonesHeadBinding((BLConstraintLayout) rootView, ivTonesSetting, ivVipImg,
          tvToneName);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTonesHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTonesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null. addView runs before bind, so a failed
    // bind leaves the root attached.
    View root = inflater.inflate(R.layout.item_tones_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
