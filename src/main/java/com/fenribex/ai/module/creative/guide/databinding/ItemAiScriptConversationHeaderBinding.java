/*
 * Binds the item_ai_script_conversation_header layout. inflate creates the view detached, attaches
 * it to the parent only when asked, and passes it to bind. bind finds ivTopPic, tvDesc and tvTitle
 * by id in that order and throws if any is missing. The resulting holder exposes those three views
 * and the root ConstraintLayout.
 */
package com.fenribex.ai.module.creative.guide.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.creative.guide.R;

public final class ItemAiScriptConversationHeaderBinding implements LayoutBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivTopPic;

    /**
     * bind casts this to BLTextView, so the layout's tvDesc must be that class or bind throws
     * ClassCastException.
     */
    public final BLTextView tvDesc;

    public final TextView tvTitle;

    private ItemAiScriptConversationHeaderBinding(ConstraintLayout rootView, ImageView ivTopPic, BLTextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivTopPic = ivTopPic;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * id tracks the current lookup, so the exception names the first missing view. For example, a
     * missing tvDesc leaves id at R.id.tvDesc, and tvTitle is never looked up.
     */
    public static ItemAiScriptConversationHeaderBinding bind(View view) {
        int id = R.id.ivTopPic;
        ImageView ivTopPic = (ImageView)ViewBindings.findChildViewById(view, id);
        if(ivTopPic != null) {
            id = R.id.tvDesc;
            BLTextView tvDesc = (BLTextView)ViewBindings.findChildViewById(view, id);
            if(tvDesc != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                if(tvTitle != null) {
                    return new ItemAiScriptConversationHeaderBinding(((ConstraintLayout)view), ivTopPic, tvDesc, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ItemAiScriptConversationHeaderBinding inflate(LayoutInflater inflater) {
        return ItemAiScriptConversationHeaderBinding.inflate(inflater, null, false);
    }

    public static ItemAiScriptConversationHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the item root, not the parent.
        // addView then attaches it when requested.
        View view = inflater.inflate(R.layout.item_ai_script_conversation_header, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemAiScriptConversationHeaderBinding.bind(view);
    }

    @Override  // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
