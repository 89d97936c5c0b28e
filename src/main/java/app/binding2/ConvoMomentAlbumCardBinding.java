/*
 * Wraps the album card layout of a conversation moment: a FrameLayout root with six required
 * children, including a cropped background image, an expand icon, a text area, a marker view and
 * two text views. inflate creates the layout and passes it to bind. bind looks up each child by id
 * in a fixed order and builds the instance, or throws at the first id it can't find. All fields
 * are final and set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ConvoMomentAlbumCardBinding implements ViewBinding {

    /**
     * The card's outer container. bind casts the passed view to FrameLayout, so any other root
     * type fails there.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CustomCroppedImageView ivBg;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final LinearLayout llTextArea;

    @NonNull
    public final View markView;

    @NonNull
    public final BaseTextView tvConversation;

    @NonNull
    public final ShapeTextView tvDate;

    public ConvoMomentAlbumCardBinding(@NonNull FrameLayout rootView, @NonNull CustomCroppedImageView ivBg,
                                       @NonNull ImageView ivExpand, @NonNull LinearLayout llTextArea,
                                       @NonNull View markView, @NonNull BaseTextView tvConversation,
                                       @NonNull ShapeTextView tvDate) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivExpand = ivExpand;
        this.llTextArea = llTextArea;
        this.markView = markView;
        this.tvConversation = tvConversation;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConvoMomentAlbumCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root keeps whatever layout params
        // the inflater gives a view without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConvoMomentAlbumCardBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the card root itself. When attachToParent is
        // true, the root is added to parent only after inflation, and a null parent then throws at
        // addView.
        View root = inflater.inflate(R.layout.item_convo_moment_album_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConvoMomentAlbumCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ViewBindings.findChildViewById searches only inside rootView's children, never
            // rootView itself, and returns null for a view that is not a ViewGroup. id is set
            // first so the failure branch can report it.
            id = R.id.iv_bg;
            CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ll_text_area;
            LinearLayout llTextArea = ViewBindings.findChildViewById(rootView, id);
            if (llTextArea == null) {
                break missingId;
            }

            id = R.id.markView;
            // Declared as plain View, so any view class with this id is accepted. The other
            // lookups assign to narrower types, and a view of the wrong class there fails with
            // ClassCastException at the assignment instead of reaching the null check.
            View markView = ViewBindings.findChildViewById(rootView, id);
            if (markView == null) {
                break missingId;
            }

            id = R.id.tv_conversation;
            BaseTextView tvConversation = ViewBindings.findChildViewById(rootView, id);
            if (tvConversation == null) {
                break missingId;
            }

            id = R.id.tv_date;
            ShapeTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Runs only after all six lookups returned non-null. The cast is the last check on the
            // root's type.
            return new ConvoMomentAlbumCardBinding((FrameLayout) rootView, ivBg, ivExpand, llTextArea, markView,
                    tvConversation, tvDate);
        }
        // Only a break gets here. id names the first view that was missing. Views after it in the
        // order were never looked up, so other missing ids go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
