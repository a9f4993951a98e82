package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.view_build_type}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета и безопасно находит их по id.</p>
 */
public final class ViewBuildTypeBinding implements LayoutBinding {
  /**
   * The root view as a LinearLayout. bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Поле {@code tvAgent}.
   *
   * <p>Находится в макете {@code R.layout.view_build_type}.</p>
   */
  @NonNull
  public final AppCompatTextView tvAgent;

  /**
   * Поле {@code tvImage}.
   *
   * <p>Находится в макете {@code R.layout.view_build_type}.</p>
   */
  @NonNull
  public final TextView tvImage;

  /**
   * Поле {@code tvVideo}.
   *
   * <p>Находится в макете {@code R.layout.view_build_type}.</p>
   */
  @NonNull
  public final TextView tvVideo;

  /**
   * Private, and reached only from bind once tvAgent, tvImage and tvVideo all exist.
   */
  private ViewBuildTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAgent, @NonNull TextView tvImage, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.tvAgent = tvAgent;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBuildTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBuildTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_build_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBuildTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is tvAgent, tvImage, tvVideo. The first absent one is the only id reported.
    missingId: {
      id = R.id.tvAgent;
      AppCompatTextView tvAgent = ViewFinder.findChild(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewFinder.findChild(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewFinder.findChild(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ViewBuildTypeBinding((LinearLayout) rootView, tvAgent, tvImage, tvVideo);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
