/*
 * Binds the multiple-image layout, a RelativeLayout root with a FrameLayout container, a
 * RecyclerView, a Toolbar and a title TextView, into one object with typed fields. inflate loads
 * the layout and passes the root to bind. bind resolves four child IDs in order, throws on the
 * first absent one with its resource name, and casts the root for both rootView and ucropMultiple.
 * The fields are set only through the private constructor and never change.
 */
package com.yalantis.ucrop.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;

public final class UcropActivityMultipleBinding implements LayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView recyclerGallery;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout ucropMultiple;

  private UcropActivityMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView recyclerGallery,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull RelativeLayout ucropMultiple) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.recyclerGallery = recyclerGallery;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.ucropMultiple = ucropMultiple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropActivityMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropActivityMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens at addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucrop_activity_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropActivityMultipleBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the code after the labeled block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.recycler_gallery;
      RecyclerView recyclerGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGallery == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after all four children were found, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      RelativeLayout ucropMultiple = (RelativeLayout) rootView;

      return new UcropActivityMultipleBinding((RelativeLayout) rootView, fragmentContainer,
          recyclerGallery, toolbar, toolbarTitle, ucropMultiple);
    }
    // For example, a tree with fragment_container and recycler_gallery but no toolbar ends here
    // with id equal to R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
