/*
 * Binds the fragment_rm_reference_to_image layout, whose root is a ConstraintLayout. inflate
 * creates the tree and passes it to bind, which checks for three required children in order and
 * wraps the included opt layout in its own binding. The private constructor then stores them. A
 * missing child ends bind with a NullPointerException naming that ID.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.photo.R;
import com.fenribex.ai.module.photo.widget.upload.SingleImageUpload;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRmReferenceToImageBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LayoutOptCreatedBinding opt;

  @NonNull
  public final SingleImageUpload singleImageUpload;

  private FragmentRmReferenceToImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull LayoutOptCreatedBinding opt,
      @NonNull SingleImageUpload singleImageUpload) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.opt = opt;
    this.singleImageUpload = singleImageUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRmReferenceToImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must then
   * be non-null; otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static FragmentRmReferenceToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rm_reference_to_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRmReferenceToImageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of missingId it names the child that was
    // not found. For example, it holds R.id.singleImageUpload if only that one is absent.
    int id;
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.opt;
      View opt = ViewBindings.findChildViewById(rootView, id);
      if (opt == null) {
        break missingId;
      }
      LayoutOptCreatedBinding binding_opt = LayoutOptCreatedBinding.bind(opt);

      id = R.id.singleImageUpload;
      SingleImageUpload singleImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (singleImageUpload == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the root is of another type.
      return new FragmentRmReferenceToImageBinding((ConstraintLayout) rootView, magicIndicator,
          binding_opt, singleImageUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
