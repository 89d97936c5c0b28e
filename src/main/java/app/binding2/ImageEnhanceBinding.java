/*
 * Binds the image-enhance screen, whose FrameLayout root holds sixteen required views. These are
 * three enhance-method views, several frame and linear containers, a loading image, the selected
 * image, a nested scroll view and a tip text. Either inflate overload creates the layout and calls
 * bind. bind resolves the views one by one in a fixed order, stopping at the first absent id and
 * throwing with that id's name. The resulting instance only holds references. It keeps no other
 * state, and it never changes which views it points to after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.account.view.EnhanceImageMethodView;

public final class ImageEnhanceBinding implements ViewBinding {

    /**
     * The screen's top container. Its type comes from the cast in bind, so the layout's root
     * element has to be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * emotionView, faceView and hiresView share the EnhanceImageMethodView type. Each is matched
     * only by its own id, so swapping ids in the layout would swap the references without any
     * error.
     */
    @NonNull
    public final EnhanceImageMethodView emotionView;

    @NonNull
    public final EnhanceImageMethodView faceView;

    @NonNull
    public final FrameLayout flHiRes;

    @NonNull
    public final FrameLayout flImageEmoji;

    @NonNull
    public final FrameLayout flImagePrompt;

    /**
     * Typed as LinearLayout. The view carrying this id must be a LinearLayout, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout flLoading;

    @NonNull
    public final FrameLayout flPrice;

    /**
     * Typed as FixAspectRatioFrameLayout. A plain FrameLayout with this id would fail the
     * assignment in bind.
     */
    @NonNull
    public final FixAspectRatioFrameLayout flSelectImg;

    @NonNull
    public final EnhanceImageMethodView hiresView;

    /**
     * Typed as FrameLayout. The view with this id must be a FrameLayout or one of its subclasses.
     */
    @NonNull
    public final FrameLayout ivClearFl;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivSelectImg;

    @NonNull
    public final LinearLayout llEnhanceMethods;

    @NonNull
    public final LinearLayout llUploadImage;

    /**
     * Typed as NestedScrollView. The lookup searches descendants of the root's children, so this
     * view may sit at any depth below the root.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final BaseTextView tvAvatarTip;

    public ImageEnhanceBinding(@NonNull FrameLayout rootView, @NonNull EnhanceImageMethodView emotionView,
                               @NonNull EnhanceImageMethodView faceView, @NonNull FrameLayout flHiRes,
                               @NonNull FrameLayout flImageEmoji, @NonNull FrameLayout flImagePrompt,
                               @NonNull LinearLayout flLoading, @NonNull FrameLayout flPrice,
                               @NonNull FixAspectRatioFrameLayout flSelectImg, @NonNull EnhanceImageMethodView hiresView,
                               @NonNull FrameLayout ivClearFl, @NonNull ImageView ivLoading, @NonNull ImageView ivSelectImg,
                               @NonNull LinearLayout llEnhanceMethods, @NonNull LinearLayout llUploadImage,
                               @NonNull NestedScrollView scrollView, @NonNull BaseTextView tvAvatarTip) {
        this.rootView = rootView;
        this.emotionView = emotionView;
        this.faceView = faceView;
        this.flHiRes = flHiRes;
        this.flImageEmoji = flImageEmoji;
        this.flImagePrompt = flImagePrompt;
        this.flLoading = flLoading;
        this.flPrice = flPrice;
        this.flSelectImg = flSelectImg;
        this.hiresView = hiresView;
        this.ivClearFl = ivClearFl;
        this.ivLoading = ivLoading;
        this.ivSelectImg = ivSelectImg;
        this.llEnhanceMethods = llEnhanceMethods;
        this.llUploadImage = llUploadImage;
        this.scrollView = scrollView;
        this.tvAvatarTip = tvAvatarTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEnhanceBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so inflate returns the layout's FrameLayout root. parent,
        // if present, only shapes its layout params. Attaching by hand below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_image_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageEnhanceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Sets id before each search so the code after the block knows which lookup failed.
            // The search covers every descendant of rootView's children, not rootView itself.
            id = R.id.emotionView;
            EnhanceImageMethodView emotionView = ViewBindings.findChildViewById(rootView, id);
            if (emotionView == null) {
                break missingId;
            }

            id = R.id.faceView;
            EnhanceImageMethodView faceView = ViewBindings.findChildViewById(rootView, id);
            if (faceView == null) {
                break missingId;
            }

            id = R.id.flHiRes;
            FrameLayout flHiRes = ViewBindings.findChildViewById(rootView, id);
            if (flHiRes == null) {
                break missingId;
            }

            id = R.id.flImageEmoji;
            FrameLayout flImageEmoji = ViewBindings.findChildViewById(rootView, id);
            if (flImageEmoji == null) {
                break missingId;
            }

            id = R.id.flImagePrompt;
            FrameLayout flImagePrompt = ViewBindings.findChildViewById(rootView, id);
            if (flImagePrompt == null) {
                break missingId;
            }

            id = R.id.flLoading;
            LinearLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.flPrice;
            FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
            if (flPrice == null) {
                break missingId;
            }

            id = R.id.flSelectImg;
            FixAspectRatioFrameLayout flSelectImg = ViewBindings.findChildViewById(rootView, id);
            if (flSelectImg == null) {
                break missingId;
            }

            id = R.id.hiresView;
            EnhanceImageMethodView hiresView = ViewBindings.findChildViewById(rootView, id);
            if (hiresView == null) {
                break missingId;
            }

            id = R.id.ivClearFl;
            FrameLayout ivClearFl = ViewBindings.findChildViewById(rootView, id);
            if (ivClearFl == null) {
                break missingId;
            }

            // Worked case: if the layout lacks ivLoading, the first ten lookups succeed. id then
            // becomes R.id.ivLoading, the null check breaks out, and the five later lookups never
            // run. Only ivLoading is reported, even if more views are missing.
            id = R.id.ivLoading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ivSelectImg;
            ImageView ivSelectImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectImg == null) {
                break missingId;
            }

            id = R.id.llEnhanceMethods;
            LinearLayout llEnhanceMethods = ViewBindings.findChildViewById(rootView, id);
            if (llEnhanceMethods == null) {
                break missingId;
            }

            id = R.id.llUploadImage;
            LinearLayout llUploadImage = ViewBindings.findChildViewById(rootView, id);
            if (llUploadImage == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The last lookup. Passing it means all sixteen views exist and match their declared
            // types.
            id = R.id.tv_avatar_tip;
            BaseTextView tvAvatarTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarTip == null) {
                break missingId;
            }

            // The cast is checked only now, so a root that is not a FrameLayout fails after every
            // child lookup has already succeeded.
            return new ImageEnhanceBinding((FrameLayout) rootView, emotionView, faceView, flHiRes, flImageEmoji,
                    flImagePrompt, flLoading, flPrice, flSelectImg, hiresView, ivClearFl, ivLoading, ivSelectImg,
                    llEnhanceMethods, llUploadImage, scrollView, tvAvatarTip);
        }
        // Converts the stored id to its "package:type/entry" resource name and throws
        // NullPointerException. The name of the first missing view is placed after the fixed
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
