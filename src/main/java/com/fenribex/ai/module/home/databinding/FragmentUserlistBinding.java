package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment_userlist layout under a FrameLayout root. It exposes an animated loading
 * image, the list, its SmartRefreshLayout, and two ViewStub placeholders. inflate creates the tree
 * and calls bind, which resolves the five children in order and throws a NullPointerException
 * naming the first missing one.
 */
public final class FragmentUserlistBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final RecyclerView rvUserlist;

  @NonNull
  public final SmartRefreshLayout srlUserlistRefresh;

  /**
   * Bound while it is still a stub. Once a ViewStub inflates, it removes itself from its parent,
   * so this field keeps referring to the detached stub, not to the view that replaced it.
   */
  @NonNull
  public final ViewStub vsEmpty;

  /**
   * Same as vsEmpty. Inflating this stub a second time fails, because after the first inflate it
   * no longer has a parent.
   */
  @NonNull
  public final ViewStub vsError;

  private FragmentUserlistBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull RecyclerView rvUserlist,
      @NonNull SmartRefreshLayout srlUserlistRefresh, @NonNull ViewStub vsEmpty,
      @NonNull ViewStub vsError) {
    this.rootView = rootView;
    this.ivDataLoading = ivDataLoading;
    this.rvUserlist = rvUserlist;
    this.srlUserlistRefresh = srlUserlistRefresh;
    this.vsEmpty = vsEmpty;
    this.vsError = vsError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_userlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserlistBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the resource id that failed the lookup.
    int id;
    // The order is ivDataLoading, rvUserlist, srlUserlistRefresh, vsEmpty, vsError. If only
    // vsEmpty is missing, the first three lookups succeed, id holds the vsEmpty id, and vsError is
    // never checked.
    missingId: {
      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewFinder.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.rvUserlist;
      RecyclerView rvUserlist = ViewFinder.findChildViewById(rootView, id);
      if (rvUserlist == null) {
        break missingId;
      }

      id = R.id.srlUserlistRefresh;
      SmartRefreshLayout srlUserlistRefresh = ViewFinder.findChildViewById(rootView, id);
      if (srlUserlistRefresh == null) {
        break missingId;
      }

      id = R.id.vsEmpty;
      // The stubs must still be present in the tree when bind runs. Calling bind after a stub has
      // been inflated makes its lookup fail and throw.
      ViewStub vsEmpty = ViewFinder.findChildViewById(rootView, id);
      if (vsEmpty == null) {
        break missingId;
      }

      id = R.id.vsError;
      ViewStub vsError = ViewFinder.findChildViewById(rootView, id);
      if (vsError == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FragmentUserlistBinding((FrameLayout) rootView, ivDataLoading, rvUserlist,
          srlUserlistRefresh, vsEmpty, vsError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
