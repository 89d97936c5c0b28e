/*
 * Holds typed references to the fragment_mine view tree: a CustomSwipeRefreshLayout root plus 28
 * more views. The inflate overloads build that tree and pass it to bind. bind looks up 27 children
 * by id in a fixed order, casts the root once more for swipeRefreshLayout, and only then calls the
 * constructor. A child that is not found stops bind with an exception naming its id, so every
 * field of a built holder is non-null and points into one tree. Fields are public and final, so
 * callers read the views directly and cannot swap them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomSwipeRefreshLayout;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;

/**
 * 我的界面的XML布局的View Binding实体类
 */
public final class MineFragmentBinding implements ViewBinding {
    /**
     * The same object as swipeRefreshLayout, since bind passes the root for both.
     */
    @NonNull
    public final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final LinearLayout entrances;

    @NonNull
    public final FrameLayout goldContainer;

    @NonNull
    public final FrameLayout vipCardContainer;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircleImageView changeAvatar;

    @NonNull
    public final ImageView enterMineIcon;

    @NonNull
    public final ImageView nickNameIcon;

    @NonNull
    public final ImageView preferenceIcon;

    @NonNull
    public final ImageView settingIcon;

    @NonNull
    public final ImageView vipStrokeIcon;

    @NonNull
    public final LinearLayout coinsLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout nickNameLayout;

    /**
     * A child found by the id rootLayout, not the root itself; the root is held in rootView.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView shareChannelList;

    /**
     * Not looked up by id: bind fills it with the root view, so changes made through this field
     * and through rootView affect one view.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final BaseTextView bioText;

    @NonNull
    public final BaseTextView coinsText;

    @NonNull
    public final BaseTextView goldGetMoreText;

    @NonNull
    public final BaseTextView nameText;

    @NonNull
    public final BaseTextView nickNameText;

    @NonNull
    public final BaseTextView uidText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Typed as RoundCornerFrameLayout, so the view under viewRedPoint must be that class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RoundCornerFrameLayout redPointView;

    /**
     * Takes 29 views in a fixed positional order that must match the call in bind. Several
     * parameters share a type, six BaseTextView and five ImageView, so swapping two still compiles
     * but wires fields to the wrong views.
     */
    public MineFragmentBinding(@NonNull CustomSwipeRefreshLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout entrances,
            @NonNull FrameLayout goldContainer,
            @NonNull FrameLayout vipCardContainer,
            @NonNull CircleImageView avatar,
            @NonNull CircleImageView changeAvatar,
            @NonNull ImageView enterMineIcon,
            @NonNull ImageView nickNameIcon,
            @NonNull ImageView preferenceIcon,
            @NonNull ImageView settingIcon,
            @NonNull ImageView vipStrokeIcon,
            @NonNull LinearLayout coinsLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull LinearLayout nickNameLayout,
            @NonNull FrameLayout rootLayout,
            @NonNull RecyclerView shareChannelList,
            @NonNull CustomSwipeRefreshLayout swipeRefreshLayout,
            @NonNull TabLayout tabLayout,
            @NonNull BaseTextView bioText,
            @NonNull BaseTextView coinsText,
            @NonNull BaseTextView goldGetMoreText,
            @NonNull BaseTextView nameText,
            @NonNull BaseTextView nickNameText,
            @NonNull BaseTextView uidText,
            @NonNull ViewPager2 viewPager,
            @NonNull RoundCornerFrameLayout redPointView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.entrances = entrances;
        this.goldContainer = goldContainer;
        this.vipCardContainer = vipCardContainer;
        this.avatar = avatar;
        this.changeAvatar = changeAvatar;
        this.enterMineIcon = enterMineIcon;
        this.nickNameIcon = nickNameIcon;
        this.preferenceIcon = preferenceIcon;
        this.settingIcon = settingIcon;
        this.vipStrokeIcon = vipStrokeIcon;
        this.coinsLayout = coinsLayout;
        this.headerLayout = headerLayout;
        this.nickNameLayout = nickNameLayout;
        this.rootLayout = rootLayout;
        this.shareChannelList = shareChannelList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.bioText = bioText;
        this.coinsText = coinsText;
        this.goldGetMoreText = goldGetMoreText;
        this.nameText = nameText;
        this.nickNameText = nickNameText;
        this.uidText = uidText;
        this.viewPager = viewPager;
        this.redPointView = redPointView;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        // Returns the outer CustomSwipeRefreshLayout; rootLayout is a different view below it.
        return rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build the root's layout params from,
        // and the result stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; addView below does the
        // attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so the same missing-view checks apply whether or not a
        // parent was given.
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // A break from any check skips the return and falls to the throw after the block; the
        // return is the only normal way out.
        missingId: {
            id = R.id.appbar_id;
            // Each lookup casts its generic result to the local's type, so a view with the right
            // id but the wrong class throws ClassCastException instead of giving the missing-id
            // message.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.clContent;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            // Lookups run in this order top to bottom; when several views are missing, the one
            // reported is the earliest here, e.g. collapsing_toolbar before entrances.
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.entrances;
            LinearLayout entrances = ViewBindings.findChildViewById(rootView, id);
            if (entrances == null) {
                break missingId;
            }

            id = R.id.flGoldContainer;
            FrameLayout goldContainer = ViewBindings.findChildViewById(rootView, id);
            if (goldContainer == null) {
                break missingId;
            }

            id = R.id.flVipCard;
            FrameLayout vipCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipCardContainer == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // avatar and changeAvatar share the CircleImageView type but come from distinct ids,
            // ivAvatar and iv_change.
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_change;
            CircleImageView changeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (changeAvatar == null) {
                break missingId;
            }

            id = R.id.ivEnterMine;
            ImageView enterMineIcon = ViewBindings.findChildViewById(rootView, id);
            if (enterMineIcon == null) {
                break missingId;
            }

            id = R.id.ivNickName;
            ImageView nickNameIcon = ViewBindings.findChildViewById(rootView, id);
            if (nickNameIcon == null) {
                break missingId;
            }

            id = R.id.ivPreference;
            ImageView preferenceIcon = ViewBindings.findChildViewById(rootView, id);
            if (preferenceIcon == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingIcon == null) {
                break missingId;
            }

            id = R.id.ivVipStroke;
            ImageView vipStrokeIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipStrokeIcon == null) {
                break missingId;
            }

            id = R.id.llCoins;
            LinearLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinsLayout == null) {
                break missingId;
            }

