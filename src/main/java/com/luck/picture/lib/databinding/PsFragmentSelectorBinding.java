/*
 * Binds the ps_fragment_selector layout, a ConstraintLayout root with twenty-four required child
 * views of mixed types. These include two ConstraintLayout groups, five FrameLayout containers, a
 * TitleBar, a RecyclerPreloadView and a MarqueeTextView. Callers get a binding from either inflate
 * overload, which inflates detached, optionally attaches to the parent and then calls bind, or
 * they call bind directly on an already inflated root. bind is all-or-nothing: each id is resolved
 * in sequence and the first missing one aborts with an exception naming it, so a partially filled
 * binding is never returned. The root and every child reference are final and set once.
 */
package com.luck.picture.lib.databinding;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.CompleteSelectView;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.luck.picture.lib.widget.TitleBar;

public final class PsFragmentSelectorBinding implements LayoutBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant return type lets callers use
   * ConstraintLayout methods without casting.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAllowPermission;

  public final ConstraintLayout clWithoutPermission;

  public final FrameLayout fcvAssetFragment;

  public final FrameLayout fcvCharacterFragment;

  public final FrameLayout flCutout;

  public final FrameLayout flRecentlyUsed;

  public final FrameLayout flTopLayout;

  public final ImageView ivWithoutPermissionPic;

  public final CompleteSelectView psCompleteSelect;

  public final ImageView psIvArrow;

  public final RelativeLayout psRlNewAlbumBg;

  public final RecyclerPreloadView recycler;

  public final TitleBar titleBar;

  public final TextView tvAllowPermission;

  public final MediumBoldTextView tvCurrentDataTime;

  public final TextView tvCutout;

  public final MediumBoldTextView tvDataEmpty;

  public final MarqueeTextView tvFoldName;

  public final TextView tvHelper;

  public final TextView tvWithoutPermissionAuth;

  public final TextView tvWithoutPermissionTip1;

  public final TextView tvWithoutPermissionTip2;

  public final View viewDividerBottom;

  public final View viewDividerTop;

  /**
   * Only bind calls this constructor, after all twenty-four lookups succeed. Parameters are
   * positional and several share a type, including five FrameLayout and six TextView. A swapped
   * argument would still compile, so keep the call in bind in the same order as this list.
   */
  private PsFragmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllowPermission, @NonNull ConstraintLayout clWithoutPermission,
      @NonNull FrameLayout fcvAssetFragment, @NonNull FrameLayout fcvCharacterFragment,
      @NonNull FrameLayout flCutout, @NonNull FrameLayout flRecentlyUsed,
      @NonNull FrameLayout flTopLayout, @NonNull ImageView ivWithoutPermissionPic,
      @NonNull CompleteSelectView psCompleteSelect, @NonNull ImageView psIvArrow,
      @NonNull RelativeLayout psRlNewAlbumBg, @NonNull RecyclerPreloadView recycler,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllowPermission,
      @NonNull MediumBoldTextView tvCurrentDataTime, @NonNull TextView tvCutout,
      @NonNull MediumBoldTextView tvDataEmpty, @NonNull MarqueeTextView tvFoldName,
      @NonNull TextView tvHelper, @NonNull TextView tvWithoutPermissionAuth,
      @NonNull TextView tvWithoutPermissionTip1, @NonNull TextView tvWithoutPermissionTip2,
      @NonNull View viewDividerBottom, @NonNull View viewDividerTop) {
    // The assignments only store references; no listener or state is set on the views here, so
    // configuring them is left to whoever holds the binding.
    this.rootView = rootView;
    this.clAllowPermission = clAllowPermission;
    this.clWithoutPermission = clWithoutPermission;
    this.fcvAssetFragment = fcvAssetFragment;
    this.fcvCharacterFragment = fcvCharacterFragment;
    this.flCutout = flCutout;
    this.flRecentlyUsed = flRecentlyUsed;
    this.flTopLayout = flTopLayout;
    this.ivWithoutPermissionPic = ivWithoutPermissionPic;
    this.psCompleteSelect = psCompleteSelect;
    this.psIvArrow = psIvArrow;
    this.psRlNewAlbumBg = psRlNewAlbumBg;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvAllowPermission = tvAllowPermission;
    this.tvCurrentDataTime = tvCurrentDataTime;
    this.tvCutout = tvCutout;
    this.tvDataEmpty = tvDataEmpty;
    this.tvFoldName = tvFoldName;
    this.tvHelper = tvHelper;
    this.tvWithoutPermissionAuth = tvWithoutPermissionAuth;
    this.tvWithoutPermissionTip1 = tvWithoutPermissionTip1;
    this.tvWithoutPermissionTip2 = tvWithoutPermissionTip2;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    // Returns the same root object that bind received, not a newly inflated view.
    return rootView;
  }

  @NonNull
  public static PsFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not in any hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout root rather than the
    // parent; the attachToParent choice is applied by hand below.
    View root = inflater.inflate(R.layout.ps_fragment_selector, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view for which findChildView finds all twenty-four ids, such as one inflated
   * elsewhere, but the root itself must still be a ConstraintLayout.
   */
  @NonNull
  public static PsFragmentSelectorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any break skips the remaining lookups and the return, and lands on the throw after the
    // block. With twenty-four lookups, a missing viewDividerTop is found only after twenty-three
    // successful ones.
    missingId: {
      id = R.id.clAllowPermission;
      ConstraintLayout clAllowPermission = BindingViews.findChildView(rootView, id);
      if (clAllowPermission == null) {
        break missingId;
      }

      id = R.id.clWithoutPermission;
      ConstraintLayout clWithoutPermission = BindingViews.findChildView(rootView, id);
      if (clWithoutPermission == null) {
        break missingId;
      }

      id = R.id.fcvAssetFragment;
      FrameLayout fcvAssetFragment = BindingViews.findChildView(rootView, id);
      if (fcvAssetFragment == null) {
        break missingId;
      }

      id = R.id.fcvCharacterFragment;
      FrameLayout fcvCharacterFragment = BindingViews.findChildView(rootView, id);
      if (fcvCharacterFragment == null) {
        break missingId;
      }

      id = R.id.flCutout;
      FrameLayout flCutout = BindingViews.findChildView(rootView, id);
      if (flCutout == null) {
        break missingId;
      }

      id = R.id.flRecentlyUsed;
      FrameLayout flRecentlyUsed = BindingViews.findChildView(rootView, id);
      if (flRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.flTopLayout;
      FrameLayout flTopLayout = BindingViews.findChildView(rootView, id);
      if (flTopLayout == null) {
        break missingId;
      }

      id = R.id.ivWithoutPermissionPic;
      ImageView ivWithoutPermissionPic = BindingViews.findChildView(rootView, id);
      if (ivWithoutPermissionPic == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      CompleteSelectView psCompleteSelect = BindingViews.findChildView(rootView, id);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.ps_iv_arrow;
      ImageView psIvArrow = BindingViews.findChildView(rootView, id);
      if (psIvArrow == null) {
        break missingId;
      }

      id = R.id.psRlNewAlbumBg;
      RelativeLayout psRlNewAlbumBg = BindingViews.findChildView(rootView, id);
      if (psRlNewAlbumBg == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerPreloadView recycler = BindingViews.findChildView(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // R.id.title_bar is also looked up by the preview and recent selector bindings, each within
      // its own root view and with a different declared type in each.
      id = R.id.title_bar;
      TitleBar titleBar = BindingViews.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllowPermission;
      TextView tvAllowPermission = BindingViews.findChildView(rootView, id);
      if (tvAllowPermission == null) {
        break missingId;
      }

      // tv_current_data_time and tv_data_empty are typed MediumBoldTextView rather than TextView,
      // so the layout must declare them as that class or a subclass for these fields to hold them.
      id = R.id.tv_current_data_time;
      MediumBoldTextView tvCurrentDataTime = BindingViews.findChildView(rootView, id);
      if (tvCurrentDataTime == null) {
        break missingId;
      }

      id = R.id.tvCutout;
      TextView tvCutout = BindingViews.findChildView(rootView, id);
      if (tvCutout == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      MediumBoldTextView tvDataEmpty = BindingViews.findChildView(rootView, id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      id = R.id.tvFoldName;
      MarqueeTextView tvFoldName = BindingViews.findChildView(rootView, id);
      if (tvFoldName == null) {
        break missingId;
      }

      id = R.id.tv_helper;
      TextView tvHelper = BindingViews.findChildView(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tvWithoutPermissionAuth;
      TextView tvWithoutPermissionAuth = BindingViews.findChildView(rootView, id);
      if (tvWithoutPermissionAuth == null) {
        break missingId;
      }

      id = R.id.tvWithoutPermissionTip1;
      TextView tvWithoutPermissionTip1 = BindingViews.findChildView(rootView, id);
      if (tvWithoutPermissionTip1 == null) {
        break missingId;
      }

      id = R.id.tvWithoutPermissionTip2;
      TextView tvWithoutPermissionTip2 = BindingViews.findChildView(rootView, id);
      if (tvWithoutPermissionTip2 == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = BindingViews.findChildView(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewDividerTop;
      View viewDividerTop = BindingViews.findChildView(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing view.
      return new PsFragmentSelectorBinding((ConstraintLayout) rootView, clAllowPermission,
          clWithoutPermission, fcvAssetFragment, fcvCharacterFragment, flCutout, flRecentlyUsed,
          flTopLayout, ivWithoutPermissionPic, psCompleteSelect, psIvArrow, psRlNewAlbumBg, recycler,
          titleBar, tvAllowPermission, tvCurrentDataTime, tvCutout, tvDataEmpty, tvFoldName,
          tvHelper, tvWithoutPermissionAuth, tvWithoutPermissionTip1, tvWithoutPermissionTip2,
          viewDividerBottom, viewDividerTop);
    }
    // id is the one from the lookup that broke out. For example, a missing tvCutout yields
    // "Missing required view with ID: " followed by its package:id/tvCutout name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
