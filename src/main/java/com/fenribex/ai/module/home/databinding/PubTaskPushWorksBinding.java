/*
 * Binds the FrameLayout root of pub_task_push_works to its four required children, two image views
 * and two text views. inflate creates the tree detached, adds it to the parent if asked, and
 * passes it to bind. bind resolves the children in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.pub_task_push_works}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета и безопасно находит их по id.</p>
 */
public final class PubTaskPushWorksBinding implements LayoutBinding {
  /**
   * The same instance bind received; it must be a FrameLayout, or the final cast in bind fails.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Поле {@code ivClose}.
   *
   * <p>Находится в макете {@code R.layout.pub_task_push_works}.</p>
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Поле {@code ivCover}.
   *
   * <p>Находится в макете {@code R.layout.pub_task_push_works}.</p>
   */
  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Поле {@code tvTips1}.
   *
   * <p>Находится в макете {@code R.layout.pub_task_push_works}.</p>
   */
  @NonNull
  public final AppCompatTextView tvTips1;

  /**
   * Поле {@code tvTips2}.
   *
   * <p>Находится в макете {@code R.layout.pub_task_push_works}.</p>
   */
  @NonNull
  public final AppCompatTextView tvTips2;

  private PubTaskPushWorksBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatTextView tvTips1, @NonNull AppCompatTextView tvTips2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PubTaskPushWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PubTaskPushWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated FrameLayout, not parent, is returned and bound; parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.pub_task_push_works, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PubTaskPushWorksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: a tree that has ivCover and tvTips2 but no ivClose leaves the block at the first
    // check, so the message names ivClose and the other three lookups are never made.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewFinder.findChild(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      AppCompatTextView tvTips1 = ViewFinder.findChild(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      AppCompatTextView tvTips2 = ViewFinder.findChild(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // All four children are non-null here; only the FrameLayout cast can still fail.
      return new PubTaskPushWorksBinding((FrameLayout) rootView, ivClose, ivCover, tvTips1, tvTips2);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
