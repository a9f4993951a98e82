/*
 * Binds the layout_veil_mine resource to typed fields. inflate builds the tree and hands its root
 * to bind. bind looks up twenty-one children by id in field order and casts the root to VeilLayout
 * partway through. Three children are assigned to narrower types, LinearLayoutCompat and
 * BLImageView, while the rest stay plain View. As in the other veil bindings, the first lookup
 * that returns null stops binding with a NullPointerException naming the missing resource, so a
 * returned instance always has every field set.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.home.R;
import com.skydoves.androidveil.VeilLayout;

public final class LayoutVeilMineBinding implements LayoutBinding {
  /**
   * The same object as the public veilLayout field, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final VeilLayout rootView;

  @NonNull
  public final View fun1;

  @NonNull
  public final View fun2;

  @NonNull
  public final View fun3;

  @NonNull
  public final View fun4;

  @NonNull
  public final View funText1;

  /**
   * Typed as LinearLayoutCompat, so the view found under llFun must be of that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat llFun;

  @NonNull
  public final LinearLayoutCompat llFunText;

  @NonNull
  public final VeilLayout veilLayout;

  /**
   * Typed as BLImageView rather than View; bind assigns the found view straight into this type.
   */
  @NonNull
  public final BLImageView viewAvatar;

  @NonNull
  public final View viewCreate1;

  @NonNull
  public final View viewCreate2;

  @NonNull
  public final View viewCreate3;

  @NonNull
  public final View viewCreate4;

  @NonNull
  public final View viewCreate5;

  @NonNull
  public final View viewCreate6;

  @NonNull
  public final View viewCreateCenter;

  @NonNull
  public final View viewMemberCreate;

  @NonNull
  public final View viewPublish1;

  @NonNull
  public final View viewPublish2;

  @NonNull
  public final View viewPublish3;

  @NonNull
  public final View viewUserDesc;

  @NonNull
  public final View viewUserName;

  /**
   * Private and called only from bind. Its parameters follow the field order, which is also the
   * lookup order.
   */
  private LayoutVeilMineBinding(@NonNull VeilLayout rootView, @NonNull View fun1,
      @NonNull View fun2, @NonNull View fun3, @NonNull View fun4, @NonNull View funText1,
      @NonNull LinearLayoutCompat llFun, @NonNull LinearLayoutCompat llFunText,
      @NonNull VeilLayout veilLayout, @NonNull BLImageView viewAvatar, @NonNull View viewCreate1,
      @NonNull View viewCreate2, @NonNull View viewCreate3, @NonNull View viewCreate4,
      @NonNull View viewCreate5, @NonNull View viewCreate6, @NonNull View viewCreateCenter,
      @NonNull View viewMemberCreate, @NonNull View viewPublish1, @NonNull View viewPublish2,
      @NonNull View viewPublish3, @NonNull View viewUserDesc, @NonNull View viewUserName) {
    this.rootView = rootView;
    this.fun1 = fun1;
    this.fun2 = fun2;
    this.fun3 = fun3;
    this.fun4 = fun4;
    this.funText1 = funText1;
    this.llFun = llFun;
    this.llFunText = llFunText;
    this.veilLayout = veilLayout;
    this.viewAvatar = viewAvatar;
    this.viewCreate1 = viewCreate1;
    this.viewCreate2 = viewCreate2;
    this.viewCreate3 = viewCreate3;
    this.viewCreate4 = viewCreate4;
    this.viewCreate5 = viewCreate5;
    this.viewCreate6 = viewCreate6;
    this.viewCreateCenter = viewCreateCenter;
    this.viewMemberCreate = viewMemberCreate;
    this.viewPublish1 = viewPublish1;
    this.viewPublish2 = viewPublish2;
    this.viewPublish3 = viewPublish3;
    this.viewUserDesc = viewUserDesc;
    this.viewUserName = viewUserName;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent supplying layout params.
   */
  @NonNull
  public static LayoutVeilMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation. The root is added only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutVeilMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_veil_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the optional attach, so a missing child throws after the root has been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutVeilMineBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      // Lookups start before the root is cast, so a missing fun1 is reported as a missing view
      // even when the root is not a VeilLayout.
      id = R.id.fun1;
      View fun1 = ViewFinder.findChildViewById(rootView, id);
      if (fun1 == null) {
        break missingId;
      }

      id = R.id.fun2;
      View fun2 = ViewFinder.findChildViewById(rootView, id);
      if (fun2 == null) {
        break missingId;
      }

      id = R.id.fun3;
      View fun3 = ViewFinder.findChildViewById(rootView, id);
      if (fun3 == null) {
        break missingId;
      }

      id = R.id.fun4;
      View fun4 = ViewFinder.findChildViewById(rootView, id);
      if (fun4 == null) {
        break missingId;
      }

      id = R.id.funText1;
      View funText1 = ViewFinder.findChildViewById(rootView, id);
      if (funText1 == null) {
        break missingId;
      }

      id = R.id.llFun;
      // The lookup result is assigned without an explicit cast; a null result is the only case
      // handled as missing.
      LinearLayoutCompat llFun = ViewFinder.findChildViewById(rootView, id);
      if (llFun == null) {
        break missingId;
      }

      id = R.id.llFunText;
      LinearLayoutCompat llFunText = ViewFinder.findChildViewById(rootView, id);
      if (llFunText == null) {
        break missingId;
      }

      // The cast runs only after the seven lookups above succeed. A wrong root type then surfaces
      // here as ClassCastException, not as a missing-view error.
      VeilLayout veilLayout = (VeilLayout) rootView;

      id = R.id.viewAvatar;
      // Like llFun, the result is assigned straight into a narrower type; only null is treated as
      // missing.
      BLImageView viewAvatar = ViewFinder.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // viewCreate1 to viewCreate6 are checked in ascending order. If viewCreate2 and viewCreate5
      // are both absent, id stops at R.id.viewCreate2 and the message names it.
      id = R.id.viewCreate1;
      View viewCreate1 = ViewFinder.findChildViewById(rootView, id);
      if (viewCreate1 == null) {
        break missingId;
      }

      id = R.id.viewCreate2;
      View viewCreate2 = ViewFinder.findChildViewById(rootView, id);
      if (viewCreate2 == null) {
        break missingId;
      }

      id = R.id.viewCreate3;
      View viewCreate3 = ViewFinder.findChildViewById(rootView, id);
      if (viewCreate3 == null) {
        break missingId;
      }

      id = R.id.viewCreate4;
      View viewCreate4 = ViewFinder.findChildViewById(rootView, id);
      if (viewCreate4 == null) {
        break missingId;
      }

      id = R.id.viewCreate5;
      View viewCreate5 = ViewFinder.findChildViewById(rootView, id);
      if (viewCreate5 == null) {
        break missingId;
      }

      id = R.id.viewCreate6;
      View viewCreate6 = ViewFinder.findChildViewById(rootView, id);
      if (viewCreate6 == null) {
        break missingId;
      }

      id = R.id.viewCreateCenter;
      View viewCreateCenter = ViewFinder.findChildViewById(rootView, id);
      if (viewCreateCenter == null) {
        break missingId;
      }

      id = R.id.viewMemberCreate;
      View viewMemberCreate = ViewFinder.findChildViewById(rootView, id);
      if (viewMemberCreate == null) {
        break missingId;
      }

      id = R.id.viewPublish1;
      View viewPublish1 = ViewFinder.findChildViewById(rootView, id);
      if (viewPublish1 == null) {
        break missingId;
      }

      id = R.id.viewPublish2;
      View viewPublish2 = ViewFinder.findChildViewById(rootView, id);
      if (viewPublish2 == null) {
        break missingId;
      }

      id = R.id.viewPublish3;
      View viewPublish3 = ViewFinder.findChildViewById(rootView, id);
      if (viewPublish3 == null) {
        break missingId;
      }

      id = R.id.viewUserDesc;
      View viewUserDesc = ViewFinder.findChildViewById(rootView, id);
      if (viewUserDesc == null) {
        break missingId;
      }

      id = R.id.viewUserName;
      View viewUserName = ViewFinder.findChildViewById(rootView, id);
      if (viewUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. rootView is cast again, giving the same
      // object already held in veilLayout.
      return new LayoutVeilMineBinding((VeilLayout) rootView, fun1, fun2, fun3, fun4, funText1,
          llFun, llFunText, veilLayout, viewAvatar, viewCreate1, viewCreate2, viewCreate3,
          viewCreate4, viewCreate5, viewCreate6, viewCreateCenter, viewMemberCreate, viewPublish1,
          viewPublish2, viewPublish3, viewUserDesc, viewUserName);
    }
    // A break is the only way here, so id is the last value assigned, the one whose lookup
    // returned null. getResourceName turns it into a package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
