/*
 * Holds typed references to the root ConstraintLayout of layout_videoupload and to seventeen views
 * inside it, so callers never look these views up by id themselves. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent afterwards only when asked, and then pass
 * the root to bind. bind resolves every required id in a fixed order. It calls the private
 * constructor only when all of them are found; otherwise it throws with the resource name of the
 * first id it could not resolve. All fields are final and set once, so a binding reflects the view
 * tree it was bound to and never queries that tree again.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.common.widget.AnimatedWebpImageView;
import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.layout_videoupload}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета и безопасно находит их по id.</p>
 */
public final class LayoutVideouploadBinding implements LayoutBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the
   * view an inflate call adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Поле {@code deleteBtnIcon}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ImageView deleteBtnIcon;

  /**
   * Поле {@code deleteBtnText}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final TextView deleteBtnText;

  /**
   * Поле {@code imageUploadDefaultContainer}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ConstraintLayout imageUploadDefaultContainer;

  /**
   * Поле {@code imageUploadLoadingContainer}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ConstraintLayout imageUploadLoadingContainer;

  /**
   * Поле {@code ivClose}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Поле {@code ivImageUploadIcon}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ImageView ivImageUploadIcon;

  /**
   * Поле {@code ivImageUploadLeftBg}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final BLImageView ivImageUploadLeftBg;

  /**
   * Поле {@code ivImageUploadLeftPreview}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ImageView ivImageUploadLeftPreview;

  /**
   * Поле {@code ivImageUploadLoading}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  /**
   * Поле {@code llImageUploadLeftBottomButtons}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ConstraintLayout llImageUploadLeftBottomButtons;

  /**
   * Поле {@code llImageUploadLeftReplaceButton}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final LinearLayout llImageUploadLeftReplaceButton;

  /**
   * Поле {@code replaceBtnIcon}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ImageView replaceBtnIcon;

  /**
   * Поле {@code replaceBtnText}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final TextView replaceBtnText;

  /**
   * Поле {@code tvImageUploadText}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final TextView tvImageUploadText;

  /**
   * Поле {@code tvUploading}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final TextView tvUploading;

  /**
   * Поле {@code uploadedLeftContainer}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ConstraintLayout uploadedLeftContainer;

  /**
   * Поле {@code vImageUploadUploadedContainer}.
   *
   * <p>Находится в макете {@code R.layout.layout_videoupload}.</p>
   */
  @NonNull
  public final ConstraintLayout vImageUploadUploadedContainer;

  /**
   * Private, so a binding can only come from bind, which passes views it has already checked for
   * null; the constructor itself stores its arguments without any check.
   */
  private LayoutVideouploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteBtnIcon, @NonNull TextView deleteBtnText,
      @NonNull ConstraintLayout imageUploadDefaultContainer,
      @NonNull ConstraintLayout imageUploadLoadingContainer, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivImageUploadIcon, @NonNull BLImageView ivImageUploadLeftBg,
      @NonNull ImageView ivImageUploadLeftPreview,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull ConstraintLayout llImageUploadLeftBottomButtons,
      @NonNull LinearLayout llImageUploadLeftReplaceButton, @NonNull ImageView replaceBtnIcon,
      @NonNull TextView replaceBtnText, @NonNull TextView tvImageUploadText,
      @NonNull TextView tvUploading, @NonNull ConstraintLayout uploadedLeftContainer,
      @NonNull ConstraintLayout vImageUploadUploadedContainer) {
    this.rootView = rootView;
    this.deleteBtnIcon = deleteBtnIcon;
    this.deleteBtnText = deleteBtnText;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivClose = ivClose;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.llImageUploadLeftBottomButtons = llImageUploadLeftBottomButtons;
    this.llImageUploadLeftReplaceButton = llImageUploadLeftReplaceButton;
    this.replaceBtnIcon = replaceBtnIcon;
    this.replaceBtnText = replaceBtnText;
    this.tvImageUploadText = tvImageUploadText;
    this.tvUploading = tvUploading;
    this.uploadedLeftContainer = uploadedLeftContainer;
    this.vImageUploadUploadedContainer = vImageUploadUploadedContainer;
  }

  /**
   * Declared as ConstraintLayout rather than a general View type so callers need no cast; it
   * returns the same instance bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached view. With a null parent the inflater has no container to
   * build layout params from, so the root element's layout_ attributes are ignored until something
   * later adds the view to a container.
   */
  public static LayoutVideouploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideouploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent is used only to
    // generate layout params. If the inflater attached the view directly, it would return the
    // parent instead of the inflated root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_videoupload, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one made by inflate. rootView must itself be a
   * ConstraintLayout, because it is cast without a check after the lookups succeed, and it must
   * contain every required id.
   */
  public static LayoutVideouploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next one, so the code after the block reports
    // exactly one missing view even when several are absent. Example: if ivClose and tvUploading
    // are both missing, execution stops at ivClose, the fifth lookup, and tvUploading is never
    // searched for.
    missingId: {
      // id is reassigned before every lookup, so the order of these assignments decides which id
      // is reported when more than one view is missing.
      id = R.id.deleteBtnIcon;
      ImageView deleteBtnIcon = ViewFinder.findChild(rootView, id);
      if (deleteBtnIcon == null) {
        break missingId;
      }

      id = R.id.deleteBtnText;
      TextView deleteBtnText = ViewFinder.findChild(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

      id = R.id.imageUploadDefaultContainer;
      ConstraintLayout imageUploadDefaultContainer = ViewFinder.findChild(rootView, id);
      if (imageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      ConstraintLayout imageUploadLoadingContainer = ViewFinder.findChild(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      ImageView ivImageUploadIcon = ViewFinder.findChild(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      BLImageView ivImageUploadLeftBg = ViewFinder.findChild(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      ImageView ivImageUploadLeftPreview = ViewFinder.findChild(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewFinder.findChild(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftBottomButtons;
      ConstraintLayout llImageUploadLeftBottomButtons = ViewFinder.findChild(rootView, id);
      if (llImageUploadLeftBottomButtons == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftReplaceButton;
      LinearLayout llImageUploadLeftReplaceButton = ViewFinder.findChild(rootView, id);
      if (llImageUploadLeftReplaceButton == null) {
        break missingId;
      }

      id = R.id.replaceBtnIcon;
      ImageView replaceBtnIcon = ViewFinder.findChild(rootView, id);
      if (replaceBtnIcon == null) {
        break missingId;
      }

      id = R.id.replaceBtnText;
      TextView replaceBtnText = ViewFinder.findChild(rootView, id);
      if (replaceBtnText == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewFinder.findChild(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      TextView tvUploading = ViewFinder.findChild(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.uploadedLeftContainer;
      ConstraintLayout uploadedLeftContainer = ViewFinder.findChild(rootView, id);
      if (uploadedLeftContainer == null) {
        break missingId;
      }

      id = R.id.vImageUploadUploadedContainer;
      ConstraintLayout vImageUploadUploadedContainer = ViewFinder.findChild(rootView, id);
      if (vImageUploadUploadedContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no constructor argument is null here.
      // The cast to ConstraintLayout still throws ClassCastException if rootView has another type,
      // whatever children were found.
      return new LayoutVideouploadBinding((ConstraintLayout) rootView, deleteBtnIcon, deleteBtnText,
          imageUploadDefaultContainer, imageUploadLoadingContainer, ivClose, ivImageUploadIcon,
          ivImageUploadLeftBg, ivImageUploadLeftPreview, ivImageUploadLoading,
          llImageUploadLeftBottomButtons, llImageUploadLeftReplaceButton, replaceBtnIcon,
          replaceBtnText, tvImageUploadText, tvUploading, uploadedLeftContainer,
          vImageUploadUploadedContainer);
    }
    // Reached only through a break, so id names the failed lookup. getResourceName turns the int
    // into a package:type/name string, for example one ending in id/deleteBtnIcon when the first
    // lookup fails, and it throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound object; no path returns a binding that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
