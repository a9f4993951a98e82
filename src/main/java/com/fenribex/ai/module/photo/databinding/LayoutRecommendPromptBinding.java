/*
 * Wraps the recommend-prompt layout: its FrameLayout root, a nested binding for the veil
 * placeholder, and the RecyclerView of prompt templates. inflate builds
 * R.layout.layout_recommend_prompt and passes the root to bind, which looks up the two children in
 * order and fails with a NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.photo.R;

public final class LayoutRecommendPromptBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout flPromptTemplate;

  /**
   * Holds a binding for the placeholder view rather than the view, so callers reach its children
   * through that object.
   */
  @NonNull
  public final LayoutVeilPromptTemplateBinding promptTemplateVeilLayout;

  @NonNull
  public final RecyclerView rvPromptTemplate;

  private LayoutRecommendPromptBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPromptTemplate,
      @NonNull LayoutVeilPromptTemplateBinding promptTemplateVeilLayout,
      @NonNull RecyclerView rvPromptTemplate) {
    this.rootView = rootView;
    this.flPromptTemplate = flPromptTemplate;
    this.promptTemplateVeilLayout = promptTemplateVeilLayout;
    this.rvPromptTemplate = rvPromptTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recommend_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendPromptBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // The root is this view, so it needs no lookup or null check and id is still unassigned
      // here; only the breaks below, each after an id assignment, reach the error path.
      FrameLayout flPromptTemplate = (FrameLayout) rootView;

      id = R.id.promptTemplateVeilLayout;
      View promptTemplateVeilLayout = ViewFinder.findChildViewById(rootView, id);
      if (promptTemplateVeilLayout == null) {
        break missingId;
      }
      // The found view is bound with LayoutVeilPromptTemplateBinding.bind before the RecyclerView
      // is looked up, and the resulting holder is what gets stored, not the raw view.
      LayoutVeilPromptTemplateBinding binding_promptTemplateVeilLayout = LayoutVeilPromptTemplateBinding.bind(promptTemplateVeilLayout);

      id = R.id.rvPromptTemplate;
      RecyclerView rvPromptTemplate = ViewFinder.findChildViewById(rootView, id);
      if (rvPromptTemplate == null) {
        break missingId;
      }

      return new LayoutRecommendPromptBinding((FrameLayout) rootView, flPromptTemplate,
          binding_promptTemplateVeilLayout, rvPromptTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
