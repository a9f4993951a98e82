/*
 * Binds the frag_msg_sys layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up the header, the empty/error block, the RecyclerView and the
 * SmartRefreshLayout under that root. The header and the empty/error block are nested layouts, so
 * bind hands their roots to ViewMsgsysHeaderBinding.bind and ViewEmptyErrorBinding.bind and stores
 * the bindings they return. A caller gets either a binding with every field set or a
 * NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.msgbox.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.msgbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragMsgSysBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final ViewMsgsysHeaderBinding fixHeader;

  public final ViewEmptyErrorBinding layoutEmptyError;

  public final RecyclerView rvList;

  public final SmartRefreshLayout srlList;

  private FragMsgSysBinding(ConstraintLayout rootView, ViewMsgsysHeaderBinding fixHeader,
      ViewEmptyErrorBinding layoutEmptyError, RecyclerView rvList, SmartRefreshLayout srlList) {
    this.rootView = rootView;
    this.fixHeader = fixHeader;
    this.layoutEmptyError = layoutEmptyError;
    this.rvList = rvList;
    this.srlList = srlList;
  }

  public static FragMsgSysBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id still set to the view being searched for,
    // so the single throw below reports it. A missing rvList, for example, gives a message ending
    // in id/rvList.
    missingId: {
      id = R.id.fixHeader;
      View fixHeader = ViewFinder.findChildViewById(rootView, id);
      if (fixHeader != null) {
        // Nested bindings are built as soon as their root is found. A view missing inside the
        // header therefore throws from ViewMsgsysHeaderBinding.bind before rvList or srlList are
        // looked up.
        ViewMsgsysHeaderBinding binding_fixHeader = ViewMsgsysHeaderBinding.bind(fixHeader);
        id = R.id.layoutEmptyError;
        View layoutEmptyError = ViewFinder.findChildViewById(rootView, id);
        if (layoutEmptyError != null) {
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

          return new FragMsgSysBinding((ConstraintLayout) rootView, binding_fixHeader,
              binding_layoutEmptyError, rvList, srlList);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragMsgSysBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMsgSysBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_msg_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
