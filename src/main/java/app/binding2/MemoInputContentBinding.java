/*
 * Binds the eight views of the dialog_memo_input_content layout to final fields under a
 * RelativeLayout root. The inflate overloads build the tree and call bind on its root. bind looks
 * up each id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The fields are renamed from the XML ids, so the constructor is where each view gets its
 * public name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class MemoInputContentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout confirmLayout;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final FrameLayout inputLayout;

    @NonNull
    public final BaseTextView confirmText;

    @NonNull
    public final BaseTextView countText;

    @NonNull
    public final LargerSizeTextView titleText;

    @NonNull
    public final View shadeHolder;

    /**
     * Maps ids to fields, for example confirmFl to confirmLayout, etInput to inputText,
     * vShadeHolder to shadeHolder and llInput to inputLayout. tvConfirm and tvCount are both
     * BaseTextViews, so swapping them in the call compiles but puts each view in the other's
     * field.
     */
    public MemoInputContentBinding(@NonNull RelativeLayout rootView,
            @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull EditText etInput,
            @NonNull ImageView ivClose, @NonNull FrameLayout llInput, @NonNull BaseTextView tvConfirm,
            @NonNull BaseTextView tvCount, @NonNull LargerSizeTextView tvTitle,
            @NonNull View vShadeHolder) {
        this.rootView = rootView;
        this.confirmLayout = confirmFl;
        this.inputText = etInput;
        this.closeIcon = ivClose;
        this.inputLayout = llInput;
        this.confirmText = tvConfirm;
        this.countText = tvCount;
        this.titleText = tvTitle;
        this.shadeHolder = vShadeHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemoInputContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns a detached root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemoInputContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the RelativeLayout root rather than the
        // parent. Passing the parent still builds matching layout params.
        View root = inflater.inflate(R.layout.dialog_memo_input_content, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The view is attached before
            // bind runs, so it stays attached even if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemoInputContentBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.confirm_fl;
            FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
            if (confirmFl == null) {
                break missingId;
            }

            id = R.id.et_input;
            // A plain EditText; the result is assigned straight to that type with no cast, and a
            // null result ends the block.
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llInput;
            FrameLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            BaseTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCount;
            BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            LargerSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vShadeHolder;
            View vShadeHolder = ViewBindings.findChildViewById(rootView, id);
            if (vShadeHolder == null) {
                break missingId;
            }

            // Reached only when all eight views exist. The RelativeLayout cast comes last, so a
            // differently typed root throws ClassCastException instead.
            return new MemoInputContentBinding((RelativeLayout) rootView, confirmFl, etInput,
                    ivClose, llInput, tvConfirm, tvCount, tvTitle, vShadeHolder);
        }
        // Uses the id left by the failing check to build a package:type/entry name, for example
        // the full name of id/tvCount, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
