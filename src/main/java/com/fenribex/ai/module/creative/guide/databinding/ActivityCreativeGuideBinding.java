/*
 * Binds the activity_creative_guide layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, and hands it to bind. bind looks up each of 22
 * child views by id and fails fast if any is absent. A successful bind yields a holder whose
 * public final fields point at those views and whose getRoot returns the root ConstraintLayout.
 * Instances share no state, and each bind call produces a new holder for the tree it is given.
 */
package com.fenribex.ai.module.creative.guide.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.creative.guide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ws.libs.common.widget.LoadingView;

public final class ActivityCreativeGuideBinding implements LayoutBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It is private and exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * bind finds this by R.id.blInputLayout and casts it to BLConstraintLayout, so the layout must
     * declare this id with that class or bind fails with ClassCastException.
     */
    public final BLConstraintLayout blInputLayout;

    public final ConstraintLayout clAddPhoto;

    public final BLConstraintLayout clBottomLayout;

    public final EditText etInput;

    /**
     * A ConstraintLayout Group, which acts on the views it references rather than holding children
     * of its own.
     */
    public final Group groupAddPhoto;

    public final ImageView ivAddPhoto1;

    public final ImageView ivBack;

    public final ImageView ivFirstDelete;

    public final BLImageView ivFirstPhoto;

    public final ImageView ivInputIcon;

    public final ImageView ivSecondDelete;

    public final BLImageView ivSecondPhoto;

    public final BLImageView ivSend;

    /**
     * These three LoadingView fields come from separate ids. bind looks them up in the order
     * declared and checks each for null before trying the next.
     */
    public final LoadingView loadingViewAddPhoto1;

    public final LoadingView loadingViewFirstPhoto;

    public final LoadingView loadingViewSecondPhoto;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Only the RecyclerView reference is kept here; no adapter or layout manager is set by this
     * class.
     */
    public final RecyclerView rv;

    public final TextView tvAddPhoto1;

    /**
     * Typed as AppCompatTextView, unlike the plain TextView fields, so the cast in bind requires
     * that class or a subclass in the layout.
     */
    public final AppCompatTextView tvTips;

    public final TextView tvTitle;

    public final BLView viewAddPhoto;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null. The
     * constructor itself stores the references without checks.
     */
    private ActivityCreativeGuideBinding(ConstraintLayout rootView, BLConstraintLayout blInputLayout, ConstraintLayout clAddPhoto, BLConstraintLayout clBottomLayout, EditText etInput, Group groupAddPhoto, ImageView ivAddPhoto1, ImageView ivBack, ImageView ivFirstDelete, BLImageView ivFirstPhoto, ImageView ivInputIcon, ImageView ivSecondDelete, BLImageView ivSecondPhoto, BLImageView ivSend, LoadingView loadingViewAddPhoto1, LoadingView loadingViewFirstPhoto, LoadingView loadingViewSecondPhoto, SmartRefreshLayout refreshLayout, RecyclerView rv, TextView tvAddPhoto1, AppCompatTextView tvTips, TextView tvTitle, BLView viewAddPhoto) {
        this.rootView = rootView;
        this.blInputLayout = blInputLayout;
        this.clAddPhoto = clAddPhoto;
        this.clBottomLayout = clBottomLayout;
        this.etInput = etInput;
        this.groupAddPhoto = groupAddPhoto;
        this.ivAddPhoto1 = ivAddPhoto1;
        this.ivBack = ivBack;
        this.ivFirstDelete = ivFirstDelete;
        this.ivFirstPhoto = ivFirstPhoto;
        this.ivInputIcon = ivInputIcon;
        this.ivSecondDelete = ivSecondDelete;
        this.ivSecondPhoto = ivSecondPhoto;
        this.ivSend = ivSend;
        this.loadingViewAddPhoto1 = loadingViewAddPhoto1;
        this.loadingViewFirstPhoto = loadingViewFirstPhoto;
        this.loadingViewSecondPhoto = loadingViewSecondPhoto;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.tvAddPhoto1 = tvAddPhoto1;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewAddPhoto = viewAddPhoto;
    }

    /**
     * Looks up each required child by id in a fixed order, with one nested null check per view, so
     * construction happens only when all 22 are found. The local id is reassigned before every
     * lookup, so it holds the id of the lookup just attempted. When a lookup returns null, control
     * drops out of every enclosing if to the throw with id still set to that view. Example: if
     * blInputLayout through ivAddPhoto1 are present but ivBack is missing, id equals R.id.ivBack
     * and the message names that resource.
     */
    public static ActivityCreativeGuideBinding bind(View view) {
        int id = R.id.blInputLayout;
        BLConstraintLayout blInputLayout = (BLConstraintLayout)ViewBindings.findChildViewById(view, id);
        if(blInputLayout != null) {
            id = R.id.clAddPhoto;
            ConstraintLayout clAddPhoto = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if(clAddPhoto != null) {
                id = R.id.clBottomLayout;
                BLConstraintLayout clBottomLayout = (BLConstraintLayout)ViewBindings.findChildViewById(view, id);
                if(clBottomLayout != null) {
                    id = R.id.etInput;
                    EditText etInput = (EditText)ViewBindings.findChildViewById(view, id);
                    if(etInput != null) {
                        id = R.id.groupAddPhoto;
                        Group groupAddPhoto = (Group)ViewBindings.findChildViewById(view, id);
                        if(groupAddPhoto != null) {
                            id = R.id.ivAddPhoto1;
                            ImageView ivAddPhoto1 = (ImageView)ViewBindings.findChildViewById(view, id);
                            if(ivAddPhoto1 != null) {
                                id = R.id.ivBack;
                                ImageView ivBack = (ImageView)ViewBindings.findChildViewById(view, id);
                                if(ivBack != null) {
                                    id = R.id.ivFirstDelete;
                                    ImageView ivFirstDelete = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if(ivFirstDelete != null) {
                                        id = R.id.ivFirstPhoto;
                                        BLImageView ivFirstPhoto = (BLImageView)ViewBindings.findChildViewById(view, id);
                                        if(ivFirstPhoto != null) {
                                            id = R.id.ivInputIcon;
                                            ImageView ivInputIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                                            if(ivInputIcon != null) {
                                                id = R.id.ivSecondDelete;
                                                ImageView ivSecondDelete = (ImageView)ViewBindings.findChildViewById(view, id);
                                                if(ivSecondDelete != null) {
                                                    id = R.id.ivSecondPhoto;
                                                    BLImageView ivSecondPhoto = (BLImageView)ViewBindings.findChildViewById(view, id);
                                                    if(ivSecondPhoto != null) {
                                                        id = R.id.ivSend;
                                                        BLImageView ivSend = (BLImageView)ViewBindings.findChildViewById(view, id);
                                                        if(ivSend != null) {
                                                            id = R.id.loadingViewAddPhoto1;
                                                            LoadingView loadingViewAddPhoto1 = (LoadingView)ViewBindings.findChildViewById(view, id);
                                                            if(loadingViewAddPhoto1 != null) {
                                                                id = R.id.loadingViewFirstPhoto;
                                                                LoadingView loadingViewFirstPhoto = (LoadingView)ViewBindings.findChildViewById(view, id);
                                                                if(loadingViewFirstPhoto != null) {
                                                                    id = R.id.loadingViewSecondPhoto;
                                                                    LoadingView loadingViewSecondPhoto = (LoadingView)ViewBindings.findChildViewById(view, id);
                                                                    if(loadingViewSecondPhoto != null) {
                                                                        id = R.id.refreshLayout;
                                                                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
                                                                        if(refreshLayout != null) {
                                                                            id = R.id.rv;
                                                                            RecyclerView rv = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                                            if(rv != null) {
                                                                                id = R.id.tvAddPhoto1;
                                                                                TextView tvAddPhoto1 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                if(tvAddPhoto1 != null) {
                                                                                    id = R.id.tvTips;
                                                                                    AppCompatTextView tvTips = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                                                    if(tvTips != null) {
                                                                                        id = R.id.tvTitle;
                                                                                        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                        if(tvTitle != null) {
                                                                                            id = R.id.viewAddPhoto;
                                                                                            BLView viewAddPhoto = (BLView)ViewBindings.findChildViewById(view, id);
                                                                                            if(viewAddPhoto != null) {
                                                                                                // The root itself is cast to ConstraintLayout, so
                                                                                                // bind assumes the view passed in is the layout root
                                                                                                // of that type. Any other root type throws
                                                                                                // ClassCastException.
                                                                                                return new ActivityCreativeGuideBinding(((ConstraintLayout)view), blInputLayout, clAddPhoto, clBottomLayout, etInput, groupAddPhoto, ivAddPhoto1, ivBack, ivFirstDelete, ivFirstPhoto, ivInputIcon, ivSecondDelete, ivSecondPhoto, ivSend, loadingViewAddPhoto1, loadingViewFirstPhoto, loadingViewSecondPhoto, refreshLayout, rv, tvAddPhoto1, tvTips, tvTitle, viewAddPhoto);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container, and the view is left detached.
     */
    public static ActivityCreativeGuideBinding inflate(LayoutInflater inflater) {
        return ActivityCreativeGuideBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, because inflate with true
     * would return the parent instead of the new view. Attaching manually keeps view pointing at
     * the layout root that bind needs. The parent still supplies layout params during inflation.
     * Passing attachToParent true with a null parent throws at addView.
     */
    public static ActivityCreativeGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_creative_guide, parent, false);
        if(attachToParent) {
            // The view is added before bind runs, so if bind throws a NullPointerException the
            // view stays attached to the parent.
            parent.addView(view);
        }
        return ActivityCreativeGuideBinding.bind(view);
    }

    /**
     * Returns the same root view that was given to bind, which is non-null after a successful
     * bind.
     */
    @Override  // binding.LayoutBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
