/*
 * Binds the ConstraintLayout root of view_empty to an image view, an AppCompatTextView and a
 * BLTextView. inflate inflates the layout detached, optionally adds the root to the parent, then
 * defers to bind. bind checks the three ids in order and either builds the binding or throws,
 * naming the first absent id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.view_empty}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета и безопасно находит их по id.</p>
 */
public final class ViewEmptyBinding implements LayoutBinding {
  /**
   * Must be a ConstraintLayout; bind casts it after the three lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Поле {@code ivIcon}.
   *
   * <p>Находится в макете {@code R.layout.view_empty}.</p>
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Поле {@code tvName}.
   *
   * <p>Находится в макете {@code R.layout.view_empty}.</p>
   */
  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Поле {@code tvRefresh}.
   *
   * <p>Находится в макете {@code R.layout.view_empty}.</p>
   */
  @NonNull
  public final BLTextView tvRefresh;

  private ViewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvName,
      @NonNull BLTextView tvRefresh) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the ConstraintLayout root is what bind receives; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is ivIcon, tvName, tvRefresh; if tvName and tvRefresh are both missing,
      // the message names tvName.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewFinder.findChild(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewFinder.findChild(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      BLTextView tvRefresh = ViewFinder.findChild(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when all three children are non-null.
      return new ViewEmptyBinding((ConstraintLayout) rootView, ivIcon, tvName, tvRefresh);
    }
    // id holds the last value assigned before the break, which is the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
