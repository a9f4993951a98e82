/*
 * Binds the pop_filter layout, whose root is a ShadowLayout, and exposes its RecyclerView as rv.
 * Both inflate overloads run through the three-argument one, which inflates detached, attaches to
 * the parent on request and passes the root to bind. bind throws a NullPointerException naming the
 * view if rv is absent.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenribex.ai.module.task.R;

public final class PopFilterBinding implements LayoutBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private PopFilterBinding(@NonNull ShadowLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the returned View is this layout's root, the object bind
    // casts and searches.
    View root = inflater.inflate(R.layout.pop_filter, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewFinder.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a ShadowLayout; any other type throws ClassCastException.
      return new PopFilterBinding((ShadowLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
