/*
 * Holds typed references to the root LinearLayout of R.layout.item_story_task and six child
 * entries. One of them is the timestamp header, kept as a nested MessagesItemDateHeaderBinding.
 * inflate inflates the layout without attaching it and passes the root to bind. bind finds each
 * child by id in a fixed order, wraps the header in its own binding, and calls the constructor,
 * which sets the final fields once.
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

public final class StoryTaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSubtitleIcon;

  /**
   * Typed as FixAspectRatioLinearLayout, so the view under root_msg_normal must be that class or a
   * subclass.
   */
  @NonNull
  public final FixAspectRatioLinearLayout rootMsgNormal;

  /**
   * Holds the header's binding rather than its View. The header's children are reached through it.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvSubtitle;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Only stores the references. The header binding must be built beforehand, as bind does.
   */
  public StoryTaskItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSubtitleIcon, @NonNull FixAspectRatioLinearLayout rootMsgNormal,
      @NonNull MessagesItemDateHeaderBinding timestampHeader, @NonNull BaseTextView tvSubtitle,
      @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.ivSubtitleIcon = ivSubtitleIcon;
    this.rootMsgNormal = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoryTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params apply. The manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_story_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryTaskItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break reports the view being looked up at that
    // moment. For example, a missing tvSubtitle is reported even though ivIcon, ivSubtitleIcon,
    // root_msg_normal and timestamp_header were all found.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSubtitleIcon;
      ImageView ivSubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleIcon == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      FixAspectRatioLinearLayout rootMsgNormal = ViewBindings.findChildViewById(rootView, id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The header view found above becomes the root passed to MessagesItemDateHeaderBinding.bind.
      // The resulting binding replaces the raw view in the constructor call.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tvSubtitle;
      BaseTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new StoryTaskItemBinding((LinearLayout) rootView, ivIcon, ivSubtitleIcon,
          rootMsgNormal, binding_timestampHeader, tvSubtitle, tvTitle);
    }
    // Reached only by a break. The resource name of the first missing id makes up the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
