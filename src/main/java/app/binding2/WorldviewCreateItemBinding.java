/*
 * Holds typed references into the item_info_worldview_create layout: a LinearLayout root, an add
 * image, a FixAspectRatioLinearLayout and two BaseTextView labels. inflate creates the tree and
 * passes it to bind. bind fetches the four children by id in order and throws, naming the first
 * missing one, rather than returning a partly filled holder.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class WorldviewCreateItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final FixAspectRatioLinearLayout llCreate;

  @NonNull
  public final BaseTextView tvAddWorldview;

  @NonNull
  public final BaseTextView tvTips;

  public WorldviewCreateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull FixAspectRatioLinearLayout llCreate, @NonNull BaseTextView tvAddWorldview,
      @NonNull BaseTextView tvTips) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llCreate = llCreate;
    this.tvAddWorldview = tvAddWorldview;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldviewCreateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldviewCreateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_worldview_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldviewCreateItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four checks skips the constructor, and id is left at the failing
    // lookup. For example, a missing tv_add_worldview is reported even if tv_tips is also absent.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_create;
      FixAspectRatioLinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.tv_add_worldview;
      BaseTextView tvAddWorldview = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWorldview == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BaseTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new WorldviewCreateItemBinding((LinearLayout) rootView, ivAdd, llCreate, tvAddWorldview,
          tvTips);
    }
    // getResourceName converts the numeric id into its resource name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
