/*
 * Binds the content of the input dialog: an EditText, a confirm ImageView, the LinearLayout around
 * the input, a LargerSizeTextView title and a plain shade view, all under a RelativeLayout root.
 * Both inflate overloads build the tree and hand its root to bind. bind resolves the five children
 * in a fixed order and builds the holder only when every one is present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class DialogInputContentBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final EditText input;

    /**
     * The ImageView found under iv_sure; it is an image, not a Button subclass, so any click
     * handling is attached to it directly.
     */
    @NonNull public final ImageView sureButton;

    /**
     * The LinearLayout found under llInput; it is kept apart from the EditText field input.
     */
    @NonNull public final LinearLayout inputContainer;

    @NonNull public final LargerSizeTextView title;

    /**
     * Typed only as View, so the layout may use any view class under vShadeHolder without a change
     * to this holder.
     */
    @NonNull public final View shadeHolder;

    public DialogInputContentBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
            @NonNull ImageView ivSure, @NonNull LinearLayout llInput,
            @NonNull LargerSizeTextView tvTitle, @NonNull View vShadeHolder) {
        this.rootView = rootView;
        this.input = etInput;
        this.sureButton = ivSure;
        this.inputContainer = llInput;
        this.title = tvTitle;
        this.shadeHolder = vShadeHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach; the caller then owns placing the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind gets the RelativeLayout root itself; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_input_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run et_input, iv_sure, llInput, tv_title, vShadeHolder. When several are
            // absent the message names the first in that order; with both iv_sure and tv_title
            // missing, id still holds iv_sure at the break.
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_sure;
            ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
            if (ivSure == null) {
                break missingId;
            }

            id = R.id.llInput;
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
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

            // The root is cast only after all five lookups succeed, so a root of the wrong type
            // gives a ClassCastException, not the missing-id message.
            return new DialogInputContentBinding((RelativeLayout) rootView, etInput, ivSure, llInput,
                    tvTitle, vShadeHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
