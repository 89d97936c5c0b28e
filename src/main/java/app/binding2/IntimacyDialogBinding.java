/*
 * Binds the dialog_intimacy layout to a FrameLayout root and three children: a
 * CircularProgressBar, an ImageView and a RecyclerView. The static inflate overloads create the
 * tree and pass it to bind. bind looks up circle, iv_close and recyclerView in that order. It
 * either returns a holder with all three set or throws a NullPointerException carrying the first
 * absent resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CircularProgressBar;

public final class IntimacyDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar circle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  public IntimacyDialogBinding(@NonNull FrameLayout rootView, @NonNull CircularProgressBar circle,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.circle = circle;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntimacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntimacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the dialog root itself. When attaching is
    // requested, the addView call does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntimacyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle;
      CircularProgressBar circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, and bind accepts any View. A tree from another
      // layout therefore fails either with the missing-id error first or, if all three ids exist,
      // with ClassCastException when its root is not a FrameLayout.
      return new IntimacyDialogBinding((FrameLayout) rootView, circle, ivClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
