/*
 * Binds the ps_dialog_camera_selected layout: a RelativeLayout root with photo, video and cancel
 * labels plus several line views. Both inflate overloads create the root without letting the
 * inflater attach it, optionally add it to a parent, and pass it to bind. bind resolves eight
 * children in a fixed order, then either builds the holder or throws with the resource name of the
 * first child not found.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;

public final class PsDialogCameraSelectedBinding implements LayoutBinding {
  private final RelativeLayout rootView;

  public final TextView bottomLine;

  public final TextView psTvCancel;

  public final TextView psTvPhoto;

  public final TextView psTvVideo;

  /**
   * topLine, topLine2 and topLine3 are held as plain View, unlike bottomLine and videoLine, so
   * only View methods apply to them without a cast.
   */
  public final View topLine;

  public final View topLine2;

  public final View topLine3;

  public final TextView videoLine;

  private PsDialogCameraSelectedBinding(RelativeLayout rootView, TextView bottomLine,
      TextView psTvCancel, TextView psTvPhoto, TextView psTvVideo, View topLine, View topLine2,
      View topLine3, TextView videoLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.psTvCancel = psTvCancel;
    this.psTvPhoto = psTvPhoto;
    this.psTvVideo = psTvVideo;
    this.topLine = topLine;
    this.topLine2 = topLine2;
    this.topLine3 = topLine3;
    this.videoLine = videoLine;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PsDialogCameraSelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PsDialogCameraSelectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.ps_dialog_camera_selected, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PsDialogCameraSelectedBinding bind(View rootView) {
    int id;
    // Lookups run in the order bottom_line, ps_tv_cancel, ps_tv_photo, ps_tv_video, top_line,
    // top_line2, top_line3, video_line, and id is updated before each one. So if top_line2 is
    // missing, the exception names top_line2 and no later child is searched.
    missingId: {
      id = R.id.bottom_line;
      TextView bottomLine = ViewFinder.findChildView(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ps_tv_cancel;
      TextView psTvCancel = ViewFinder.findChildView(rootView, id);
      if (psTvCancel == null) {
        break missingId;
      }

      id = R.id.ps_tv_photo;
      TextView psTvPhoto = ViewFinder.findChildView(rootView, id);
      if (psTvPhoto == null) {
        break missingId;
      }

      id = R.id.ps_tv_video;
      TextView psTvVideo = ViewFinder.findChildView(rootView, id);
      if (psTvVideo == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewFinder.findChildView(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.top_line2;
      View topLine2 = ViewFinder.findChildView(rootView, id);
      if (topLine2 == null) {
        break missingId;
      }

      id = R.id.top_line3;
      View topLine3 = ViewFinder.findChildView(rootView, id);
      if (topLine3 == null) {
        break missingId;
      }

      id = R.id.video_line;
      TextView videoLine = ViewFinder.findChildView(rootView, id);
      if (videoLine == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null, and the root is cast to
      // RelativeLayout last.
      return new PsDialogCameraSelectedBinding((RelativeLayout) rootView, bottomLine, psTvCancel,
          psTvPhoto, psTvVideo, topLine, topLine2, topLine3, videoLine);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into the
    // package:id/name string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
