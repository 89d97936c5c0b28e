/*
 * Binds the views of the item_multi_image_album_card layout to typed final fields. These include
 * the card's background image, level, paid and locked layouts, and a price text. The two inflate
 * methods create the view tree and call bind. bind looks up eleven children by id in a fixed
 * order. It stops with a NullPointerException at the first id that is missing and builds the
 * binding only when all of them are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * Item 对应布局文件的 ViewBinding 类
 * 用于类型安全地访问 Item 中的控件
 */
public final class ItemMultiImageAlbumCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Filled from the view with id commonSttoke. The field name and the id are spelled
     * differently.
     */
    @NonNull
    public final ShapeView commonStroke;

    @NonNull
    public final CustomCroppedImageView bg;

    @NonNull
    public final AppCompatImageView level;

    @NonNull
    public final ShapeLinearLayout levelLayout;

    @NonNull
    public final BaseTextView levelText;

    @NonNull
    public final ShapeLinearLayout lockedLayout;

    @NonNull
    public final AppCompatImageView paid;

    @NonNull
    public final FrameLayout paidBotStroke;

    @NonNull
    public final FixAspectRatioLinearLayout paidLayout;

    @NonNull
    public final BaseTextView paidText;

    @NonNull
    public final BaseTextView unlockPrice;

    /**
     * Parameter order differs from field order: paidText comes before levelText. bind must pass
     * arguments in exactly this order. Two AppCompatImageView, two ShapeLinearLayout and three
     * BaseTextView parameters share types, so swapping two of them compiles but binds the wrong
     * views.
     */
    public ItemMultiImageAlbumCardBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeView commonStroke,
            @NonNull CustomCroppedImageView bg,
            @NonNull AppCompatImageView level,
            @NonNull AppCompatImageView paid,
            @NonNull ShapeLinearLayout levelLayout,
            @NonNull ShapeLinearLayout lockedLayout,
            @NonNull FrameLayout paidBotStroke,
            @NonNull FixAspectRatioLinearLayout paidLayout,
            @NonNull BaseTextView paidText,
            @NonNull BaseTextView levelText,
            @NonNull BaseTextView unlockPrice) {
        this.rootView = rootView;
        this.commonStroke = commonStroke;
        this.bg = bg;
        this.level = level;
        this.levelLayout = levelLayout;
        this.levelText = levelText;
        this.lockedLayout = lockedLayout;
        this.paid = paid;
        this.paidBotStroke = paidBotStroke;
        this.paidLayout = paidLayout;
        this.paidText = paidText;
        this.unlockPrice = unlockPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiImageAlbumCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiImageAlbumCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching, even when a parent is given. The parent still
        // supplies layout params, and the attach step below is done explicitly.
        View root = inflater.inflate(R.layout.item_multi_image_album_card, parent, false);
        // When this is true, parent must not be null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiImageAlbumCardBinding bind(@NonNull View rootView) {
        // Holds the id being checked at each step, so each failure branch reports that id.
        int viewId;

        viewId = R.id.commonSttoke;
        ShapeView commonSttoke = ViewBindings.findChildViewById(rootView, viewId);
        if (commonSttoke == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.iv_bg;
        CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, viewId);
        if (ivBg == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.ivLevel;
        AppCompatImageView ivLevel = ViewBindings.findChildViewById(rootView, viewId);
        if (ivLevel == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.ivPaid;
        AppCompatImageView ivPaid = ViewBindings.findChildViewById(rootView, viewId);
        if (ivPaid == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.llLevel;
        ShapeLinearLayout llLevel = ViewBindings.findChildViewById(rootView, viewId);
        if (llLevel == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.locked_ll;
        ShapeLinearLayout lockedLl = ViewBindings.findChildViewById(rootView, viewId);
        if (lockedLl == null) {
            throw missingId(rootView, viewId);
        }

        // paid_bot_stroke is declared as a plain FrameLayout. The type here must match the view
        // class in the layout, or this assignment throws ClassCastException.
        viewId = R.id.paid_bot_stroke;
        FrameLayout paidBotStroke = ViewBindings.findChildViewById(rootView, viewId);
        if (paidBotStroke == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.paid_ll;
        FixAspectRatioLinearLayout paidLl = ViewBindings.findChildViewById(rootView, viewId);
        if (paidLl == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.paid_tv;
        BaseTextView paidTv = ViewBindings.findChildViewById(rootView, viewId);
        if (paidTv == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvLevel;
        BaseTextView tvLevel = ViewBindings.findChildViewById(rootView, viewId);
        if (tvLevel == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvUnlockPrice;
        BaseTextView tvUnlockPrice = ViewBindings.findChildViewById(rootView, viewId);
        if (tvUnlockPrice == null) {
            throw missingId(rootView, viewId);
        }

        // tvLevel is passed after paidTv to match the constructor's parameter order. The cast
        // requires a FrameLayout root.
        return new ItemMultiImageAlbumCardBinding((FrameLayout) rootView,
                commonSttoke,
                ivBg,
                ivLevel,
                ivPaid,
                llLevel,
                lockedLl,
                paidBotStroke,
                paidLl,
                paidTv,
                tvLevel,
                tvUnlockPrice);
    }

    /**
     * Returns the exception instead of throwing it, so each lookup site can write throw
     * missingId(...) and its branch ends there.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int viewId) {
        // An id unknown to the resources makes getResourceName throw Resources.NotFoundException
        // instead of building this message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
