/*
 * Binds fragment_image_generate_lora to typed view references under a FrameLayout root, covering
 * two RecyclerViews, help and tips layouts and three text views. inflate builds the tree detached,
 * optionally adds it to the parent and calls bind. bind resolves nine required children in order
 * and throws NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class LoraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final FixAspectRatioLinearLayout doubleTipsLayout;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final LinearLayout loraLayout;

  /**
   * Filled from rvLora, while selectLoraList comes from rvSelectLora; both are plain
   * RecyclerViews, so swapping them in the constructor would compile.
   */
  @NonNull
  public final RecyclerView loraList;

  @NonNull
  public final RecyclerView selectLoraList;

  @NonNull
  public final BaseTextView loraCountText;

  @NonNull
  public final BaseTextView loraNoticeText;

  @NonNull
  public final BaseTextView moreText;

  /**
   * Stores each view without checks; parameter names are the layout ids while field names differ,
   * for example tvRolaMore is kept as moreText and ivRolaHelp as helpIcon.
   */
  public LoraBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRolaHelp,
      @NonNull FixAspectRatioLinearLayout llDoubleTips, @NonNull LinearLayout llHelpContainer,
      @NonNull LinearLayout llLora, @NonNull RecyclerView rvLora, @NonNull RecyclerView rvSelectLora,
      @NonNull BaseTextView tvLoraCount, @NonNull BaseTextView tvLoraNotice,
      @NonNull BaseTextView tvRolaMore) {
    this.root = rootView;
    this.helpIcon = ivRolaHelp;
    this.doubleTipsLayout = llDoubleTips;
    this.helpContainer = llHelpContainer;
    this.loraLayout = llLora;
    this.loraList = rvLora;
    this.selectLoraList = rvSelectLora;
    this.loraCountText = tvLoraCount;
    this.loraNoticeText = tvLoraNotice;
    this.moreText = tvRolaMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoraBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout attributes yield no LayoutParams until it is
    // added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here because attaching during inflation would return the parent
    // rather than the layout root; adding manually keeps bind working on the layout root and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_generate_lora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one's id is reported.
    int id;
    // Each step sets id first, then breaks on null; e.g. if ivRolaHelp, llDoubleTips and
    // llHelpContainer are found but llLora is not, id still holds R.id.llLora when the error path
    // reads it.
    missingId: {
      id = R.id.ivRolaHelp;
      ImageView ivRolaHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivRolaHelp == null) {
        break missingId;
      }

      id = R.id.llDoubleTips;
      FixAspectRatioLinearLayout llDoubleTips = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleTips == null) {
        break missingId;
      }

      id = R.id.llHelpContainer;
      LinearLayout llHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHelpContainer == null) {
        break missingId;
      }

      id = R.id.llLora;
      LinearLayout llLora = ViewBindings.findChildViewById(rootView, id);
      if (llLora == null) {
        break missingId;
      }

      id = R.id.rvLora;
      RecyclerView rvLora = ViewBindings.findChildViewById(rootView, id);
      if (rvLora == null) {
        break missingId;
      }

      id = R.id.rvSelectLora;
      RecyclerView rvSelectLora = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectLora == null) {
        break missingId;
      }

      id = R.id.tvLoraCount;
      BaseTextView tvLoraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoraCount == null) {
        break missingId;
      }

      id = R.id.tvLoraNotice;
      BaseTextView tvLoraNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLoraNotice == null) {
        break missingId;
      }

      id = R.id.tvRolaMore;
      BaseTextView tvRolaMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRolaMore == null) {
        break missingId;
      }

      // Requires a FrameLayout at the layout root; any other type fails here with
      // ClassCastException.
      return new LoraBinding((FrameLayout) rootView, ivRolaHelp, llDoubleTips, llHelpContainer,
          llLora, rvLora, rvSelectLora, tvLoraCount, tvLoraNotice, tvRolaMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
