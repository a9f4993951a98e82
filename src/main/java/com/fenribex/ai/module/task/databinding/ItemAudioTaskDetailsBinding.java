/*
 * Binds the item_audio_task_details layout, whose root is a Vp2NestedScrollable, and keeps a
 * single required child, flAudio. inflate calls bind, and bind either builds the instance or
 * throws naming the missing view.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.common.widget.InspirationGramophoneView;
import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.task.R;

public final class ItemAudioTaskDetailsBinding implements LayoutBinding {
  private final Vp2NestedScrollable rootView;

  public final InspirationGramophoneView flAudio;

  private ItemAudioTaskDetailsBinding(Vp2NestedScrollable rootView,
      InspirationGramophoneView flAudio) {
    this.rootView = rootView;
    this.flAudio = flAudio;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static ItemAudioTaskDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAudioTaskDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, a missing flAudio is the one case that reaches the throw below.
   */
  public static ItemAudioTaskDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flAudio;
      InspirationGramophoneView flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a Vp2NestedScrollable.
      return new ItemAudioTaskDetailsBinding((Vp2NestedScrollable) rootView, flAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
