/*
 * Binds the activity_customize_avatar_audio_record layout and exposes nine children of its
 * ConstraintLayout root. These are the custom recording view, the tutorial, content and
 * language-selector texts, the tip icon and tip text, the back button, the record tips text and
 * the header view. bind resolves them in a fixed order and throws with the resource name of the
 * first one absent. Both inflate overloads inflate the layout without attaching it and route it
 * through bind. The constructor is private and is only called after every lookup succeeds, so each
 * instance holds non-null views.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;
import com.fenribex.ai.module.online.customize_avatar.widget.CustomizeAudioRecordView;

public final class ActivityCustomizeAvatarAudioRecordBinding implements LayoutBinding {

    /**
     * Declared as the module's CustomizeAudioRecordView, so the element with the audio_record_view
     * id must be that class or a subclass; otherwise assigning the typed lookup result fails with
     * ClassCastException.
     */
    public final CustomizeAudioRecordView audioRecordView;

    public final BLTextView btnLookTutorial;

    public final ImageView ivAIGenerateTip;

    public final ImageView ivBack;

    public final TextView tvAIGenerateTip;

    public final BLTextView tvContent;

    public final BLTextView tvLangCodeSelector;

    public final TextView tvRecordTips;

    public final View vHeader;

    /**
     * Kept private and exposed only through getRoot. It is the same view that bind received.
     */
    private final ConstraintLayout rootView;

    /**
     * Arguments arrive in the order in which bind finds them, with the root first. The two
     * ImageViews and the three BLTextViews share types, so swapping arguments of the same type
     * would still compile but would bind the wrong views.
     */
    private ActivityCustomizeAvatarAudioRecordBinding(ConstraintLayout constraintLayout, CustomizeAudioRecordView customizeAudioRecordView, BLTextView bLTextView, ImageView imageView, ImageView imageView2, TextView textView, BLTextView bLTextView2, BLTextView bLTextView3, TextView textView2, View view) {
        this.rootView = constraintLayout;
        this.audioRecordView = customizeAudioRecordView;
        this.btnLookTutorial = bLTextView;
        this.ivAIGenerateTip = imageView;
        this.ivBack = imageView2;
        this.tvAIGenerateTip = textView;
        this.tvContent = bLTextView2;
        this.tvLangCodeSelector = bLTextView3;
        this.tvRecordTips = textView2;
        this.vHeader = view;
    }

    /**
     * i holds the id under test and is updated before each lookup. Nine nested checks run from
     * audio_record_view to v_header, and the first null falls through to the throw. For example,
     * with the first five children found and tv_content absent, i is R.id.tv_content and the
     * message names it.
     */
    public static ActivityCustomizeAvatarAudioRecordBinding bind(View view) {
        int i = R.id.audio_record_view;
        CustomizeAudioRecordView customizeAudioRecordView = ViewBindings.findChildViewById(view, i);
        if (customizeAudioRecordView != null) {
            i = R.id.btn_look_tutorial;
            BLTextView bLTextView = ViewBindings.findChildViewById(view, i);
            if (bLTextView != null) {
                i = R.id.ivAIGenerateTip;
                ImageView imageView = ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.iv_back;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.tvAIGenerateTip;
                        TextView textView = ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tv_content;
                            BLTextView bLTextView2 = ViewBindings.findChildViewById(view, i);
                            if (bLTextView2 != null) {
                                i = R.id.tv_lang_code_selector;
                                BLTextView bLTextView3 = ViewBindings.findChildViewById(view, i);
                                if (bLTextView3 != null) {
                                    i = R.id.tv_record_tips;
                                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.v_header;
                                        View header = ViewBindings.findChildViewById(view, i);
                                        if (header != null) {
                                            return new ActivityCustomizeAvatarAudioRecordBinding((ConstraintLayout) view, customizeAudioRecordView, bLTextView, imageView, imageView2, textView, bLTextView2, bLTextView3, textView2, header);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityCustomizeAvatarAudioRecordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root. When z is
     * true, attachment is done afterwards and expects a non-null viewGroup; the one-argument
     * overload never attaches.
     */
    public static ActivityCustomizeAvatarAudioRecordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_customize_avatar_audio_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout that bind received as its view.
     */
    @Override // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
