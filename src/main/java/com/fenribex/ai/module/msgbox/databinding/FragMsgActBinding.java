/*
 * Binds the activity-message fragment layout, which holds an included empty/error block, a list
 * and a refresh layout. Callers obtain an instance through inflate or bind. bind resolves the
 * three children by id, wraps the include in its own binding, and throws with the resource name of
 * the first missing id.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.msgbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is set once in the private constructor and is non-null when bind returns.
 */
public final class FragMsgActBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included empty/error layout, rather than the include's raw view.
   */
  @NonNull
  public final ViewEmptyErrorBinding layoutEmptyError;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlList;

  private FragMsgActBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEmptyErrorBinding layoutEmptyError, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlList) {
    this.rootView = rootView;
    this.layoutEmptyError = layoutEmptyError;
    this.rvList = rvList;
    this.srlList = srlList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMsgActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMsgActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated layout. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_msg_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMsgActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmptyError;
      View layoutEmptyError = ViewFinder.findChildViewById(rootView, id);
      if (layoutEmptyError == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before rvList and srlList are searched.
      ViewEmptyErrorBinding binding_layoutEmptyError = ViewEmptyErrorBinding.bind(layoutEmptyError);

      id = R.id.rvList;
      RecyclerView rvList = ViewFinder.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srlList;
      SmartRefreshLayout srlList = ViewFinder.findChildViewById(rootView, id);
      if (srlList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. On success, the code after this block is
      // skipped.
      return new FragMsgActBinding((ConstraintLayout) rootView, binding_layoutEmptyError, rvList,
          srlList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
