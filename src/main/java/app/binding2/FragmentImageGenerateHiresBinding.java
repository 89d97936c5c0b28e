/*
 * Binds the fragment_image_generate_hires layout, a LinearLayout root with sixteen required child
 * views, into one object with a final field per view. Callers get it from inflate, which inflates
 * the layout without attaching, optionally adds it to the given parent and then calls bind, or
 * from bind directly on a root inflated elsewhere. bind looks the children up one at a time in a
 * fixed order. It stops at the first absent one and throws a NullPointerException carrying that
 * view's resource name. Every field is set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class FragmentImageGenerateHiresBinding implements ViewBinding {
    /**
     * This is the layout root itself, cast from the view handed to bind rather than found by id,
     * and getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final FrameLayout flHiresSize;

    @NonNull
    public final FrameLayout flLora;

    @NonNull
    public final FrameLayout flModel;

    /**
     * bind casts the view under R.id.flSelectModel to FixAspectRatioLinearLayout, so the layout
     * must declare that class, or a subclass, for this id.
     */
    @NonNull
    public final FixAspectRatioLinearLayout flSelectModel;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final ImageView ivSelectModel;

    @NonNull
    public final FixAspectRatioLinearLayout llDoubleTips;

    @NonNull
    public final LinearLayout llHiresDetail;

    @NonNull
    public final LinearLayout llSelectModel;

    /**
     * A second CheckBox, found under its own id and distinct from checkBox.
     */
    @NonNull
    public final CheckBox loraCheckBox;

    @NonNull
    public final RecyclerView rvSelectLora;

    @NonNull
    public final BaseTextView tvHiresScale;

    @NonNull
    public final BaseTextView tvHiresSize;

    @NonNull
    public final BaseTextView tvPrice;

    @NonNull
    public final BaseTextView tvSelectModelName;

    /**
     * Assigns each argument to its field without checks. Only bind enforces that none is null, so
     * direct callers of the constructor take on that rule.
     */
    public FragmentImageGenerateHiresBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull FrameLayout flHiresSize, @NonNull FrameLayout flLora,
            @NonNull FrameLayout flModel, @NonNull FixAspectRatioLinearLayout flSelectModel,
            @NonNull ImageView ivPrice, @NonNull ImageView ivSelectModel,
            @NonNull FixAspectRatioLinearLayout llDoubleTips, @NonNull LinearLayout llHiresDetail,
            @NonNull LinearLayout llSelectModel, @NonNull CheckBox loraCheckBox,
            @NonNull RecyclerView rvSelectLora, @NonNull BaseTextView tvHiresScale,
            @NonNull BaseTextView tvHiresSize, @NonNull BaseTextView tvPrice,
            @NonNull BaseTextView tvSelectModelName) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.flHiresSize = flHiresSize;
        this.flLora = flLora;
        this.flModel = flModel;
        this.flSelectModel = flSelectModel;
        this.ivPrice = ivPrice;
        this.ivSelectModel = ivSelectModel;
        this.llDoubleTips = llDoubleTips;
        this.llHiresDetail = llHiresDetail;
        this.llSelectModel = llSelectModel;
        this.loraCheckBox = loraCheckBox;
        this.rvSelectLora = rvSelectLora;
        this.tvHiresScale = tvHiresScale;
        this.tvHiresSize = tvHiresSize;
        this.tvPrice = tvPrice;
        this.tvSelectModelName = tvSelectModelName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentImageGenerateHiresBinding bind(@NonNull View rootView) {
        // The int checkBox holds the resource id being tried, while checkBoxId holds the CheckBox
        // view that was found. The int is overwritten before each lookup, and the error path reads
        // it.
        int checkBox = R.id.checkBox;
        // Each result is cast to its declared type, so a view of an unrelated class under that id
        // throws ClassCastException rather than the missing-view error.
        CheckBox checkBoxId = (CheckBox)ViewBindings.findChildViewById(rootView, checkBox);
        if (checkBoxId != null) {
            checkBox = R.id.flHiresSize;
            FrameLayout flHiresSize = (FrameLayout)ViewBindings.findChildViewById(rootView, checkBox);
            if (flHiresSize != null) {
                checkBox = R.id.flLora;
                FrameLayout flLora = (FrameLayout)ViewBindings.findChildViewById(rootView, checkBox);
                if (flLora != null) {
                    checkBox = R.id.flModel;
                    FrameLayout flModel = (FrameLayout)ViewBindings.findChildViewById(rootView, checkBox);
                    if (flModel != null) {
                        checkBox = R.id.flSelectModel;
                        FixAspectRatioLinearLayout flSelectModel = (FixAspectRatioLinearLayout)ViewBindings.findChildViewById(rootView, checkBox);
                        if (flSelectModel != null) {
                            checkBox = R.id.ivPrice;
                            ImageView ivPrice = (ImageView)ViewBindings.findChildViewById(rootView, checkBox);
                            if (ivPrice != null) {
                                checkBox = R.id.ivSelectModel;
                                ImageView ivSelectModel = (ImageView)ViewBindings.findChildViewById(rootView, checkBox);
                                if (ivSelectModel != null) {
                                    checkBox = R.id.llDoubleTips;
                                    FixAspectRatioLinearLayout llDoubleTips = (FixAspectRatioLinearLayout)ViewBindings.findChildViewById(rootView, checkBox);
                                    if (llDoubleTips != null) {
                                        checkBox = R.id.llHiresDetail;
                                        LinearLayout llHiresDetail = (LinearLayout)ViewBindings.findChildViewById(rootView, checkBox);
                                        if (llHiresDetail != null) {
                                            checkBox = R.id.llSelectModel;
                                            LinearLayout llSelectModel = (LinearLayout)ViewBindings.findChildViewById(rootView, checkBox);
                                            if (llSelectModel != null) {
                                                checkBox = R.id.loraCheckBox;
                                                CheckBox loraCheckBox = (CheckBox)ViewBindings.findChildViewById(rootView, checkBox);
                                                if (loraCheckBox != null) {
                                                    checkBox = R.id.rvSelectLora;
                                                    RecyclerView rvSelectLora = (RecyclerView)ViewBindings.findChildViewById(rootView, checkBox);
                                                    if (rvSelectLora != null) {
                                                        checkBox = R.id.tvHiresScale;
                                                        BaseTextView tvHiresScale = (BaseTextView)ViewBindings.findChildViewById(rootView, checkBox);
                                                        if (tvHiresScale != null) {
                                                            checkBox = R.id.tvHiresSize;
                                                            BaseTextView tvHiresSize = (BaseTextView)ViewBindings.findChildViewById(rootView, checkBox);
                                                            if (tvHiresSize != null) {
                                                                checkBox = R.id.tvPrice;
                                                                BaseTextView tvPrice = (BaseTextView)ViewBindings.findChildViewById(rootView, checkBox);
                                                                if (tvPrice != null) {
                                                                    checkBox = R.id.tvSelectModelName;
                                                                    BaseTextView tvSelectModelName = (BaseTextView)ViewBindings.findChildViewById(rootView, checkBox);
                                                                    // The root is cast to LinearLayout and the binding
                                                                    // built only when all sixteen are found. The
                                                                    // arguments follow the constructor's order, and
                                                                    // several neighbours share a type (three
                                                                    // FrameLayouts, four BaseTextViews), so reordering
                                                                    // either side would swap views without a compile
                                                                    // error.
                                                                    if (tvSelectModelName != null)
                                                                        return new FragmentImageGenerateHiresBinding((LinearLayout)rootView, checkBoxId, flHiresSize, flLora, flModel, flSelectModel, ivPrice, ivSelectModel, llDoubleTips, llHiresDetail, llSelectModel, loraCheckBox, rvSelectLora, tvHiresScale, tvHiresSize, tvPrice, tvSelectModelName);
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
        // Example: if the first ten lookups succeed and loraCheckBox is absent, checkBox last held
        // R.id.loraCheckBox. The exception message then carries that id's resource name, and the
        // remaining five lookups are never made.
        String missingId = rootView.getResources().getResourceName(checkBox);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentImageGenerateHiresBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout parameters from the XML are not generated and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageGenerateHiresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the parent serves only for layout parameters.
        // Attaching happens in the next step when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_image_generate_hires, parent, false);
        if (attachToParent)
            parent.addView(root);
        // bind runs after the optional addView, so if a required view is missing the exception is
        // thrown with the root already added to the parent.
        return bind(root);
    }
}
