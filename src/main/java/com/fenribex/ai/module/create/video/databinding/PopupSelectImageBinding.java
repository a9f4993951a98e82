/*
 * Binds the image-selection popup layout, whose root must be a BLLinearLayout holding one
 * RecyclerView. inflate builds the view tree and passes it to bind. bind finds the list by id and
 * wraps the root and list in an immutable holder, or throws a NullPointerException naming the id
 * if the list is absent.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.fenribex.ai.module.create.video.R;

/**
 * 图片选择弹窗布局的视图绑定
 */
public final class PopupSelectImageBinding implements LayoutBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectImage;

  private PopupSelectImageBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView rvSelectImage) {
    this.rootView = rootView;
    this.rvSelectImage = rvSelectImage;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // A missing list breaks out to the error path. A root that is not a BLLinearLayout passes the
    // lookup and then fails with ClassCastException at the cast in the return.
    missingId: {
      id = R.id.rvSelectImage;
      RecyclerView rvSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectImage == null) {
        break missingId;
      }

      return new PopupSelectImageBinding((BLLinearLayout) rootView, rvSelectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
