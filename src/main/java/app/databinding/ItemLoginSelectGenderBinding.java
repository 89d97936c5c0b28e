/*
 * Binds the item_login_select_gender layout to typed fields: an image, a LinearLayout, a title
 * text and the FrameLayout root. inflate builds the tree and passes it to bind. bind checks the
 * children in the order iv_pic, ll_container, tv_title and throws an exception naming the first id
 * not found. The root is stored twice, as rootView and as rootView1.
 */
package app.databinding;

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
import com.talvetra.vchat.module_login_logic.R;

public final class ItemLoginSelectGenderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemLoginSelectGenderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llContainer, @NonNull FrameLayout rootView1,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llContainer = llContainer;
    this.rootView1 = rootView1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and parent, when given, only supplies layout params. Attaching
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_login_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginSelectGenderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups. With a root that is not a FrameLayout, a missing
      // iv_pic or ll_container is reported first; otherwise ClassCastException is thrown here,
      // before tv_title is checked.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLoginSelectGenderBinding((FrameLayout) rootView, ivPic, llContainer, rootView1,
          tvTitle);
    }
    // For example, if iv_pic and ll_container are found but tv_title is absent, id is left at
    // R.id.tv_title, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
