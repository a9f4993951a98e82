/*
 * Wraps the activity_image_zoom_preview layout. Its root ConstraintLayout is kept both as the
 * private rootView and as the public clRoot, and pvImage is the only child looked up. bind fails
 * with a NullPointerException naming pvImage's id when that view is absent.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.photoview.PhotoView;
import com.fenribex.ai.module.task.R;

public final class ActivityImageZoomPreviewBinding implements LayoutBinding {
     private final ConstraintLayout rootView;

     public final ConstraintLayout clRoot;

     public final PhotoView pvImage;

    private ActivityImageZoomPreviewBinding(ConstraintLayout rootView, ConstraintLayout clRoot,
            PhotoView pvImage) {
         this.rootView = rootView;
         this.clRoot = clRoot;
         this.pvImage = pvImage;
    }

     @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

     public static ActivityImageZoomPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

     public static ActivityImageZoomPreviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_image_zoom_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

     public static ActivityImageZoomPreviewBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // before pvImage is checked.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.pvImage;
            PhotoView pvImage = ViewBindings.findChildViewById(rootView, id);
            if (pvImage == null) {
                break missingId;
            }

            return new ActivityImageZoomPreviewBinding((ConstraintLayout) rootView, clRoot, pvImage);
        }
        // id can only hold R.id.pvImage here, so the message ends with a name of the form
        // package:id/pvImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
