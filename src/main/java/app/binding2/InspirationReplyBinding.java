/*
 * Holds typed references into the view_inspiration_reply layout, whose root is a LinearLayout.
 * bind requires two ImageViews, a LinearLayout and a BaseTextView found by id, checked in that
 * order. It also exposes the root a second time under its own field. Both inflate overloads
 * delegate to bind. Any absent view ends binding with a NullPointerException naming its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/**
 * Binding for layout view_inspiration_reply.
 */
public final class InspirationReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivInspirationClose;

  @NonNull
  public final ImageView ivInspirationIcon;

  @NonNull
  public final LinearLayout llSuggestionContainer;

  @NonNull
  public final BaseTextView tvInspirationTitle;

  /**
   * Refers to the same LinearLayout as root, because bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout viewInspirationReplyRoot;

  public InspirationReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInspirationClose, @NonNull ImageView ivInspirationIcon,
      @NonNull LinearLayout llSuggestionContainer, @NonNull BaseTextView tvInspirationTitle,
      @NonNull LinearLayout viewInspirationReplyRoot) {
    this.root = rootView;
    this.ivInspirationClose = ivInspirationClose;
    this.ivInspirationIcon = ivInspirationIcon;
    this.llSuggestionContainer = llSuggestionContainer;
    this.tvInspirationTitle = tvInspirationTitle;
    this.viewInspirationReplyRoot = viewInspirationReplyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InspirationReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspirationReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. Whether it joins parent
    // is decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.view_inspiration_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspirationReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so breaking out leaves id pointing at the first view that is
    // missing. For example, if ll_suggestion_container is missing, the message names it.
    missingId: {
      id = R.id.iv_inspiration_close;
      ImageView ivInspirationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInspirationClose == null) {
        break missingId;
      }

      id = R.id.iv_inspiration_icon;
      ImageView ivInspirationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInspirationIcon == null) {
        break missingId;
      }

      id = R.id.ll_suggestion_container;
      LinearLayout llSuggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestionContainer == null) {
        break missingId;
      }

      id = R.id.tv_inspiration_title;
      BaseTextView tvInspirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInspirationTitle == null) {
        break missingId;
      }

      // No lookup is needed because this field maps to the root element itself, so rootView is
      // cast directly and id is left unchanged. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout viewInspirationReplyRoot = (LinearLayout) rootView;

      return new InspirationReplyBinding((LinearLayout) rootView, ivInspirationClose,
          ivInspirationIcon, llSuggestionContainer, tvInspirationTitle, viewInspirationReplyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
