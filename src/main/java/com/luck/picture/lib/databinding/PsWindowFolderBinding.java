/*
 * Gives typed access to the folder window layout: a list, a background view and a rounded
 * container inside a RelativeLayout root. Inflation always builds the view tree detached and adds
 * it to the parent afterwards only when asked, then hands the new root to bind. bind looks up the
 * three children by id and throws, naming the first one missing. The root and rootView fields end
 * up holding the same RelativeLayout object.
 */
package com.luck.picture.lib.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.RoundCornerRelativeLayout;

public final class PsWindowFolderBinding implements LayoutBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View rootViewBg;

  @NonNull
  public final RoundCornerRelativeLayout roundGroup;

  private PsWindowFolderBinding(@NonNull RelativeLayout root, @NonNull RecyclerView folderList,
      @NonNull RelativeLayout rootView, @NonNull View rootViewBg,
      @NonNull RoundCornerRelativeLayout roundGroup) {
    this.root = root;
    this.folderList = folderList;
    this.rootView = rootView;
    this.rootViewBg = rootViewBg;
    this.roundGroup = roundGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PsWindowFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsWindowFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater use parent to build the
    // root's layout params. The attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.ps_window_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsWindowFolderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failing one can be reported.
    int id;
    missingId: {
      id = R.id.folder_list;
      RecyclerView folderList = ViewLookup.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      // Casts the root itself, so bind throws ClassCastException when given a view that is not a
      // RelativeLayout. This happens after folder_list has already been found.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.rootViewBg;
      View rootViewBg = ViewLookup.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      id = R.id.round_group;
      RoundCornerRelativeLayout roundGroup =
          ViewLookup.findChildViewById(rootView, id);
      if (roundGroup == null) {
        break missingId;
      }

      // The private root and the public rootView field both receive the same cast object, so
      // getRoot() and rootView can be used interchangeably.
      return new PsWindowFolderBinding((RelativeLayout) rootView, folderList, rootView_, rootViewBg,
          roundGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
