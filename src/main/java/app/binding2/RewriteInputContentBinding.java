/*
 * Wraps the dialog_rewrite_input_content layout in typed references to its FrameLayout root and
 * nine child views. The children are three LinearLayouts, a RelativeLayout, a ScrollView, an
 * ImageView, a FixAspectRatioFrameLayout and two BaseTextView views. inflate builds the tree and
 * passes its root to bind, which resolves each child by ID in a fixed order. bind returns a
 * complete instance or throws a NullPointerException naming the first ID it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

//@formatter:off
public final class RewriteInputContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout multiLl;

  @NonNull
  public final LinearLayout normalLl;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FixAspectRatioFrameLayout submitFl;

  @NonNull
  public final BaseTextView tvSubmit;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Assigns the views without checking them; bind is the path that confirms each exists.
   */
  public RewriteInputContentBinding(@NonNull FrameLayout root, @NonNull LinearLayout contentLl,
      @NonNull RelativeLayout contentRl, @NonNull ImageView ivClose, @NonNull LinearLayout multiLl,
      @NonNull LinearLayout normalLl, @NonNull ScrollView scrollView,
      @NonNull FixAspectRatioFrameLayout submitFl, @NonNull BaseTextView tvSubmit,
      @NonNull BaseTextView tvTitle) {
    this.root = root;
    this.contentLl = contentLl;
    this.contentRl = contentRl;
    this.ivClose = ivClose;
    this.multiLl = multiLl;
    this.normalLl = normalLl;
    this.scrollView = scrollView;
    this.submitFl = submitFl;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RewriteInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewriteInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts to
    // FrameLayout, while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_rewrite_input_content, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewriteInputContentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.multi_ll;
      LinearLayout multiLl = ViewBindings.findChildViewById(rootView, id);
      if (multiLl == null) {
        break missingId;
      }

      id = R.id.normal_ll;
      LinearLayout normalLl = ViewBindings.findChildViewById(rootView, id);
      if (normalLl == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Each lookup searches the views beneath rootView, so views nested inside another container
      // still resolve by ID.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_fl;
      FixAspectRatioFrameLayout submitFl = ViewBindings.findChildViewById(rootView, id);
      if (submitFl == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BaseTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new RewriteInputContentBinding((FrameLayout) rootView, contentLl, contentRl, ivClose,
          multiLl, normalLl, scrollView, submitFl, tvSubmit, tvTitle);
    }
    // If every lookup through submit_fl succeeds but tv_submit is missing, id is R.id.tv_submit
    // here and the message carries that resource name; tv_title is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
