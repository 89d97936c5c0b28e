/*
 * Holds typed references to the item_clickable_notice layout: a linear root, a frame, a notice
 * text view and a nested binding for the timestamp header. bind finds the three children by id in
 * order, turning the header view into a MessagesItemDateHeaderBinding before going on. The inflate
 * overloads build the layout and route it through bind. A missing child ends in an exception
 * naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ClickableNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout rootMsgNormal;

    /**
     * Kept as a binding rather than a View, so the header's own children are reached through this
     * object's fields.
     */
    @NonNull
    public final MessagesItemDateHeaderBinding timestampHeader;

    @NonNull
    public final BaseTextView tvNotice;

    public ClickableNoticeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootMsgNormal,
                                  @NonNull MessagesItemDateHeaderBinding timestampHeader,
                                  @NonNull BaseTextView tvNotice) {
        this.rootView = rootView;
        this.rootMsgNormal = rootMsgNormal;
        this.timestampHeader = timestampHeader;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickableNoticeBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.root_msg_normal;
            FrameLayout rootMsgNormal = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (rootMsgNormal == null) {
                break missingId;
            }

            id = R.id.timestamp_header;
            // Fetched as a plain View because it is only passed on to the nested binding's bind
            // call.
            View timestampHeaderView = ViewBindings.findChildViewById(view, id);
            if (timestampHeaderView == null) {
                break missingId;
            }
            // Runs before tv_notice is checked, so the header is already bound even on the path
            // that later breaks for a missing tv_notice.
            MessagesItemDateHeaderBinding timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeaderView);

            id = R.id.tv_notice;
            BaseTextView tvNotice = (BaseTextView) ViewBindings.findChildViewById(view, id);
            if (tvNotice == null) {
                break missingId;
            }

            return new ClickableNoticeBinding((LinearLayout) view, rootMsgNormal, timestampHeader, tvNotice);
        }
        // id still names the lookup that broke the block, for example R.id.tv_notice when only
        // that view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ClickableNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ClickableNoticeBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                 @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach set to false and added below only when asked, so the layout params
        // come from viewGroup either way. attachToParent true needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.item_clickable_notice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
