/*
 * Holds typed references to the views of the fragment_quick_reply layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, which looks up eight required children in
 * order and takes llQuickReply straight from the root. The binding therefore has ten view fields,
 * two of them pointing at the same object. The first child not found is reported by name in a
 * NullPointerException.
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
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class QuickReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLabels;

  /**
   * A LabelsView from an external library; the lookup needs the layout to declare that class or a
   * subclass under labelView.
   */
  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final LinearLayout llChatLimit;

  /**
   * The same object as rootView, since bind sets both from the root view.
   */
  @NonNull
  public final LinearLayout llQuickReply;

  /**
   * Typed LinearLayout, so the view under price_fl must be a LinearLayout or subclass or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout priceFl;

  @NonNull
  public final BaseTextView priceTv;

  @NonNull
  public final BaseTextView tvAiDes;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvLimit;

  public QuickReplyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLabels,
      @NonNull LabelsView labelView, @NonNull LinearLayout llChatLimit,
      @NonNull LinearLayout llQuickReply, @NonNull LinearLayout priceFl,
      @NonNull BaseTextView priceTv, @NonNull BaseTextView tvAiDes, @NonNull BaseTextView tvCount,
      @NonNull BaseTextView tvLimit) {
    this.rootView = rootView;
    this.flLabels = flLabels;
    this.labelView = labelView;
    this.llChatLimit = llChatLimit;
    this.llQuickReply = llQuickReply;
    this.priceFl = priceFl;
    this.priceTv = priceTv;
    this.tvAiDes = tvAiDes;
    this.tvCount = tvCount;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; parent only lends layout
    // params, and addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static QuickReplyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.flLabels;
      FrameLayout flLabels = ViewBindings.findChildViewById(rootView, id);
      if (flLabels == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.llChatLimit;
      LinearLayout llChatLimit = ViewBindings.findChildViewById(rootView, id);
      if (llChatLimit == null) {
        break missingId;
      }

      // No lookup or null check here: llQuickReply is the root itself, which findChildViewById
      // would never return, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llQuickReply = (LinearLayout) rootView;

      id = R.id.price_fl;
      LinearLayout priceFl = ViewBindings.findChildViewById(rootView, id);
      if (priceFl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      BaseTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tv_ai_des;
      BaseTextView tvAiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDes == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      BaseTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new QuickReplyBinding((LinearLayout) rootView, flLabels, labelView, llChatLimit,
          llQuickReply, priceFl, priceTv, tvAiDes, tvCount, tvLimit);
    }
    // Reached only through a break; id then holds the first missing child's id, e.g. R.id.tv_limit
    // when only that view is absent, and this call turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
