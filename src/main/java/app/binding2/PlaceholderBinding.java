/*
 * Wraps the placeholder layout, whose LinearLayout root carries empty, loading and network error
 * layouts, their text views, and an SVGA loading view. inflate builds the tree, and bind pulls the
 * seven child views out by id in order. If any is absent, bind throws a NullPointerException
 * naming the first missing id instead of returning a partly filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

/**
 * ViewBinding for {@link R.layout#view_placeholder}
 */
public final class PlaceholderBinding implements ViewBinding {
  /**
   * Root is a LinearLayout here, unlike the FrameLayout roots of the dialog and sidebar bindings;
   * bind casts to it, so the layout's root must stay a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout netErrorLayout;

  /**
   * Declared as the SVGA image view type, so callers get that type from the field without casting.
   */
  @NonNull
  public final MomoSVGAImageView loadingSvg;

  @NonNull
  public final BaseTextView emptyContent;

  @NonNull
  public final BaseTextView loadingText;

  @NonNull
  public final BaseTextView retryText;

  public PlaceholderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout netErrorLayout,
      @NonNull MomoSVGAImageView loadingSvg, @NonNull BaseTextView emptyContent,
      @NonNull BaseTextView loadingText, @NonNull BaseTextView retryText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.netErrorLayout = netErrorLayout;
    this.loadingSvg = loadingSvg;
    this.emptyContent = emptyContent;
    this.loadingText = loadingText;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, inflating with false and calling addView keeps the returned root
    // the placeholder view itself.
    View root = inflater.inflate(R.layout.view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the seven lookups must succeed; a tree lacking only tvRetry passes the first six
   * checks and then throws with that id's name.
   */
  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llEmpty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.llNetError;
      LinearLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.svgLoading;
      MomoSVGAImageView loadingSvg = ViewBindings.findChildViewById(rootView, id);
      if (loadingSvg == null) {
        break missingId;
      }

      id = R.id.tvEmptyContent;
      BaseTextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      BaseTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BaseTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the bound view is the layout's root; passing some other view
      // makes the cast or the lookups fail.
      return new PlaceholderBinding((LinearLayout) rootView, emptyLayout, loadingLayout,
          netErrorLayout, loadingSvg, emptyContent, loadingText, retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
