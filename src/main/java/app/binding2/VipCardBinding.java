/*
 * Gives typed access to the views of the fragment_vip_card layout, whose root is a FrameLayout.
 * inflate inflates the layout, optionally adds it to a parent and delegates to bind; bind can also
 * be called on an existing root. bind looks up fifteen required children by id in a fixed order
 * and builds the holder only when all are found. Otherwise it throws, naming the first missing id.
 * The root itself fills two fields, rootView and clVipCardRoot.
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
import com.talvetra.miraimind.R;

/**
 * ViewBinding for R.layout.fragment_vip_card.
 */
public final class VipCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Not a child lookup: bind sets it to the root view, so it is the same object as rootView.
     */
    @NonNull
    public final FrameLayout clVipCardRoot;

    @NonNull
    public final ImageView ivDiscountGo;

    @NonNull
    public final ImageView ivDiscountRatio;

    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final LinearLayout llNextTime;

    @NonNull
    public final LinearLayout llRenewal;

    @NonNull
    public final LinearLayout llVipCoins;

    @NonNull
    public final BaseTextView tvCountdown;

    @NonNull
    public final BaseTextView tvGetCoins;

    @NonNull
    public final BaseTextView tvNextTime;

    @NonNull
    public final BaseTextView tvNextTimeTile;

    @NonNull
    public final BaseTextView tvSub;

    @NonNull
    public final BaseTextView tvVipName;

    @NonNull
    public final BaseTextView tvVipTips;

    @NonNull
    public final BaseTextView tvVipValid;

    /**
     * Bound to a separate id, tvVipValid1, distinct from the id of tvVipValid.
     */
    @NonNull
    public final BaseTextView tvVipValid1;

    /**
     * Does no lookups or checks; bind is the path that guarantees every argument came from the
     * layout and is non-null.
     */
    public VipCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clVipCardRoot, @NonNull ImageView ivDiscountGo,
            @NonNull ImageView ivDiscountRatio, @NonNull LinearLayout llDiscount, @NonNull LinearLayout llNextTime,
            @NonNull LinearLayout llRenewal, @NonNull LinearLayout llVipCoins, @NonNull BaseTextView tvCountdown,
            @NonNull BaseTextView tvGetCoins, @NonNull BaseTextView tvNextTime, @NonNull BaseTextView tvNextTimeTile,
            @NonNull BaseTextView tvSub, @NonNull BaseTextView tvVipName, @NonNull BaseTextView tvVipTips,
            @NonNull BaseTextView tvVipValid, @NonNull BaseTextView tvVipValid1) {
        this.rootView = rootView;
        this.clVipCardRoot = clVipCardRoot;
        this.ivDiscountGo = ivDiscountGo;
        this.ivDiscountRatio = ivDiscountRatio;
        this.llDiscount = llDiscount;
        this.llNextTime = llNextTime;
        this.llRenewal = llRenewal;
        this.llVipCoins = llVipCoins;
        this.tvCountdown = tvCountdown;
        this.tvGetCoins = tvGetCoins;
        this.tvNextTime = tvNextTime;
        this.tvNextTimeTile = tvNextTimeTile;
        this.tvSub = tvSub;
        this.tvVipName = tvVipName;
        this.tvVipTips = tvVipTips;
        this.tvVipValid = tvVipValid;
        this.tvVipValid1 = tvVipValid1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from a parent are not applied and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only lets the inflater build the root's layout params. Attaching is
        // left to addView, which needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vip_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipCardBinding bind(@NonNull View rootView) {
        int id;
        // A break at any step skips the constructor and reaches the throw with id set to the
        // failing id. For example, if llRenewal is absent, llVipCoins and all later views are
        // never searched.
        missingId: {
            // The cast happens before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException at once, ahead of any missing-id report.
            FrameLayout clVipCardRoot = (FrameLayout) rootView;
            id = R.id.ivDiscountGo;
            // The generic lookup casts to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException instead of breaking out.
            ImageView ivDiscountGo = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscountGo == null) {
                break missingId;
            }

            id = R.id.ivDiscountRatio;
            ImageView ivDiscountRatio = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscountRatio == null) {
                break missingId;
            }

            id = R.id.llDiscount;
            LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) {
                break missingId;
            }

            id = R.id.llNextTime;
            LinearLayout llNextTime = ViewBindings.findChildViewById(rootView, id);
            if (llNextTime == null) {
                break missingId;
            }

            id = R.id.llRenewal;
            LinearLayout llRenewal = ViewBindings.findChildViewById(rootView, id);
            if (llRenewal == null) {
                break missingId;
            }

            id = R.id.llVipCoins;
            LinearLayout llVipCoins = ViewBindings.findChildViewById(rootView, id);
            if (llVipCoins == null) {
                break missingId;
            }

            id = R.id.tvCountdown;
            BaseTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tvGetCoins;
            BaseTextView tvGetCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCoins == null) {
                break missingId;
            }

            id = R.id.tvNextTime;
            BaseTextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTime == null) {
                break missingId;
            }

            id = R.id.tvNextTimeTile;
            BaseTextView tvNextTimeTile = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTimeTile == null) {
                break missingId;
            }

            id = R.id.tvSub;
            BaseTextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) {
                break missingId;
            }

            id = R.id.tvVipName;
            BaseTextView tvVipName = ViewBindings.findChildViewById(rootView, id);
            if (tvVipName == null) {
                break missingId;
            }

            id = R.id.tvVipTips;
            BaseTextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTips == null) {
                break missingId;
            }

            id = R.id.tvVipValid;
            BaseTextView tvVipValid = ViewBindings.findChildViewById(rootView, id);
            if (tvVipValid == null) {
                break missingId;
            }

            id = R.id.tvVipValid1;
            // tvVipValid1 is the last check; reaching the return means all fifteen children were
            // found.
            BaseTextView tvVipValid1 = ViewBindings.findChildViewById(rootView, id);
            if (tvVipValid1 == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as clVipCardRoot.
            return new VipCardBinding((FrameLayout) rootView, clVipCardRoot, ivDiscountGo, ivDiscountRatio, llDiscount,
                    llNextTime, llRenewal, llVipCoins, tvCountdown, tvGetCoins, tvNextTime, tvNextTimeTile, tvSub,
                    tvVipName, tvVipTips, tvVipValid, tvVipValid1);
        }
        // getResourceName yields the full name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers see a missing view the same way as in the
        // other bindings here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
