/*
 * Wraps the tab_user_publish layout, whose root is itself an AppCompatTextView, so bind needs no
 * child lookup and has no missing-id error path; it only checks for null and casts.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.tab_user_publish}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета.</p>
 */
public final class TabUserPublishBinding implements LayoutBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Поле {@code tvTabName}.
   *
   * <p>Находится в макете {@code R.layout.tab_user_publish}.</p>
   */
  @NonNull
  public final AppCompatTextView tvTabName;

  private TabUserPublishBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static TabUserPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabUserPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_user_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabUserPublishBinding bind(@NonNull View rootView) {
    // Without this check a null root would be cast and stored without any error, since casting
    // null succeeds in Java; the exception carries only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tvTabName are the same view object, so both fields refer to one TextView; a
    // root of any other type throws ClassCastException here.
    AppCompatTextView tvTabName = (AppCompatTextView) rootView;

    return new TabUserPublishBinding((AppCompatTextView) rootView, tvTabName);
  }
}
