/*
 * Gives typed access to the views of the dialog_image_keyword_select layout: a FrameLayout root
 * and nine children, including a shared text input, a character-count text, a tab row, a
 * RecyclerView and a confirm control. The inflate overloads create the layout and hand it to bind.
 * bind looks up the nine children in a fixed order and either returns a binding holding all of
 * them or throws, naming the first absent ID. The fields are final, so one binding stays tied to
 * one inflated view tree.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeScrollEditText;
import com.dd.base.weight.LargerSizeTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class DialogImageKeywordSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFl;

  @NonNull
  public final ShapeLinearLayout contentRoot;

  @NonNull
  public final FreeScrollEditText etSharedInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LargerSizeTextView tvConfirm;

  @NonNull
  public final BaseTextView tvSharedCharCount;

  @NonNull
  public final BaseTextView tvTitle;

  public DialogImageKeywordSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull ShapeLinearLayout contentRoot,
      @NonNull FreeScrollEditText etSharedInput, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTabs, @NonNull RecyclerView recyclerView,
      @NonNull LargerSizeTextView tvConfirm, @NonNull BaseTextView tvSharedCharCount,
      @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.confirmFl = confirmFl;
    this.contentRoot = contentRoot;
    this.etSharedInput = etSharedInput;
    this.ivClose = ivClose;
    this.llTabs = llTabs;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvSharedCharCount = tvSharedCharCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogImageKeywordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent for layout params but never attaches the view itself; addView
   * runs only when attachToParent is true, and a null parent in that case throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogImageKeywordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_keyword_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageKeywordSelectBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break the message names the view that was
    // missing rather than one that was found.
    int id;
    // For example, if tv_confirm is absent, the first six lookups succeed, id becomes
    // R.id.tv_confirm, and the break skips the last two lookups and goes straight to the
    // exception.
    missingId: {
      id = R.id.confirm_fl;
      FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
      if (confirmFl == null) {
        break missingId;
      }

      id = R.id.content_root;
      ShapeLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.et_shared_input;
      FreeScrollEditText etSharedInput = ViewBindings.findChildViewById(rootView, id);
      if (etSharedInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      // These IDs mix camelCase (recyclerView, tvTitle) with snake_case; each constant must match
      // the layout's android:id exactly, or the lookup returns null and bind throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LargerSizeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_shared_char_count;
      BaseTextView tvSharedCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedCharCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, the type getRoot declares; any other type fails the cast
      // after all lookups have passed.
      return new DialogImageKeywordSelectBinding((FrameLayout) rootView, confirmFl, contentRoot,
          etSharedInput, ivClose, llTabs, recyclerView, tvConfirm, tvSharedCharCount, tvTitle);
    }
    // Only a break reaches this line, and getResourceName converts the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
