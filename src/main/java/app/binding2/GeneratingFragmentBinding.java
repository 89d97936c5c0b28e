/*
 * Gives typed access to the fragment_generating layout: a ConstraintLayout root with six required
 * children, namely an ImageView, two LinearLayouts and three BaseTextViews. The inflate overloads
 * create the tree and delegate to bind. bind resolves each child in a fixed order and either
 * returns a holder whose final fields are all set or throws at the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class GeneratingFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view passed in, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvProgress;

  @NonNull
  public final BaseTextView tvViewLater;

  public GeneratingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llPlaceholder, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvProgress, @NonNull BaseTextView tvViewLater) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.llPlaceholder = llPlaceholder;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvViewLater = tvViewLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static GeneratingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the ConstraintLayout itself, which bind
    // needs. Otherwise it would return parent.
    View root = inflater.inflate(R.layout.fragment_generating, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratingFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for error reporting: the first null result ends the search, and id
      // keeps the value that failed.
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      BaseTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvViewLater;
      BaseTextView tvViewLater = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLater == null) {
        break missingId;
      }

      // All six children were found. The layout's root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new GeneratingFragmentBinding((ConstraintLayout) rootView, ivLoading, llLoading,
          llPlaceholder, tvContent, tvProgress, tvViewLater);
    }
    // Example: ivLoading, llLoading, llPlaceholder and tvContent are present but tvProgress is
    // not. The block exits with id set to R.id.tvProgress, tvViewLater is never looked up, and the
    // message names tvProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
