/*
 * Binds the web page screen layout, giving typed access to the back and share buttons, a phone
 * row, title texts, two progress bars, a state view, a top color view, a full screen container and
 * the WebView. inflate builds the layout without attaching it and then calls bind. bind looks up
 * all thirteen children by id in a fixed order and constructs the instance only when every one is
 * found. The first absent id ends bind with a NullPointerException carrying that id's resource
 * name, so no field of a returned binding is null.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.common.R;
import com.fenribex.ai.module.common.helper.uistate.UIStateView;

public final class ActivityWebviewBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack is typed ImageView while btnShare is AppCompatImageView; each lookup result is
   * assigned straight to its field's declared class.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final BLConstraintLayout clPhone;

  /**
   * fullscreenContainer, pbLoading and wvContent are found under the ids fullscreen_container,
   * pb_loading and wv_content, while the other fields use their own names as ids.
   */
  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final ImageView ivPhone;

  /**
   * pbLoading and progressBar are two separate bars under different ids; renaming either id in the
   * layout breaks only its own lookup.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind assigns the lookup for stateView to UIStateView, so the layout must declare that class
   * for this id.
   */
  @NonNull
  public final UIStateView stateView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopColor;

  @NonNull
  public final WebView wvContent;

  /**
   * Private so that instances come only from bind, after all thirteen lookups have succeeded.
   */
  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView btnShare, @NonNull BLConstraintLayout clPhone,
      @NonNull FrameLayout fullscreenContainer, @NonNull ImageView ivPhone,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar progressBar,
      @NonNull UIStateView stateView, @NonNull TextView tvPhone, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvTitle, @NonNull View vTopColor, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.clPhone = clPhone;
    this.fullscreenContainer = fullscreenContainer;
    this.ivPhone = ivPhone;
    this.pbLoading = pbLoading;
    this.progressBar = progressBar;
    this.stateView = stateView;
    this.tvPhone = tvPhone;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.vTopColor = vTopColor;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout itself as root; LayoutInflater with true would
    // return the parent, so attaching happens in a separate step.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, and a break leaves it naming the view not found. The
    // order is btnBack, btnShare, clPhone, fullscreen_container, ivPhone, pb_loading, progressBar,
    // stateView, tvPhone, tvSecondTitle, tvTitle, vTopColor, wv_content; with clPhone and
    // wv_content both absent, the message names clPhone.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clPhone;
      BLConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      // The error message for this view would show the id form fullscreen_container, not the field
      // name.
      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stateView;
      UIStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTopColor;
      View vTopColor = ViewBindings.findChildViewById(rootView, id);
      if (vTopColor == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, btnBack, btnShare, clPhone,
          fullscreenContainer, ivPhone, pbLoading, progressBar, stateView, tvPhone, tvSecondTitle,
          tvTitle, vTopColor, wvContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
