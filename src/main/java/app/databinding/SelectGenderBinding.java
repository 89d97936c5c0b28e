/*
 * Binds the fragment_select_gender layout, a FrameLayout root, to its RecyclerView and its
 * continue text view. inflate creates the tree and passes it to bind. bind resolves both by id,
 * recyclerView first, and throws NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

public final class SelectGenderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvContinue;

  public SelectGenderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BaseTextView tvContinue) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_select_gender, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGenderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      BaseTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root is cast only once both children are found, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new SelectGenderBinding((FrameLayout) rootView, recyclerView, tvContinue);
    }
    // For example, if recyclerView is found but tv_continue is not, id holds R.id.tv_continue, and
    // its package-qualified resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
