/*
 * Binds the dialog_visible_select layout, exposing its FrameLayout root and eleven child views: a
 * close icon, two selection icons, private, private-content and public LinearLayouts, a
 * LargerSizeTextView title and four BaseTextView labels. Callers inflate through an inflate
 * overload, which hands the new root to bind, or call bind on an existing root. bind resolves the
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find,
 * so a partial layout never yields an object.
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
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class VisibleSelectDialogBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPrivateContent;

  @NonNull
  public final LinearLayout llPublic;

  @NonNull
  public final BaseTextView tvContent1;

  @NonNull
  public final BaseTextView tvContent2;

  /**
   * Typed LargerSizeTextView, unlike the BaseTextView labels. The tvTitle view in the layout must
   * be of that type, or the lookup's implicit cast throws a ClassCastException.
   */
  @NonNull
  public final LargerSizeTextView tvTitle;

  @NonNull
  public final BaseTextView tvTitle1;

  @NonNull
  public final BaseTextView tvTitle2;

  public VisibleSelectDialogBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSelect1, @NonNull ImageView ivSelect2, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llPrivateContent, @NonNull LinearLayout llPublic,
      @NonNull BaseTextView tvContent1, @NonNull BaseTextView tvContent2,
      @NonNull LargerSizeTextView tvTitle, @NonNull BaseTextView tvTitle1,
      @NonNull BaseTextView tvTitle2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.llPrivate = llPrivate;
    this.llPrivateContent = llPrivateContent;
    this.llPublic = llPublic;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisibleSelectDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisibleSelectDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout attributes resolve against
    // it. addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_visible_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisibleSelectDialogBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if only tv_content_2 is missing, the six earlier lookups and tv_content_1 succeed,
    // id is left at R.id.tv_content_2, and the three title lookups after it are skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select_1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select_2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llPrivateContent;
      LinearLayout llPrivateContent = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateContent == null) {
        break missingId;
      }

      id = R.id.ll_public;
      LinearLayout llPublic = ViewBindings.findChildViewById(rootView, id);
      if (llPublic == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      BaseTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      BaseTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // tvTitle is found beneath the root like the others. findChildViewById searches only the
      // root's children and their descendants, not the root itself, so this id must sit on a
      // descendant.
      id = R.id.tvTitle;
      LargerSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      BaseTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      BaseTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after all eleven lookups have succeeded.
      return new VisibleSelectDialogBinding2((FrameLayout) rootView, ivClose, ivSelect1, ivSelect2,
          llPrivate, llPrivateContent, llPublic, tvContent1, tvContent2, tvTitle, tvTitle1,
          tvTitle2);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
