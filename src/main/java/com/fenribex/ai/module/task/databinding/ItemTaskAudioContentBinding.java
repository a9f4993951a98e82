/*
 * Binds the audio content layout, where the root NoTouchRecyclerView is itself rvAudios, so there
 * are no child lookups. inflate builds R.layout.item_task_audio_content and passes the root to
 * bind. bind rejects null and stores the same cast instance as both root and rvAudios.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskAudioContentBinding implements LayoutBinding {
  private final NoTouchRecyclerView rootView;

  public final NoTouchRecyclerView rvAudios;

  private ItemTaskAudioContentBinding(NoTouchRecyclerView rootView, NoTouchRecyclerView rvAudios) {
    this.rootView = rootView;
    this.rvAudios = rvAudios;
  }

  @Override
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }

  public static ItemTaskAudioContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskAudioContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the list itself; with attachToParent true the
    // caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.item_task_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskAudioContentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object getRoot returns; a root of any other type throws ClassCastException here.
    NoTouchRecyclerView rvAudios = (NoTouchRecyclerView) rootView;

    return new ItemTaskAudioContentBinding((NoTouchRecyclerView) rootView, rvAudios);
  }
}
