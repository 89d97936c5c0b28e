/*
 * Binds the creator-artworks fragment layout to typed fields. inflate builds the tree from
 * R.layout.fragment_creator_artworks, and bind resolves eight required children in a fixed order,
 * from clFeedTitle to vpImage. The first missing child ends the search, and its id names the
 * failure in the thrown exception, so bind never returns a partial binding. The root and every
 * child are cast to their declared types. A layout whose root is not a ConstraintLayout, or whose
 * view types differ, therefore raises ClassCastException instead of the missing-id error.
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
import com.dd.base.weight.spinner.PopupTitleView;
import com.talvetra.miraimind.R;

public final class CreatorArtworksBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clFeedTitle;

  @NonNull
  public final FixAspectRatioFrameLayout flArtworks;

  @NonNull
  public final FixAspectRatioFrameLayout flChatLounge;

  @NonNull
  public final PopupTitleView popArtworksSort;

  @NonNull
  public final HorizontalScrollView scrollTitle;

  @NonNull
  public final BaseTextView tvArtworks;

  @NonNull
  public final BaseTextView tvChatLounge;

  @NonNull
  public final ViewPager2 vpImage;

  /**
   * Only stores the references and does not check them, so callers that bypass bind must supply
   * non-null views themselves.
   */
  public CreatorArtworksBinding2(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clFeedTitle,
      @NonNull FixAspectRatioFrameLayout flArtworks, @NonNull FixAspectRatioFrameLayout flChatLounge,
      @NonNull PopupTitleView popArtworksSort, @NonNull HorizontalScrollView scrollTitle,
      @NonNull BaseTextView tvArtworks, @NonNull BaseTextView tvChatLounge,
      @NonNull ViewPager2 vpImage) {
    this.root = root;
    this.clFeedTitle = clFeedTitle;
    this.flArtworks = flArtworks;
    this.flChatLounge = flChatLounge;
    this.popArtworksSort = popArtworksSort;
    this.scrollTitle = scrollTitle;
    this.tvArtworks = tvArtworks;
    this.tvChatLounge = tvChatLounge;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatorArtworksBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorArtworksBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_creator_artworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorArtworksBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives a break. For
    // example, if clFeedTitle through popArtworksSort are found but scrollTitle is not, id still
    // holds R.id.scrollTitle when the message is built, and the remaining three ids are never
    // searched.
    int id;
    missingId: {
      id = R.id.clFeedTitle;
      // ViewBindings.findChildViewById searches only beneath rootView, so a match on rootView's
      // own id does not count and yields null here.
      ConstraintLayout clFeedTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeedTitle == null) {
        break missingId;
      }

      id = R.id.flArtworks;
      FixAspectRatioFrameLayout flArtworks = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flArtworks == null) {
        break missingId;
      }

      id = R.id.flChatLounge;
      FixAspectRatioFrameLayout flChatLounge = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flChatLounge == null) {
        break missingId;
      }

      id = R.id.popArtworksSort;
      PopupTitleView popArtworksSort = (PopupTitleView) ViewBindings.findChildViewById(rootView, id);
      if (popArtworksSort == null) {
        break missingId;
      }

      id = R.id.scrollTitle;
      HorizontalScrollView scrollTitle = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = R.id.tvArtworks;
      BaseTextView tvArtworks = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArtworks == null) {
        break missingId;
      }

      id = R.id.tvChatLounge;
      BaseTextView tvChatLounge = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatLounge == null) {
        break missingId;
      }

      id = R.id.vpImage;
      ViewPager2 vpImage = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      return new CreatorArtworksBinding2((ConstraintLayout) rootView, clFeedTitle, flArtworks,
          flChatLounge, popArtworksSort, scrollTitle, tvArtworks, tvChatLounge, vpImage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
