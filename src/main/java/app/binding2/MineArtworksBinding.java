/*
 * Binds the artworks layout under the user's own page, whose ConstraintLayout root holds a title
 * bar, a horizontal title scroller and a ViewPager2 for images. Four FixAspectRatioFrameLayouts
 * and four BaseTextViews sit alongside them. inflate creates the layout and passes the root to
 * bind. bind checks eleven ids in order and either builds the instance or throws, naming the first
 * id it could not find. The instance holds only final references, and getRoot returns the root
 * passed to the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class MineArtworksBinding implements ViewBinding {

    /**
     * The outer container returned by getRoot. bind casts the received view to ConstraintLayout,
     * so the layout's root element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A separate ConstraintLayout nested under the root. It is found by its own id and is never
     * the root itself.
     */
    @NonNull
    public final ConstraintLayout clFeedTitle;

    /**
     * flArtworks, flChatLounge, flGenerated and flModel share one type and differ only by id. Each
     * is bound to whichever view carries its id.
     */
    @NonNull
    public final FixAspectRatioFrameLayout flArtworks;

    @NonNull
    public final FixAspectRatioFrameLayout flChatLounge;

    @NonNull
    public final FixAspectRatioFrameLayout flGenerated;

    @NonNull
    public final FixAspectRatioFrameLayout flModel;

    /**
     * Typed as HorizontalScrollView. A view of any other class with this id fails the assignment
     * in bind.
     */
    @NonNull
    public final HorizontalScrollView scrollTitle;

    @NonNull
    public final BaseTextView tvArtworks;

    @NonNull
    public final BaseTextView tvChatLounge;

    @NonNull
    public final BaseTextView tvGenerated;

    @NonNull
    public final BaseTextView tvModel;

    /**
     * The image pager. It is a ViewPager2, so a view of the older ViewPager class with this id
     * would not satisfy the assignment.
     */
    @NonNull
    public final ViewPager2 vpImage;

    public MineArtworksBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFeedTitle,
                               @NonNull FixAspectRatioFrameLayout flArtworks, @NonNull FixAspectRatioFrameLayout flChatLounge,
                               @NonNull FixAspectRatioFrameLayout flGenerated, @NonNull FixAspectRatioFrameLayout flModel,
                               @NonNull HorizontalScrollView scrollTitle, @NonNull BaseTextView tvArtworks,
                               @NonNull BaseTextView tvChatLounge, @NonNull BaseTextView tvGenerated,
                               @NonNull BaseTextView tvModel, @NonNull ViewPager2 vpImage) {
        this.rootView = rootView;
        this.clFeedTitle = clFeedTitle;
        this.flArtworks = flArtworks;
        this.flChatLounge = flChatLounge;
        this.flGenerated = flGenerated;
        this.flModel = flModel;
        this.scrollTitle = scrollTitle;
        this.tvArtworks = tvArtworks;
        this.tvChatLounge = tvChatLounge;
        this.tvGenerated = tvGenerated;
        this.tvModel = tvModel;
        this.vpImage = vpImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineArtworksBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, which returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineArtworksBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root instead of parent, which is what bind
        // expects. Attaching is done separately below, and a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_mine_artworks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineArtworksBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // findChildViewById looks only at rootView's children and their descendants. A root
            // that itself carries this id does not satisfy the lookup. If rootView is not a
            // ViewGroup, the result is null and the block ends here.
            id = R.id.clFeedTitle;
            ConstraintLayout clFeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (clFeedTitle == null) {
                break missingId;
            }

            id = R.id.flArtworks;
            FixAspectRatioFrameLayout flArtworks = ViewBindings.findChildViewById(rootView, id);
            if (flArtworks == null) {
                break missingId;
            }

            id = R.id.flChatLounge;
            FixAspectRatioFrameLayout flChatLounge = ViewBindings.findChildViewById(rootView, id);
            if (flChatLounge == null) {
                break missingId;
            }

            id = R.id.flGenerated;
            FixAspectRatioFrameLayout flGenerated = ViewBindings.findChildViewById(rootView, id);
            if (flGenerated == null) {
                break missingId;
            }

            id = R.id.flModel;
            FixAspectRatioFrameLayout flModel = ViewBindings.findChildViewById(rootView, id);
            if (flModel == null) {
                break missingId;
            }

            id = R.id.scrollTitle;
            HorizontalScrollView scrollTitle = ViewBindings.findChildViewById(rootView, id);
            if (scrollTitle == null) {
                break missingId;
            }

            // tvArtworks, tvChatLounge, tvGenerated and tvModel are looked up one after another.
            // If several are absent, only the first in this order, tvArtworks, is reported.
            id = R.id.tvArtworks;
            BaseTextView tvArtworks = ViewBindings.findChildViewById(rootView, id);
            if (tvArtworks == null) {
                break missingId;
            }

            id = R.id.tvChatLounge;
            BaseTextView tvChatLounge = ViewBindings.findChildViewById(rootView, id);
            if (tvChatLounge == null) {
                break missingId;
            }

            id = R.id.tvGenerated;
            BaseTextView tvGenerated = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerated == null) {
                break missingId;
            }

            id = R.id.tvModel;
            BaseTextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            // The last of the eleven lookups. If it passes, every declared child exists with a
            // matching type.
            id = R.id.vpImage;
            ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
            if (vpImage == null) {
                break missingId;
            }

            // The root type is checked only by this cast, after all children were found, so a
            // non-ConstraintLayout root throws ClassCastException here rather than a missing-view
            // error.
            return new MineArtworksBinding((ConstraintLayout) rootView, clFeedTitle, flArtworks, flChatLounge,
                    flGenerated, flModel, scrollTitle, tvArtworks, tvChatLounge, tvGenerated, tvModel, vpImage);
        }
        // Only a break gets here. For example, a missing vpImage sets id to R.id.vpImage last, and
        // the message names that id after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
