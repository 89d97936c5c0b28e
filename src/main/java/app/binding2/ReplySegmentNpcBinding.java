/*
 * Binds a merge layout for an NPC reply segment into a parent that already exists, so the holder's
 * root is that parent rather than a freshly inflated view. Only one inflate overload exists, and
 * it needs a parent; it inflates the children into the parent and then calls bind on the parent.
 * bind resolves five children in a fixed order and needs no cast, since the root is kept as a
 * plain View.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ReplySegmentNpcBinding implements ViewBinding {
    /**
     * Typed as View because with a merge layout the root is whatever parent the caller supplied,
     * and getRoot returns that same parent.
     */
    @NonNull public final View rootView;

    @NonNull public final FrameLayout contentFrame;

    @NonNull public final ImageView avatar;

    /**
     * The LinearLayout found under right_container.
     */
    @NonNull public final LinearLayout rightContainer;

    /**
     * The BaseTextView found under tv_content; it is distinct from contentFrame, the FrameLayout
     * found under fl_content.
     */
    @NonNull public final BaseTextView contentText;

    @NonNull public final BaseTextView nameText;

    public ReplySegmentNpcBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
            @NonNull ImageView ivAvatar, @NonNull LinearLayout rightContainer,
            @NonNull BaseTextView tvContent, @NonNull BaseTextView tvName) {
        this.rootView = rootView;
        this.contentFrame = flContent;
        this.avatar = ivAvatar;
        this.rightContainer = rightContainer;
        this.contentText = tvContent;
        this.nameText = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplySegmentNpcBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflation with a NullPointerException whose message is
        // "parent", because a merge layout has no root of its own to inflate into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the merged children straight into parent, and its return
        // value is not used; the binding is then built over parent.
        inflater.inflate(R.layout.view_merge_reply_segment_npc, parent);
        // bind searches the whole parent, so views the parent held before this inflation are also
        // searched.
        return bind(parent);
    }

    @NonNull
    public static ReplySegmentNpcBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run fl_content, iv_avatar, right_container, tv_content, tv_name; the first
            // absent one in that order is the one named in the exception.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.right_container;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is passed through uncast, so this bind accepts any parent type as long as
            // all five children are found.
            return new ReplySegmentNpcBinding(rootView, flContent, ivAvatar, rightContainer, tvContent, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
