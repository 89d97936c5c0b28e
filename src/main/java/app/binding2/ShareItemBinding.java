/*
 * Binds the item_share layout: a FrameLayout root containing a RoundCornerImageView logo, a
 * LinearLayout container and a BaseTextView name. inflate creates the tree and hands it to bind,
 * which looks up the three children in order and throws with the first missing ID. flRoot is not
 * searched for; it is the root view itself, so rootView and flRoot are one object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.momo.android.view.RoundCornerImageView;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RoundCornerImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final BaseTextView tvName;

  public ShareItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull RoundCornerImageView ivLogo, @NonNull LinearLayout llContainer,
      @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. A requested attach is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view exception.
      FrameLayout flRoot = (FrameLayout) rootView;

      // id is set again before each lookup so that a break reports the child that was absent. If
      // iv_logo is missing, ll_container and tv_name are not searched.
      id = R.id.iv_logo;
      RoundCornerImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ShareItemBinding((FrameLayout) rootView, flRoot, ivLogo, llContainer, tvName);
    }
    // Reached only through break; id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
