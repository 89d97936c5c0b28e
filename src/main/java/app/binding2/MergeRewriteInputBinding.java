/*
 * Binds the dialog_merge_rewrite_input_content layout, a FrameLayout root holding nine required
 * views: two content containers, the EditText for input, two FixAspectRatioFrameLayout wrappers, a
 * close icon and three text views. inflate builds the tree and passes it to bind. bind finds each
 * child by ID in a fixed order, breaks out at the first absent one and throws with its resource
 * name, so a constructed binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class MergeRewriteInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final EditText etMergeInput;

  @NonNull
  public final FixAspectRatioFrameLayout flInputCard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FixAspectRatioFrameLayout submitFl;

  @NonNull
  public final BaseTextView tvBracket;

  @NonNull
  public final BaseTextView tvSubmit;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Assigns the arguments without checks; the non-null guarantee comes from bind's lookups, not
   * from this constructor.
   */
  public MergeRewriteInputBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull RelativeLayout contentRl, @NonNull EditText etMergeInput,
      @NonNull FixAspectRatioFrameLayout flInputCard, @NonNull ImageView ivClose,
      @NonNull FixAspectRatioFrameLayout submitFl, @NonNull BaseTextView tvBracket,
      @NonNull BaseTextView tvSubmit, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.contentRl = contentRl;
    this.etMergeInput = etMergeInput;
    this.flInputCard = flInputCard;
    this.ivClose = ivClose;
    this.submitFl = submitFl;
    this.tvBracket = tvBracket;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeRewriteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeRewriteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent. Attaching is
    // done by hand below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_merge_rewrite_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeRewriteInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: content_ll, content_rl, et_merge_input, fl_input_card, iv_close,
    // submit_fl, tv_bracket, tv_submit, tv_title. id is set before each search, so the break
    // leaves it on the first failure. Example: if everything is present except submit_fl, the
    // error names submit_fl and the three text views are not searched.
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

      id = R.id.et_merge_input;
      EditText etMergeInput = ViewBindings.findChildViewById(rootView, id);
      if (etMergeInput == null) {
        break missingId;
      }

      id = R.id.fl_input_card;
      FixAspectRatioFrameLayout flInputCard = ViewBindings.findChildViewById(rootView, id);
      if (flInputCard == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.submit_fl;
      FixAspectRatioFrameLayout submitFl = ViewBindings.findChildViewById(rootView, id);
      if (submitFl == null) {
        break missingId;
      }

      id = R.id.tv_bracket;
      BaseTextView tvBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvBracket == null) {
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

      // Reached only when every lookup succeeded; the cast requires a FrameLayout root.
      return new MergeRewriteInputBinding((FrameLayout) rootView, contentLl, contentRl, etMergeInput,
          flInputCard, ivClose, submitFl, tvBracket, tvSubmit, tvTitle);
    }
    // getResourceName turns the raw ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
