/*
 * Holds typed references to the thirteen views of the title bar layout so callers can use them
 * without doing their own lookups. inflate adds the layout's views directly into the given parent
 * and then calls bind on that parent, so the parent itself becomes the root. bind can also be
 * called on its own with a view that already contains these children. It looks up each child by id
 * in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first id that is missing.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MarqueeTextView;

public final class PsTitleBarBinding implements LayoutBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout groupTitle;

  @NonNull
  public final ImageView psIvArrow;

  @NonNull
  public final ImageView psIvDelete;

  @NonNull
  public final ImageView psIvLeftBack;

  @NonNull
  public final RelativeLayout psRlAlbumBg;

  @NonNull
  public final View psRlAlbumClick;

  @NonNull
  public final MarqueeTextView psTvTitle;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View titleBarLine;

  @NonNull
  public final View topStatusBar;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private PsTitleBarBinding(@NonNull View rootView, @NonNull LinearLayout groupTitle,
      @NonNull ImageView psIvArrow, @NonNull ImageView psIvDelete, @NonNull ImageView psIvLeftBack,
      @NonNull RelativeLayout psRlAlbumBg, @NonNull View psRlAlbumClick,
      @NonNull MarqueeTextView psTvTitle, @NonNull RelativeLayout rlTitleBar,
      @NonNull View titleBarLine, @NonNull View topStatusBar, @NonNull TextView tvAsset,
      @NonNull TextView tvCharacter, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.psIvArrow = psIvArrow;
    this.psIvDelete = psIvDelete;
    this.psIvLeftBack = psIvLeftBack;
    this.psRlAlbumBg = psRlAlbumBg;
    this.psRlAlbumClick = psRlAlbumClick;
    this.psTvTitle = psTvTitle;
    this.rlTitleBar = rlTitleBar;
    this.titleBarLine = titleBarLine;
    this.topStatusBar = topStatusBar;
    this.tvAsset = tvAsset;
    this.tvCharacter = tvCharacter;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // short message instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent. The returned view is not needed
    // because bind searches parent itself.
    inflater.inflate(R.layout.ps_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PsTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failing one can be reported.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error code
    // below. At that point id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.groupTitle;
      LinearLayout groupTitle = ViewLookup.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.ps_iv_arrow;
      ImageView psIvArrow = ViewLookup.findChildViewById(rootView, id);
      if (psIvArrow == null) {
        break missingId;
      }

      id = R.id.ps_iv_delete;
      ImageView psIvDelete = ViewLookup.findChildViewById(rootView, id);
      if (psIvDelete == null) {
        break missingId;
      }

      id = R.id.ps_iv_left_back;
      ImageView psIvLeftBack = ViewLookup.findChildViewById(rootView, id);
      if (psIvLeftBack == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_bg;
      RelativeLayout psRlAlbumBg = ViewLookup.findChildViewById(rootView, id);
      if (psRlAlbumBg == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_click;
      View psRlAlbumClick = ViewLookup.findChildViewById(rootView, id);
      if (psRlAlbumClick == null) {
        break missingId;
      }

      id = R.id.ps_tv_title;
      MarqueeTextView psTvTitle = ViewLookup.findChildViewById(rootView, id);
      if (psTvTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewLookup.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_line;
      View titleBarLine = ViewLookup.findChildViewById(rootView, id);
      if (titleBarLine == null) {
        break missingId;
      }

      id = R.id.top_status_bar;
      View topStatusBar = ViewLookup.findChildViewById(rootView, id);
      if (topStatusBar == null) {
        break missingId;
      }

      id = R.id.tvAsset;
      TextView tvAsset = ViewLookup.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tvCharacter;
      TextView tvCharacter = ViewLookup.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewLookup.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new PsTitleBarBinding(rootView, groupTitle, psIvArrow, psIvDelete, psIvLeftBack,
          psRlAlbumBg, psRlAlbumClick, psTvTitle, rlTitleBar, titleBarLine, topStatusBar, tvAsset,
          tvCharacter, tvConfirm);
    }
    // Turns the numeric id into its full resource name for the message. For example, if only
    // ps_iv_delete is absent, the first two lookups succeed, the block breaks at the third check,
    // and the message names ps_iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
