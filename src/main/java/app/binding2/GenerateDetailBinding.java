/*
 * Binds the fragment_generate_detail layout, rooted in a ConstraintLayout, to a holder of eleven
 * fields. These are the share frame, five image views, the llPublish layout, the tvPublish text,
 * the image list and a nested ShareBottomLogoDescBinding. inflate builds the tree and passes the
 * root to bind. bind looks up the ten children one by one in a fixed order and builds the holder
 * only if all were found. On the first absent view the search stops, and that view's resource name
 * is thrown in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class GenerateDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout flShare;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivFeedback;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivShareAvatar;

    @NonNull
    public final LinearLayout llPublish;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * A nested binding built from the share_logo subtree. Its views are reached through it rather
     * than through this class.
     */
    @NonNull
    public final ShareBottomLogoDescBinding shareLogo;

    @NonNull
    public final BaseTextView tvPublish;

    /**
     * Takes the views as given without checks; bind is where each is proven present.
     */
    public GenerateDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FixAspectRatioFrameLayout flShare,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivDownload, @NonNull ImageView ivFeedback, @NonNull ImageView ivShare,
            @NonNull ImageView ivShareAvatar, @NonNull LinearLayout llPublish, @NonNull RecyclerView rvImages,
            @NonNull ShareBottomLogoDescBinding shareLogo, @NonNull BaseTextView tvPublish) {
        this.rootView = rootView;
        this.flShare = flShare;
        this.ivAvatar = ivAvatar;
        this.ivDownload = ivDownload;
        this.ivFeedback = ivFeedback;
        this.ivShare = ivShare;
        this.ivShareAvatar = ivShareAvatar;
        this.llPublish = llPublish;
        this.rvImages = rvImages;
        this.shareLogo = shareLogo;
        this.tvPublish = tvPublish;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GenerateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenerateDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching at inflate time makes inflate return the ConstraintLayout root for bind,
        // with parent supplying layout params. addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_generate_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenerateDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so whichever lookup fails leaves its own id
        // here. With ivShare missing, the four lookups before it succeed and the message names
        // ivShare.
        int id;
        missingId: {
            id = R.id.flShare;
            FixAspectRatioFrameLayout flShare = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flShare != null) {
                id = R.id.ivAvatar;
                ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                    id = R.id.ivDownload;
                    ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivDownload != null) {
                        id = R.id.ivFeedback;
                        ImageView ivFeedback = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivFeedback != null) {
                            id = R.id.ivShare;
                            ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivShare != null) {
                                id = R.id.ivShareAvatar;
                                ImageView ivShareAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivShareAvatar != null) {
                                    id = R.id.llPublish;
                                    LinearLayout llPublish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llPublish != null) {
                                        id = R.id.rvImages;
                                        RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                        if (rvImages != null) {
                                            id = R.id.share_logo;
                                            View shareLogo = ViewBindings.findChildViewById(rootView, id);
                                            if (shareLogo != null) {
                                                // The nested bind runs before tvPublish is looked
                                                // up, so any failure it raises comes out before this
                                                // method checks tvPublish.
                                                ShareBottomLogoDescBinding binding2 = ShareBottomLogoDescBinding.bind(shareLogo);
                                                id = R.id.tvPublish;
                                                BaseTextView tvPublish = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvPublish != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after every child was found. Another root type
                                                    // throws ClassCastException at this point.
                                                    return new GenerateDetailBinding((ConstraintLayout) rootView, flShare, ivAvatar, ivDownload, ivFeedback, ivShare, ivShareAvatar, llPublish, rvImages, binding2, tvPublish);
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
            // Reached only when a lookup returned null. Control skips the rest of the block and
            // goes to the error path.
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry name, which is what the message
        // carries.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
