/*
 * Holds typed references to the views of the dialog_main_add_new layout: a ConstraintLayout root,
 * seven card containers, a FrameLayout, twelve image views and nine text views. Both inflate
 * methods end in bind, and bind can also wrap a hierarchy that is already inflated. bind checks
 * the twenty-nine children one after another, all inside one labeled block. The block ends in the
 * constructor call only when every lookup succeeded. Any miss leaves the block early and turns
 * into an exception naming the view that is absent.
 */
package com.fenribex.ai.module.main.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.main.R;

/**
 * Every field is public, final and non-null once built, so code using the dialog can read any view
 * directly without a null check or a cast.
 */
public final class DialogMainAddNewBinding implements LayoutBinding {
  /**
   * Exposed only through getRoot. It holds the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven card fields share the BLConstraintLayout type, so each is also a ConstraintLayout
   * container.
   */
  @NonNull
  public final BLConstraintLayout cardAgent;

  @NonNull
  public final BLConstraintLayout cardHomeRedraw;

  @NonNull
  public final BLConstraintLayout cardImage;

  @NonNull
  public final BLConstraintLayout cardMusic;

  @NonNull
  public final BLConstraintLayout cardVideo;

  @NonNull
  public final BLConstraintLayout cardVideoContinuation;

  @NonNull
  public final BLConstraintLayout cardVoice;

  @NonNull
  public final FrameLayout flTopLayout;

  @NonNull
  public final AppCompatImageView ivAgent;

  @NonNull
  public final AppCompatImageView ivBgAgent;

  @NonNull
  public final AppCompatImageView ivBgImage;

  @NonNull
  public final AppCompatImageView ivBgVideo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivNano;

  @NonNull
  public final AppCompatImageView ivRedraw;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final AppCompatImageView ivVideoGenerateIcon;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvRedraw;

