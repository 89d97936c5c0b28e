/*
 * Binds the layout_generate_notice view tree to a holder whose fields give typed access to the
 * FrameLayout root and six descendants, among them two BaseTextView labels and a plain View.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and then calls
 * bind. bind resolves every required id in a fixed order and throws if any is absent. It returns a
 * holder only after all six lookups succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class GenerateNoticeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout flContainer;

  /**
   * Declared as a plain View, so bind accepts any view type that carries this id.
   */
  @NonNull
  public final View flMyRoot;

  @NonNull
  public final ImageView ivMyClose;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvStatus;

  public GenerateNoticeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull View flMyRoot, @NonNull ImageView ivMyClose,
      @NonNull ImageView ivStatus, @NonNull BaseTextView tvCount,
      @NonNull BaseTextView tvStatus) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flMyRoot = flMyRoot;
    this.ivMyClose = ivMyClose;
    this.ivStatus = ivStatus;
    this.tvCount = tvCount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params on the
    // root while attachToParent decides whether it is attached. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_generate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup exit early with id holding the id that failed. For
    // example, a layout lacking tvCount is reported by the tvCount resource name, even if tvStatus
    // is also absent, because tvStatus is never checked.
    missingId: {
      id = R.id.flContainer;
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flMyRoot;
      View flMyRoot = ViewBindings.findChildViewById(rootView, id);
      if (flMyRoot == null) {
        break missingId;
      }

      id = R.id.ivMyClose;
      ImageView ivMyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMyClose == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvCount;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BaseTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new GenerateNoticeLayoutBinding((FrameLayout) rootView, flContainer, flMyRoot,
          ivMyClose, ivStatus, tvCount, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
