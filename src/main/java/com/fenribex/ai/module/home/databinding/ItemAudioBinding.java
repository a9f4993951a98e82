/*
 * Binds the item_audio layout under a ConstraintLayout root. Its two children are wrapped in their
 * own bindings, ViewAudioplayerBinding and ViewVideoInteractBinding, instead of being exposed as
 * plain views. bind finds each child container by id, then calls that binding's own bind on it. So
 * a missing view inside a child layout fails inside the nested bind, before this class's own error
 * path.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.home.R;

public final class ItemAudioBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding; its getRoot gives the container found by the layoutAudioPlayer id.
   */
  @NonNull
  public final ViewAudioplayerBinding layoutAudioPlayer;

  @NonNull
  public final ViewVideoInteractBinding layoutVideoInteract;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAudioplayerBinding layoutAudioPlayer,
      @NonNull ViewVideoInteractBinding layoutVideoInteract) {
    this.rootView = rootView;
    this.layoutAudioPlayer = layoutAudioPlayer;
    this.layoutVideoInteract = layoutVideoInteract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens manually and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the resource id that failed the lookup.
    int id;
    missingId: {
      id = R.id.layoutAudioPlayer;
      View layoutAudioPlayer = ViewFinder.findChildViewById(rootView, id);
      if (layoutAudioPlayer == null) {
        break missingId;
      }
      // If this nested bind throws, the layoutVideoInteract lookup below never runs.
      ViewAudioplayerBinding binding_layoutAudioPlayer = ViewAudioplayerBinding.bind(layoutAudioPlayer);

      id = R.id.layoutVideoInteract;
      View layoutVideoInteract = ViewFinder.findChildViewById(rootView, id);
      if (layoutVideoInteract == null) {
        break missingId;
      }
      // This runs only after the audio player binding succeeded, so the nested bindings are always
      // built in this order.
      ViewVideoInteractBinding binding_layoutVideoInteract = ViewVideoInteractBinding.bind(layoutVideoInteract);

      // Reached only when both containers were found and both nested bind calls returned. The root
      // must be a ConstraintLayout or the cast throws.
      return new ItemAudioBinding((ConstraintLayout) rootView, binding_layoutAudioPlayer,
          binding_layoutVideoInteract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
