/*
 * Gives typed access to the views of the item_chat_text_send layout, whose root is a LinearLayout,
 * including a nested binding for the included timestamp_header view. Instances come from inflate,
 * which inflates and may attach before calling bind, or straight from bind on an existing view.
 * bind finds the required children in a fixed order and throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class ChatTextSendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivResend;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final LinearLayout rootMsgNormal;

    /**
     * Not a view but another binding, built in bind from the view with id timestamp_header.
     */
    @NonNull
    public final MessagesItemDateHeaderBinding timestampHeader;

    @NonNull
    public final BaseTextView tvNormalText;

    public ChatTextSendBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivResend, @NonNull ImageView ivSelect, @NonNull ConstraintLayout llContent,
            @NonNull LinearLayout rootMsgNormal, @NonNull MessagesItemDateHeaderBinding timestampHeader,
            @NonNull BaseTextView tvNormalText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivResend = ivResend;
        this.ivSelect = ivSelect;
        this.llContent = llContent;
        this.rootMsgNormal = rootMsgNormal;
        this.timestampHeader = timestampHeader;
        this.tvNormalText = tvNormalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatTextSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatTextSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params at inflation. Attaching is done by addView below, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_text_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatTextSendBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup jumps past the constructor to the throw, with id holding
        // the id that failed.
        missingId: {
            id = R.id.iv_avatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivResend;
            ImageView ivResend = ViewBindings.findChildViewById(rootView, id);
            if (ivResend == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_content;
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.root_msg_normal;
            LinearLayout rootMsgNormal = ViewBindings.findChildViewById(rootView, id);
            if (rootMsgNormal == null) {
                break missingId;
            }

            id = R.id.timestamp_header;
            // Looked up as a plain View first, so the null check can report timestamp_header
            // itself before its own binding is built.
            View timestampHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (timestampHeaderView == null) {
                break missingId;
            }
            // Hands the found view to MessagesItemDateHeaderBinding.bind. This runs before
            // tv_normal_text is looked up, so anything that call does happens even when
            // tv_normal_text turns out to be missing.
            MessagesItemDateHeaderBinding timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeaderView);

            id = R.id.tv_normal_text;
            BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalText == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds, and throws
            // ClassCastException if the view is not a LinearLayout.
            return new ChatTextSendBinding((LinearLayout) rootView, ivAvatar, ivResend, ivSelect, llContent,
                    rootMsgNormal, timestampHeader, tvNormalText);
        }
        // Resolves the failed id to its resource name, so the message reads in the form
        // package:id/entry rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
