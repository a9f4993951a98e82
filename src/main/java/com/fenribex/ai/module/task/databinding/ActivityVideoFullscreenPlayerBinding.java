/*
 * Binds the activity_video_fullscreen_player layout, whose single required child is an included
 * video player layout exposed as a nested binding. inflate creates the tree and calls bind. bind
 * looks up that one id, wraps the found view and returns the binding, or throws naming the id if
 * it is absent.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;

public final class ActivityVideoFullscreenPlayerBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFullscreenVideoPlayerBinding layoutVideoPlayer;

  private ActivityVideoFullscreenPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFullscreenVideoPlayerBinding layoutVideoPlayer) {
    this.rootView = rootView;
    this.layoutVideoPlayer = layoutVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent; the parent only supplies layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_video_fullscreen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullscreenPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutVideoPlayer;
      View layoutVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPlayer == null) {
        break missingId;
      }
      // The nested bind receives the include's root, so the fullscreen player layout's views are
      // reached through layoutVideoPlayer.
      LayoutFullscreenVideoPlayerBinding binding_layoutVideoPlayer = LayoutFullscreenVideoPlayerBinding.bind(layoutVideoPlayer);

      return new ActivityVideoFullscreenPlayerBinding((ConstraintLayout) rootView,
          binding_layoutVideoPlayer);
    }
    // With only one lookup, id here is always R.id.layoutVideoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
