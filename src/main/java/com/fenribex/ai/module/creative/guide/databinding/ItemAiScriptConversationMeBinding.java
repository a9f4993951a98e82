/*
 * Binds the item_ai_script_conversation_me layout. inflate builds the item view and attaches it to
 * the parent only on request. bind then resolves ivFirstPhoto, ivSecondPhoto and tvMessage by id,
 * in that order, before building the holder. Any absent view stops bind with a
 * NullPointerException naming it, so a returned holder always has all three fields non-null.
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

import com.fenribex.ai.module.creative.guide.R;

public final class ItemAiScriptConversationMeBinding implements LayoutBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivFirstPhoto;

    public final ImageView ivSecondPhoto;

    public final TextView tvMessage;

    /**
     * Private, so only bind creates instances, and only after its null checks pass.
     */
    private ItemAiScriptConversationMeBinding(ConstraintLayout rootView, ImageView ivFirstPhoto, ImageView ivSecondPhoto, TextView tvMessage) {
        this.rootView = rootView;
        this.ivFirstPhoto = ivFirstPhoto;
        this.ivSecondPhoto = ivSecondPhoto;
        this.tvMessage = tvMessage;
    }

    /**
     * Each lookup runs only if the previous one succeeded, and id is reassigned before each. If
     * ivSecondPhoto is missing, the message uses R.id.ivSecondPhoto and tvMessage is never looked
     * up.
     */
    public static ItemAiScriptConversationMeBinding bind(View view) {
        int id = R.id.ivFirstPhoto;
        ImageView ivFirstPhoto = (ImageView)ViewBindings.findChildViewById(view, id);
        if(ivFirstPhoto != null) {
            id = R.id.ivSecondPhoto;
            ImageView ivSecondPhoto = (ImageView)ViewBindings.findChildViewById(view, id);
            if(ivSecondPhoto != null) {
                id = R.id.tvMessage;
                TextView tvMessage = (TextView)ViewBindings.findChildViewById(view, id);
                if(tvMessage != null) {
                    // Casts the root to ConstraintLayout, so a different root type throws
                    // ClassCastException.
                    return new ItemAiScriptConversationMeBinding(((ConstraintLayout)view), ivFirstPhoto, ivSecondPhoto, tvMessage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ItemAiScriptConversationMeBinding inflate(LayoutInflater inflater) {
        return ItemAiScriptConversationMeBinding.inflate(inflater, null, false);
    }

    public static ItemAiScriptConversationMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_ai_script_conversation_me, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ItemAiScriptConversationMeBinding.bind(view);
    }

    @Override  // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