            id = R.id.ll_header;
            // The view under ll_header must be a ConstraintLayout for this assignment to succeed.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.llNickName;
            LinearLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nickNameLayout == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            // The lookup searches the root's descendants, so this FrameLayout is a different view
            // from rootView.
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.rvShareChannels;
            RecyclerView shareChannelList = ViewBindings.findChildViewById(rootView, id);
            if (shareChannelList == null) {
                break missingId;
            }

            // The root doubles as swipeRefreshLayout without a lookup, so id is not updated. A
            // root of another class throws ClassCastException here, before tabLayout and the later
            // views are checked, even if some of those are missing.
            CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_bio;
            BaseTextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            id = R.id.tvCoins;
            BaseTextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.tvGoldGetMore;
            BaseTextView goldGetMoreText = ViewBindings.findChildViewById(rootView, id);
            if (goldGetMoreText == null) {
                break missingId;
            }

            id = R.id.tvName;
            // tvName is looked up only under this root, so the same id used in other layouts does
            // not interfere.
            BaseTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            BaseTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
            if (nickNameText == null) {
                break missingId;
            }

            id = R.id.tv_uid;
            BaseTextView uidText = ViewBindings.findChildViewById(rootView, id);
            if (uidText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // ViewPager2 and TabLayout are found independently; bind does not connect them to each
            // other.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewRedPoint;
            // Last of 27 lookups; when only viewRedPoint is absent, all 26 earlier views are found
            // first and the message names viewRedPoint.
            RoundCornerFrameLayout redPointView = ViewBindings.findChildViewById(rootView, id);
            if (redPointView == null) {
                break missingId;
            }

            // The first and twentieth arguments are the same root object, cast once more here.
            return new MineFragmentBinding((CustomSwipeRefreshLayout) rootView, appBarLayout,
                    coordinatorLayout, collapsingToolbar, entrances, goldContainer,
                    vipCardContainer, avatar, changeAvatar, enterMineIcon, nickNameIcon,
                    preferenceIcon, settingIcon, vipStrokeIcon, coinsLayout, headerLayout,
                    nickNameLayout, rootLayout, shareChannelList, swipeRefreshLayout, tabLayout,
                    bioText, coinsText, goldGetMoreText, nameText, nickNameText, uidText, viewPager,
                    redPointView);
        }
        // getResourceName maps the int id to its full package:type/entry name; for example, a
        // missing clContent after appbar_id was found yields a message ending in id/clContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
