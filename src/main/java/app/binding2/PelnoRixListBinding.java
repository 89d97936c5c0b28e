/*
 * Connects the fragment_creator_bot_list layout to fields for its relative root, an arrow image,
 * two linear layouts, a RecyclerView, a CheckBox and a text view. bind checks six child ids one
 * after another and breaks to a single error path that names the first id not found. On success,
 * every field is set from the found views. inflate builds the layout, optionally attaches it, and
 * then calls bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class PelnoRixListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llGroupBy;

    @NonNull
    public final LinearLayout llReselect;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The field's type is CheckBox, and bind casts the view with id tv_check to it.
     */
    @NonNull
    public final CheckBox tvCheck;

    @NonNull
    public final BaseTextView tvReselect;

    public PelnoRixListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
                                 @NonNull LinearLayout llGroupBy, @NonNull LinearLayout llReselect,
                                 @NonNull RecyclerView recyclerView, @NonNull CheckBox tvCheck,
                                 @NonNull BaseTextView tvReselect) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llGroupBy = llGroupBy;
        this.llReselect = llReselect;
        this.recyclerView = recyclerView;
        this.tvCheck = tvCheck;
        this.tvReselect = tvReselect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PelnoRixListBinding bind(@NonNull View view) {
        // Set before each lookup so that a break leaves it at the failing id.
        int id;
        missingId: {
            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.llGroupBy;
            LinearLayout llGroupBy = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llGroupBy == null) {
                break missingId;
            }

            id = R.id.llReselect;
            LinearLayout llReselect = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llReselect == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The resource id here is tv_check, which differs in form from the field name tvCheck,
            // so the layout must declare exactly tv_check.
            id = R.id.tv_check;
            CheckBox tvCheck = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (tvCheck == null) {
                break missingId;
            }

            id = R.id.tvReselect;
            BaseTextView tvReselect = (BaseTextView) ViewBindings.findChildViewById(view, id);
            if (tvReselect == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so bind suits only views whose outermost element
            // is that class or a subclass of it.
            return new PelnoRixListBinding((RelativeLayout) view, ivArrow, llGroupBy, llReselect,
                    recyclerView, tvCheck, tvReselect);
        }
        String missingId = view.getResources().getResourceName(id);
        // Thrown as a NullPointerException. For example, the message names tvReselect when only
        // that view is absent, even though the five before it were found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PelnoRixListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* XML attributes produce no layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PelnoRixListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach set to false gives the root layout params from the parent
        // without adding it. addView below adds it when attachToParent is true, which requires
        // viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.fragment_creator_bot_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
