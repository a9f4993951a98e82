/*
 * Wraps the item_video_result layout: a Vp2NestedScrollable root holding a play button image, a
 * cover image, a LoadingView and a PlayerBox. bind resolves the four children in a fixed order
 * through ViewFinder and builds the binding only if every one is present; the inflate overloads
 * produce the root and delegate to bind. The root itself is reachable only through getRoot, typed
 * as Vp2NestedScrollable.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ItemVideoResultBinding implements LayoutBinding {
  private final Vp2NestedScrollable rootView;

  public final AppCompatImageView ivPlayerBoxPlay;

  public final AppCompatImageView ivPlayerCover;

  public final LoadingView lv;

  public final PlayerBox playerView;

  private ItemVideoResultBinding(Vp2NestedScrollable rootView,
      AppCompatImageView ivPlayerBoxPlay, AppCompatImageView ivPlayerCover, LoadingView lv,
      PlayerBox playerView) {
    this.rootView = rootView;
    this.ivPlayerBoxPlay = ivPlayerBoxPlay;
    this.ivPlayerCover = ivPlayerCover;
    this.lv = lv;
    this.playerView = playerView;
  }

  public static ItemVideoResultBinding bind(View view) {
    // id is reassigned before each lookup, so at the shared throw below it holds the id of the
    // first child that came back null. The order is ivPlayerBoxPlay, ivPlayerCover, lv,
    // playerView; if lv is missing, playerView is never looked up and the message names lv.
    int id = R.id.ivPlayerBoxPlay;
    AppCompatImageView ivPlayerBoxPlay = ViewFinder.findChildView(view, id);
    if (ivPlayerBoxPlay != null) {
      id = R.id.ivPlayerCover;
      AppCompatImageView ivPlayerCover = ViewFinder.findChildView(view, id);
      if (ivPlayerCover != null) {
        id = R.id.lv;
        LoadingView lv = ViewFinder.findChildView(view, id);
        if (lv != null) {
          id = R.id.playerView;
          PlayerBox playerView = ViewFinder.findChildView(view, id);
          if (playerView != null) {
            // The root is cast only after all four children are found, so a root of another type
            // fails with ClassCastException, not with the missing-view message.
            return new ItemVideoResultBinding((Vp2NestedScrollable) view, ivPlayerBoxPlay, ivPlayerCover, lv, playerView);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemVideoResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }
}
