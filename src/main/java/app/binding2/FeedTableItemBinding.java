/*
 * Binds the tablelayout_item_feed layout, a FrameLayout holding two BaseShapeTextView children,
 * tvTitle and tvTitleBold. inflate produces the view and passes it to bind, which finds both
 * children by ID and throws if either is missing, so a constructed binding always holds both.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.talvetra.miraimind.R;

public final class FeedTableItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseShapeTextView tvTitle;

  @NonNull
  public final BaseShapeTextView tvTitleBold;

  public FeedTableItemBinding(@NonNull FrameLayout rootView, @NonNull BaseShapeTextView tvTitle,
      @NonNull BaseShapeTextView tvTitleBold) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleBold = tvTitleBold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root. The manual addView below
    // attaches it only when asked, and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.tablelayout_item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTableItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_title is checked before tv_title_bold, and id keeps the ID of whichever lookup failed
    // first. If both are absent, the message names tv_title.
    missingId: {
      id = R.id.tv_title;
      BaseShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bold;
      BaseShapeTextView tvTitleBold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBold == null) {
        break missingId;
      }

      return new FeedTableItemBinding((FrameLayout) rootView, tvTitle, tvTitleBold);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