  /**
   * Declared as BLTextView, unlike the other text fields, which are plain TextView. The layout
   * must declare a view of that type under this id, or its use as that type fails.
   */
  @NonNull
  public final BLTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private, so the only way to get an instance is bind, which calls it only after all twenty-nine
   * lookups returned views. The argument order must match the call in bind exactly, because most
   * of the parameters share a type and a swap would not fail to compile.
   */
  private DialogMainAddNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout cardAgent, @NonNull BLConstraintLayout cardHomeRedraw,
      @NonNull BLConstraintLayout cardImage, @NonNull BLConstraintLayout cardMusic,
      @NonNull BLConstraintLayout cardVideo, @NonNull BLConstraintLayout cardVideoContinuation,
      @NonNull BLConstraintLayout cardVoice, @NonNull FrameLayout flTopLayout,
      @NonNull AppCompatImageView ivAgent, @NonNull AppCompatImageView ivBgAgent,
      @NonNull AppCompatImageView ivBgImage, @NonNull AppCompatImageView ivBgVideo,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivMusic, @NonNull AppCompatImageView ivNano,
      @NonNull AppCompatImageView ivRedraw, @NonNull AppCompatImageView ivVideo,
      @NonNull AppCompatImageView ivVideoGenerateIcon, @NonNull AppCompatImageView ivVoice,
      @NonNull TextView tvAgent, @NonNull TextView tvContinue, @NonNull TextView tvImage,
      @NonNull TextView tvMusic, @NonNull TextView tvRedraw, @NonNull BLTextView tvTag,
      @NonNull TextView tvTitle, @NonNull TextView tvVideo, @NonNull TextView tvVoice) {
    // Stores each argument unchanged. No lookup or check happens here.
    this.rootView = rootView;
    this.cardAgent = cardAgent;
    this.cardHomeRedraw = cardHomeRedraw;
    this.cardImage = cardImage;
    this.cardMusic = cardMusic;
    this.cardVideo = cardVideo;
    this.cardVideoContinuation = cardVideoContinuation;
    this.cardVoice = cardVoice;
    this.flTopLayout = flTopLayout;
    this.ivAgent = ivAgent;
    this.ivBgAgent = ivBgAgent;
    this.ivBgImage = ivBgImage;
    this.ivBgVideo = ivBgVideo;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivMusic = ivMusic;
    this.ivNano = ivNano;
    this.ivRedraw = ivRedraw;
    this.ivVideo = ivVideo;
    this.ivVideoGenerateIcon = ivVideoGenerateIcon;
    this.ivVoice = ivVoice;
    this.tvAgent = tvAgent;
    this.tvContinue = tvContinue;
    this.tvImage = tvImage;
    this.tvMusic = tvMusic;
    this.tvRedraw = tvRedraw;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the view that bind cast and stored, so it is the same object as the one inflated or
   * passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The caller then adds getRoot to a
   * window or container itself.
   */
  @NonNull
  public static DialogMainAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static DialogMainAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. Giving it
    // the parent still lets it create layout parameters matching that parent.
    View root = inflater.inflate(R.layout.dialog_main_add_new, parent, false);
    // Attaching by hand after inflating keeps the View handed to bind the layout root rather than
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing child, so a single call reports at most one absent view.
   * Fixing that view and calling again is how a second missing one would show up.
   */
  @NonNull
  public static DialogMainAddNewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the value it last held is still readable after a
    // break.
    int id;
    // A break from any check below jumps to the line just after this block, skipping the
    // construction entirely.
    missingId: {
      // Each step assigns id before the lookup. When a check fails, id already names the view that
      // was not found, and no separate variable is needed for the error.
      id = R.id.cardAgent;
      BLConstraintLayout cardAgent = ViewFinder.findChildViewById(rootView, id);
      if (cardAgent == null) {
        break missingId;
      }

      id = R.id.cardHomeRedraw;
      BLConstraintLayout cardHomeRedraw = ViewFinder.findChildViewById(rootView, id);
      if (cardHomeRedraw == null) {
        break missingId;
      }

      id = R.id.cardImage;
      BLConstraintLayout cardImage = ViewFinder.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardMusic;
      BLConstraintLayout cardMusic = ViewFinder.findChildViewById(rootView, id);
      if (cardMusic == null) {
        break missingId;
      }

      id = R.id.cardVideo;
      BLConstraintLayout cardVideo = ViewFinder.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.cardVideoContinuation;
      BLConstraintLayout cardVideoContinuation = ViewFinder.findChildViewById(rootView, id);
      if (cardVideoContinuation == null) {
        break missingId;
      }

      id = R.id.cardVoice;
      BLConstraintLayout cardVoice = ViewFinder.findChildViewById(rootView, id);
      if (cardVoice == null) {
        break missingId;
      }

      id = R.id.flTopLayout;
      FrameLayout flTopLayout = ViewFinder.findChildViewById(rootView, id);
      if (flTopLayout == null) {
        break missingId;
      }

      id = R.id.ivAgent;
      AppCompatImageView ivAgent = ViewFinder.findChildViewById(rootView, id);
      if (ivAgent == null) {
        break missingId;
      }

      id = R.id.ivBgAgent;
      AppCompatImageView ivBgAgent = ViewFinder.findChildViewById(rootView, id);
      if (ivBgAgent == null) {
        break missingId;
      }

      id = R.id.ivBgImage;
      AppCompatImageView ivBgImage = ViewFinder.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.ivBgVideo;
      AppCompatImageView ivBgVideo = ViewFinder.findChildViewById(rootView, id);
      if (ivBgVideo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewFinder.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      AppCompatImageView ivMusic = ViewFinder.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivNano;
      AppCompatImageView ivNano = ViewFinder.findChildViewById(rootView, id);
      if (ivNano == null) {
        break missingId;
      }

      id = R.id.ivRedraw;
      AppCompatImageView ivRedraw = ViewFinder.findChildViewById(rootView, id);
      if (ivRedraw == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewFinder.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoGenerateIcon;
      AppCompatImageView ivVideoGenerateIcon = ViewFinder.findChildViewById(rootView, id);
      if (ivVideoGenerateIcon == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      AppCompatImageView ivVoice = ViewFinder.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tvAgent;
      TextView tvAgent = ViewFinder.findChildViewById(rootView, id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewFinder.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewFinder.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewFinder.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvRedraw;
      TextView tvRedraw = ViewFinder.findChildViewById(rootView, id);
      if (tvRedraw == null) {
        break missingId;
      }

      id = R.id.tvTag;
      BLTextView tvTag = ViewFinder.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewFinder.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Last of the twenty-nine lookups. Passing this check is the only way to reach the
      // constructor call.
      id = R.id.tvVoice;
      TextView tvVoice = ViewFinder.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, which throws ClassCastException if the root has
      // another type. That check happens only after every child was found, so a missing child is
      // reported before a wrong root type.
      return new DialogMainAddNewBinding((ConstraintLayout) rootView, cardAgent, cardHomeRedraw,
          cardImage, cardMusic, cardVideo, cardVideoContinuation, cardVoice, flTopLayout, ivAgent,
          ivBgAgent, ivBgImage, ivBgVideo, ivClose, ivImage, ivMusic, ivNano, ivRedraw, ivVideo,
          ivVideoGenerateIcon, ivVoice, tvAgent, tvContinue, tvImage, tvMusic, tvRedraw, tvTag,
          tvTitle, tvVideo, tvVoice);
    }
    // Reached only through a break. id holds the first missing id, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout missing
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
