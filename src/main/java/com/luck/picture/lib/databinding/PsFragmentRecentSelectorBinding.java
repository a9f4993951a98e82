/*
 * Binds the ps_fragment_recent_selector layout: a ConstraintLayout root plus ten required child
 * views, among them two PictureAlbumTitle views and an AppBarLayout. Inflation always detaches
 * first and then optionally adds the root to the parent, so bind receives the layout root either
 * way. bind resolves the ten ids in one fixed sequence and stops at the first lookup that returns
 * null, reporting that id. Otherwise it hands all the views to the private constructor. Callers
 * reach the root through getRoot and the children through the public final fields.
 */
package com.luck.picture.lib.databinding;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.BetterGesturesRecyclerView;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.PictureAlbumTitle;
import com.luck.picture.lib.widget.RecyclerPreloadView;

public final class PsFragmentRecentSelectorBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final PictureAlbumTitle albumHistoryTitle;

  public final PictureAlbumTitle albumTopTitle;

  public final AppBarLayout appBarLayout;

  public final ImageView ivClose;

  public final RecyclerPreloadView recycler;

  public final BetterGesturesRecyclerView rvRecent;

  /**
   * titleBar is kept as a plain View, so only View methods are available on it without a cast.
   */
  public final View titleBar;

  public final TextView tvAsset;

  public final MediumBoldTextView tvDataEmpty;

  public final TextView tvRecent;

  /**
   * Private and invoked only by bind, so an instance exists only when all ten children were found.
   */
  private PsFragmentRecentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull PictureAlbumTitle albumHistoryTitle, @NonNull PictureAlbumTitle albumTopTitle,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivClose,
      @NonNull RecyclerPreloadView recycler, @NonNull BetterGesturesRecyclerView rvRecent,
      @NonNull View titleBar, @NonNull TextView tvAsset, @NonNull MediumBoldTextView tvDataEmpty,
      @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.albumHistoryTitle = albumHistoryTitle;
    this.albumTopTitle = albumTopTitle;
    this.appBarLayout = appBarLayout;
    this.ivClose = ivClose;
    this.recycler = recycler;
    this.rvRecent = rvRecent;
    this.titleBar = titleBar;
    this.tvAsset = tvAsset;
    this.tvDataEmpty = tvDataEmpty;
    this.tvRecent = tvRecent;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsFragmentRecentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsFragmentRecentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_fragment_recent_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsFragmentRecentSelectorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in this order and the first null wins: if only tv_recent is missing, nine
    // lookups succeed and the tenth breaks out.
    missingId: {
      id = R.id.album_history_title;
      PictureAlbumTitle albumHistoryTitle = BindingViews.findChildView(rootView, id);
      if (albumHistoryTitle == null) {
        break missingId;
      }

      id = R.id.album_top_title;
      PictureAlbumTitle albumTopTitle = BindingViews.findChildView(rootView, id);
      if (albumTopTitle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = BindingViews.findChildView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = BindingViews.findChildView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerPreloadView recycler = BindingViews.findChildView(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      BetterGesturesRecyclerView rvRecent = BindingViews.findChildView(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = BindingViews.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAsset;
      TextView tvAsset = BindingViews.findChildView(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      MediumBoldTextView tvDataEmpty = BindingViews.findChildView(rootView, id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = BindingViews.findChildView(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type raises
      // ClassCastException, and it does so only after all ten lookups have passed.
      return new PsFragmentRecentSelectorBinding((ConstraintLayout) rootView, albumHistoryTitle,
          albumTopTitle, appBarLayout, ivClose, recycler, rvRecent, titleBar, tvAsset, tvDataEmpty,
          tvRecent);
    }
    // Reached only by a break. id still holds the failed lookup's id, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
