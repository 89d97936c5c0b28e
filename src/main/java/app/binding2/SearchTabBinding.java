/*
 * Wraps the fragment_search_tab layout in one object: a LinearLayout root plus eight child views,
 * namely a ConstraintLayout, two FixAspectRatioFrameLayout, two LinearLayout, two BaseTextView and
 * a ViewPager2. inflate builds the tree and passes it to bind, which finds each child by id in
 * sequence and either returns a fully filled object or throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class SearchTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout feedTitleLayout;

  @NonNull
  public final FixAspectRatioFrameLayout characterFrame;

  @NonNull
  public final FixAspectRatioFrameLayout creatorFrame;

  @NonNull
  public final LinearLayout characterLayout;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final BaseTextView characterText;

  @NonNull
  public final BaseTextView creatorText;

  @NonNull
  public final ViewPager2 searchPager;

  /**
   * Parameter names differ from field names (clFeedTitle goes into feedTitleLayout, vpSearch into
   * searchPager and so on), and bind passes them by position in this order.
   */
  public SearchTabBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFeedTitle, @NonNull FixAspectRatioFrameLayout flCharacter,
      @NonNull FixAspectRatioFrameLayout flCreator, @NonNull LinearLayout llCharacter,
      @NonNull LinearLayout llCreator, @NonNull BaseTextView tvCharacter,
      @NonNull BaseTextView tvCreator, @NonNull ViewPager2 vpSearch) {
    this.rootView = rootView;
    this.feedTitleLayout = clFeedTitle;
    this.characterFrame = flCharacter;
    this.creatorFrame = flCreator;
    this.characterLayout = llCharacter;
    this.creatorLayout = llCreator;
    this.characterText = tvCharacter;
    this.creatorText = tvCreator;
    this.searchPager = vpSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes get no params, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; when attachToParent is true the next lines add the view,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTabBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Setting id before each lookup lets the break report exactly the view that came back null,
      // such as R.id.llCreator when only that one is absent.
      id = R.id.clFeedTitle;
      ConstraintLayout clFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (clFeedTitle == null) {
        break missingId;
      }

      id = R.id.flCharacter;
      FixAspectRatioFrameLayout flCharacter = ViewBindings.findChildViewById(rootView, id);
      if (flCharacter == null) {
        break missingId;
      }

      id = R.id.flCreator;
      FixAspectRatioFrameLayout flCreator = ViewBindings.findChildViewById(rootView, id);
      if (flCreator == null) {
        break missingId;
      }

      id = R.id.llCharacter;
      LinearLayout llCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter == null) {
        break missingId;
      }

      id = R.id.llCreator;
      LinearLayout llCreator = ViewBindings.findChildViewById(rootView, id);
      if (llCreator == null) {
        break missingId;
      }

      id = R.id.tvCharacter;
      BaseTextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.vpSearch;
      // A view under vpSearch that is not a ViewPager2 throws ClassCastException at this
      // assignment rather than taking the missing-id path.
      ViewPager2 vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and runs only after all eight lookups succeed.
      return new SearchTabBinding((LinearLayout) rootView, clFeedTitle, flCharacter, flCreator,
          llCharacter, llCreator, tvCharacter, tvCreator, vpSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
