/*
 * Binds fragment_home_ai_effect, whose root is a Vp2NestedScrollable, to typed fields. These
 * include a nested LayoutVeilHomeAiFlowBinding for the included veil layout. bind walks the ids in
 * order, binds the included view through that class's own bind, and throws with the first missing
 * id. The root appears twice, through getRoot and as vp2NestedScrollable.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.fenribex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.fenribex.ai.module.home.R;
import com.fenribex.ai.module.home.widget.BouncyRecyclerView;

public final class FragmentHomeAiEffectBinding implements LayoutBinding {
  @NonNull
  private final Vp2NestedScrollable rootView;

  /**
   * Built from the included layout's root view, so its fields follow that layout's ids and not
   * this file's.
   */
  @NonNull
  public final LayoutVeilHomeAiFlowBinding includeVeil;

  @NonNull
  public final NestedScrollView nestScrollVeil;

  @NonNull
  public final BouncyRecyclerView recyclerView;

  @NonNull
  public final Vp2NestedScrollable vp2NestedScrollable;

  private FragmentHomeAiEffectBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull LayoutVeilHomeAiFlowBinding includeVeil, @NonNull NestedScrollView nestScrollVeil,
      @NonNull BouncyRecyclerView recyclerView,
      @NonNull Vp2NestedScrollable vp2NestedScrollable) {
    this.rootView = rootView;
    this.includeVeil = includeVeil;
    this.nestScrollVeil = nestScrollVeil;
    this.recyclerView = recyclerView;
    this.vp2NestedScrollable = vp2NestedScrollable;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_ai_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiEffectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.includeVeil;
      // Fetched as a plain View and passed to LayoutVeilHomeAiFlowBinding.bind, which resolves the
      // included layout's own children.
      View includeVeil = ViewFinder.findChildViewById(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      // This nested bind runs before nestScrollVeil and recyclerView are checked, so any failure
      // it raises comes before theirs.
      LayoutVeilHomeAiFlowBinding binding_includeVeil = LayoutVeilHomeAiFlowBinding.bind(includeVeil);

      id = R.id.nestScrollVeil;
      NestedScrollView nestScrollVeil = ViewFinder.findChildViewById(rootView, id);
      if (nestScrollVeil == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BouncyRecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself, cast after the lookups, so a wrong root type surfaces only once every
      // child has been found.
      Vp2NestedScrollable vp2NestedScrollable = (Vp2NestedScrollable) rootView;

      return new FragmentHomeAiEffectBinding((Vp2NestedScrollable) rootView, binding_includeVeil,
          nestScrollVeil, recyclerView, vp2NestedScrollable);
    }
    // getResourceName gives the qualified name, so the message shows package and entry and not a
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
