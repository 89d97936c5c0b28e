/*
 * Binds the item_inner_monologue layout, whose ConstraintLayout root holds a
 * FixAspectRatioFrameLayout, a LinearLayout and two BaseTextView children found by id. Both
 * inflate overloads end in bind. bind resolves the four ids in order and builds the immutable
 * binding only if each lookup succeeds. Otherwise it throws with the resource name of the first
 * missing id.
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

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

/**
 * Fields are final and set once, so an instance stays tied to the tree it was bound from.
 */
public final class InnerMonologueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvTitle;

  public InnerMonologueBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout flContent, @NonNull LinearLayout llContent,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerMonologueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerMonologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params from the
    // parent. Attaching is left to the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inner_monologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerMonologueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.flContent;
      FixAspectRatioFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InnerMonologueBinding((ConstraintLayout) rootView, flContent, llContent,
          tvContent, tvTitle);
    }
    // Converts the stored integer id into its resource name, so the exception text shows a
    // readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
