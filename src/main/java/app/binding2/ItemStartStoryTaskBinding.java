/*
 * Gives typed access to the item_start_story_task layout: an icon, two aspect-ratio containers,
 * three text views and an included timestamp header. inflate builds the tree unattached and passes
 * the root to bind. bind resolves the children in order and binds the header through
 * MessagesItemDateHeaderBinding partway through the sequence. The first missing id stops
 * construction with an exception naming it.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class ItemStartStoryTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FixAspectRatioLinearLayout msgNormal;

  @NonNull
  public final FixAspectRatioFrameLayout startFrame;

  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final BaseTextView name;

  @NonNull
  public final BaseTextView start;

  /**
   * Parameters map to shorter field names: ivIcon to icon, rootMsgNormal to msgNormal, startFl to
   * startFrame, tvContent to content, tvName to name and tvStart to start.
   */
  public ItemStartStoryTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FixAspectRatioLinearLayout rootMsgNormal, @NonNull FixAspectRatioFrameLayout startFl,
      @NonNull MessagesItemDateHeaderBinding timestampHeader, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvStart) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.msgNormal = rootMsgNormal;
    this.startFrame = startFl;
    this.timestampHeader = timestampHeader;
    this.content = tvContent;
    this.name = tvName;
    this.start = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartStoryTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartStoryTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root for bind. A
    // parent, when present, supplies layout params, and addView attaches only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_start_story_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartStoryTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      FixAspectRatioLinearLayout rootMsgNormal = ViewBindings.findChildViewById(rootView, id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.start_fl;
      FixAspectRatioFrameLayout startFl = ViewBindings.findChildViewById(rootView, id);
      if (startFl == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The header's own children are resolved by its bind here, before tvContent, tvName and
      // tvStart are checked. A view missing inside the header therefore surfaces before any of
      // those three.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStart;
      BaseTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException after all
      // lookups passed.
      return new ItemStartStoryTaskBinding((LinearLayout) rootView, ivIcon, rootMsgNormal,
          startFl, binding_timestampHeader, tvContent, tvName, tvStart);
    }
    // The id holds the failed step's value; for example, a root with no tvStart reports tvStart
    // after the six earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
