/*
 * Wraps item_talk_message_header, a LinearLayout root with three text views, in a binding object.
 * inflate produces the root and calls bind. bind treats the root itself as the container and then
 * looks up the three text views, throwing with the id of the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class TalkMessageHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final BaseTextView detail;

  @NonNull
  public final BaseTextView round;

  /**
   * The llRoot parameter becomes container. tvContent, tvDetail and tvRound become content, detail
   * and round.
   */
  public TalkMessageHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvDetail,
      @NonNull BaseTextView tvRound) {
    this.rootView = rootView;
    this.container = llRoot;
    this.content = tvContent;
    this.detail = tvDetail;
    this.round = tvRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the explicit addView does that afterwards. Passing
    // parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.item_talk_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkMessageHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type throws ClassCastException at once,
      // before the missing-view path is reachable.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      BaseTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_round;
      BaseTextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      return new TalkMessageHeaderBinding((LinearLayout) rootView, llRoot, tvContent, tvDetail,
          tvRound);
    }
    // id is always one of tv_content, tv_detail or tv_round here, because the container needs no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
