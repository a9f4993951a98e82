/*
 * Gives typed references to the container, header text and tag cloud of the fragment_toggle_board
 * layout, so callers avoid repeated id lookups. Both inflate methods build the view tree and pass
 * it to bind, which resolves each required child by id and creates the immutable binding. A
 * missing child stops construction with an exception naming its id.
 */
package com.fenribex.ai.module.attach.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenribex.ai.attach.widget.RedundantTagCloudView;
import com.fenribex.ai.module.attach.R;

public final class FragmentToggleBoardBinding implements LayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toggleBoardContainer;

  @NonNull
  public final TextView toggleBoardHeader;

  @NonNull
  public final RedundantTagCloudView toggleBoardTagCloud;

  private FragmentToggleBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toggleBoardContainer, @NonNull TextView toggleBoardHeader,
      @NonNull RedundantTagCloudView toggleBoardTagCloud) {
    this.rootView = rootView;
    this.toggleBoardContainer = toggleBoardContainer;
    this.toggleBoardHeader = toggleBoardHeader;
    this.toggleBoardTagCloud = toggleBoardTagCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot().
   */
  @NonNull
  public static FragmentToggleBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToggleBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters, while the
    // addView below decides attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_toggle_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToggleBoardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Children are checked in declaration order, so if the header and the tag cloud are both
    // missing the exception names the header; id holds the id last tried.
    missingId: {
      id = R.id.toggleBoardContainer;
      LinearLayout toggleBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleBoardContainer == null) {
        break missingId;
      }

      id = R.id.toggleBoardHeader;
      TextView toggleBoardHeader = ViewBindings.findChildViewById(rootView, id);
      if (toggleBoardHeader == null) {
        break missingId;
      }

      id = R.id.toggleBoardTagCloud;
      RedundantTagCloudView toggleBoardTagCloud = ViewBindings.findChildViewById(rootView, id);
      if (toggleBoardTagCloud == null) {
        break missingId;
      }

      // Only reached when all three children exist; rootView must itself be a LinearLayout or the
      // cast throws.
      return new FragmentToggleBoardBinding((LinearLayout) rootView, toggleBoardContainer,
          toggleBoardHeader, toggleBoardTagCloud);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
