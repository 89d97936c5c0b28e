/*
 * Wraps the views of the item_bot_group_feed_content layout in typed final fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up the four required
 * children by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first id it could not find.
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
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.ExpandTextview;

public final class BotGroupFeedContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEllipsize;

  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final ExpandTextview tvBotDes;

  @NonNull
  public final BaseTextView tvBotName;

  public BotGroupFeedContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEllipsize, @NonNull LabelsView labelView,
      @NonNull ExpandTextview tvBotDes, @NonNull BaseTextView tvBotName) {
    this.rootView = rootView;
    this.ivEllipsize = ivEllipsize;
    this.labelView = labelView;
    this.tvBotDes = tvBotDes;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotGroupFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotGroupFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for it. Attach stays false so
    // the call returns the inflated root, which bind needs, rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_bot_group_feed_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotGroupFeedContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id naming the
    // missing view, and the later lookups are skipped, so only the first missing id is reported.
    missingId: {
      id = R.id.ivEllipsize;
      ImageView ivEllipsize = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipsize == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.tvBotDes;
      ExpandTextview tvBotDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBotDes == null) {
        break missingId;
      }

      id = R.id.tvBotName;
      BaseTextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it runs only after every child has
      // been found.
      return new BotGroupFeedContentBinding((LinearLayout) rootView, ivEllipsize, labelView, tvBotDes,
          tvBotName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
