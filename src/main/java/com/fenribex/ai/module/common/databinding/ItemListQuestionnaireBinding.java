/*
 * Gives typed access to the views of the item_list_questionnaire layout. Both inflate overloads
 * build the view tree from the layout and pass its root to bind. bind finds each required child
 * and throws, naming the first one absent; when all are present it passes them to the private
 * constructor. The root view is also used as the container field, so rootView and blContainer
 * refer to the same object.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.fenribex.ai.module.common.R;

public final class ItemListQuestionnaireBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child. So this field has no id and can never be the view reported as missing.
   */
  @NonNull
  public final BLConstraintLayout blContainer;

  @NonNull
  public final BLEditText etInput;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLimit;

  private ItemListQuestionnaireBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout blContainer, @NonNull BLEditText etInput,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.blContainer = blContainer;
    this.etInput = etInput;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so layout params are generated from it, and attach
   * is always false. Attaching is done separately by addView, so attachToParent true with a null
   * parent throws NullPointerException there.
   */
  @NonNull
  public static ItemListQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListQuestionnaireBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // This cast throws ClassCastException if the inflated root is not a BLConstraintLayout.
      BLConstraintLayout blContainer = (BLConstraintLayout) rootView;

      id = R.id.etInput;
      BLEditText etInput = ViewFinder.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewFinder.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewFinder.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewFinder.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new ItemListQuestionnaireBinding((BLConstraintLayout) rootView, blContainer, etInput,
          ivCheck, ivIcon, tvContent, tvLimit);
    }
    // This line is reached only through a break, so id holds the resource id of the first absent
    // child. getResourceName turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
