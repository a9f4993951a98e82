/*
 * A clickable album title made of an arrow and a title text, inflated into the view itself through
 * its binding. Clicks anywhere on it go to an optional listener set through
 * setOnPictureAlbumClickListener.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.luck.picture.lib.databinding.ViewPictureAlbumTitleBinding;

public class PictureAlbumTitle extends RelativeLayout {
    /**
     * Null until it is set; while it is null, clicks on the title do nothing.
     */
    public View.OnClickListener pictureAlbumClickListener;
    public final ViewPictureAlbumTitleBinding binding;

    public PictureAlbumTitle(Context context) {
        this(context, null);
    }

    public PictureAlbumTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureAlbumTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as parent places the layout's views inside this RelativeLayout, so the
        // binding's root is this view.
        binding = ViewPictureAlbumTitleBinding.inflate(LayoutInflater.from(context), this);
        // The whole view is the click target. The lambda defers to dispatchClick, so the listener
        // can be swapped later without registering again.
        setOnClickListener(view->{
            dispatchClick(view);
        });
    }

    public final void dispatchClick(View v){
        if (pictureAlbumClickListener != null){
            pictureAlbumClickListener.onClick(v);
        }
    }

    public ImageView getArrowView(){
        return binding.ivArrow;
    }

    public String getText(){
        // Converts the displayed CharSequence into a plain String.
        return binding.tvTitle.getText().toString();
    }

    public void setOnPictureAlbumClickListener(OnClickListener pictureAlbumClickListener) {
        this.pictureAlbumClickListener = pictureAlbumClickListener;
    }

    public void setText(String title) {
        binding.tvTitle.setText(title);
    }
}
