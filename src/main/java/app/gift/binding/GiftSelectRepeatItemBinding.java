/*
 * Binds view_gift_select_repeat_item, a LinearLayout root with two text views found under
 * tv_repeat_label and tv_repeat_num. Either inflate overload builds the layout and passes its root
 * to bind, which throws naming the first id it cannot find.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.biz.giftlib.R;

public final class GiftSelectRepeatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView tvRepeatLabel;

  @NonNull
  public final BaseTextView tvRepeatNum;

  public GiftSelectRepeatItemBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView tvRepeatLabel, @NonNull BaseTextView tvRepeatNum) {
    this.rootView = rootView;
    this.tvRepeatLabel = tvRepeatLabel;
    this.tvRepeatNum = tvRepeatNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSelectRepeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSelectRepeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps bind's argument the inflated root; addView attaches it afterwards
    // when asked.
    View root = inflater.inflate(R.layout.view_gift_select_repeat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSelectRepeatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is checked first. If both views are absent, the message names tv_repeat_label.
      id = R.id.tv_repeat_label;
      BaseTextView tvRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLabel == null) {
        break missingId;
      }

      id = R.id.tv_repeat_num;
      BaseTextView tvRepeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatNum == null) {
        break missingId;
      }

      // Both children were found. The root must still be a LinearLayout for this cast to succeed.
      return new GiftSelectRepeatItemBinding((LinearLayout) rootView, tvRepeatLabel, tvRepeatNum);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
