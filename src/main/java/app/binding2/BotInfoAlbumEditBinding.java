/*
 * Binds the views of the dialog_bot_info_album_edit layout to final fields, using the same
 * inflate-then-bind flow. The inflate overloads create the tree and pass its root to bind. bind
 * checks fourteen required ids in order and throws on the first one it cannot find. The bind
 * locals and constructor parameters follow the XML id names, such as delete_fl or tvUid, but the
 * public fields use other names. This makes the constructor the only place where each id is
 * matched to its field. The root must be a FixAspectRatioLinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class BotInfoAlbumEditBinding implements ViewBinding {
    /**
     * Typed as FixAspectRatioLinearLayout because bind casts the given root to that class once all
     * lookups succeed.
     */
    @NonNull
    public final FixAspectRatioLinearLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout deleteLayout;

    @NonNull
    public final FixAspectRatioFrameLayout editPriceLayout;

    @NonNull
    public final FixAspectRatioFrameLayout bgRoot;

    @NonNull
    public final TopCropImageView avatar;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final FixAspectRatioFrameLayout levelDescLayout;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ShapeLinearLayout levelLayout;

    @NonNull
    public final FixAspectRatioFrameLayout levelReportLayout;

    @NonNull
    public final LargerSizeTextView deleteText;

    @NonNull
    public final LargerSizeTextView editPriceText;

    @NonNull
    public final BaseTextView levelText;

    @NonNull
    public final LargerSizeTextView nameText;

    @NonNull
    public final BaseTextView uidText;

    /**
     * Parameter names follow the XML ids and field names differ, for example deleteFl is stored as
     * deleteLayout, flBgRoot as bgRoot and tvUid as uidText. Five parameters are
     * FixAspectRatioFrameLayouts, three are LargerSizeTextViews, two are BaseTextViews and two are
     * ImageViews. Reordering the arguments in bind therefore still compiles but binds the wrong
     * views.
     */
    public BotInfoAlbumEditBinding(@NonNull FixAspectRatioLinearLayout rootView,
            @NonNull FixAspectRatioFrameLayout deleteFl, @NonNull FixAspectRatioFrameLayout editPrice,
            @NonNull FixAspectRatioFrameLayout flBgRoot, @NonNull TopCropImageView ivAvatar,
            @NonNull ImageView ivClose, @NonNull FixAspectRatioFrameLayout levelDesc,
            @NonNull ImageView levelIcon, @NonNull ShapeLinearLayout levelLl,
            @NonNull FixAspectRatioFrameLayout levelReport, @NonNull LargerSizeTextView tvDelete,
            @NonNull LargerSizeTextView tvEditPrice, @NonNull BaseTextView tvLevel,
            @NonNull LargerSizeTextView tvName, @NonNull BaseTextView tvUid) {
        this.rootView = rootView;
        this.deleteLayout = deleteFl;
        this.editPriceLayout = editPrice;
        this.bgRoot = flBgRoot;
        this.avatar = ivAvatar;
        this.closeIcon = ivClose;
        this.levelDescLayout = levelDesc;
        this.levelIcon = levelIcon;
        this.levelLayout = levelLl;
        this.levelReportLayout = levelReport;
        this.deleteText = tvDelete;
        this.editPriceText = tvEditPrice;
        this.levelText = tvLevel;
        this.nameText = tvName;
        this.uidText = tvUid;
    }

    @Override
    @NonNull
    public FixAspectRatioLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BotInfoAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives a root that is detached and has no layout params taken
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BotInfoAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the layout's own root, not the
        // parent, which bind needs. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_bot_info_album_edit, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null here; the view is attached
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BotInfoAlbumEditBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.delete_fl;
            // A null result from findChildViewById means no view below rootView has this id, and
            // it ends the block straight away.
            FixAspectRatioFrameLayout deleteFl = ViewBindings.findChildViewById(rootView, id);
            if (deleteFl == null) {
                break missingId;
            }

            id = R.id.edit_price;
            FixAspectRatioFrameLayout editPrice = ViewBindings.findChildViewById(rootView, id);
            if (editPrice == null) {
                break missingId;
            }

            id = R.id.flBgRoot;
            FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
            if (flBgRoot == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.level_desc;
            FixAspectRatioFrameLayout levelDesc = ViewBindings.findChildViewById(rootView, id);
            if (levelDesc == null) {
                break missingId;
            }

            id = R.id.level_icon;
            ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.level_ll;
            ShapeLinearLayout levelLl = ViewBindings.findChildViewById(rootView, id);
            if (levelLl == null) {
                break missingId;
            }

            id = R.id.level_report;
            FixAspectRatioFrameLayout levelReport = ViewBindings.findChildViewById(rootView, id);
            if (levelReport == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            LargerSizeTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEditPrice;
            LargerSizeTextView tvEditPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvEditPrice == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            BaseTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvName;
            LargerSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUid;
            BaseTextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            // Reached only when all fourteen views were found. The root cast happens after the
            // lookups, so a root of another type throws ClassCastException instead of the
            // missing-view error.
            return new BotInfoAlbumEditBinding((FixAspectRatioLinearLayout) rootView, deleteFl,
                    editPrice, flBgRoot, ivAvatar, ivClose, levelDesc, levelIcon, levelLl,
                    levelReport, tvDelete, tvEditPrice, tvLevel, tvName, tvUid);
        }
        // Converts the numeric id into its package:type/entry name, for example the full name of
        // id/ivClose, for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
