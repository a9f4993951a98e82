/*
 * Binds the ps_activity_container layout, a RelativeLayout root holding a FrameLayout for
 * fragments and a LoadingView. The inflate overloads lead into bind, which looks up the two
 * children and reuses the root as supportContainer. If either child lookup comes back null, it
 * fails with that view's resource name.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.luck.picture.lib.R;
import com.ws.libs.common.widget.LoadingView;

public final class PsActivityContainerBinding implements LayoutBinding {
  private final RelativeLayout rootView;

  public final FrameLayout fragmentContainer;

  public final LoadingView loadingView;

  /**
   * This is not a separate child, because bind fills it with the root view, so this field and
   * getRoot return the same RelativeLayout.
   */
  public final RelativeLayout supportContainer;

  private PsActivityContainerBinding(RelativeLayout rootView, FrameLayout fragmentContainer,
      LoadingView loadingView, RelativeLayout supportContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
    this.supportContainer = supportContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PsActivityContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PsActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.ps_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PsActivityContainerBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the child that was
    // missing. supportContainer needs no check because it is the root itself.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewFinder.findChildView(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewFinder.findChildView(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      RelativeLayout supportContainer = (RelativeLayout) rootView;

      return new PsActivityContainerBinding((RelativeLayout) rootView, fragmentContainer, loadingView, supportContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
