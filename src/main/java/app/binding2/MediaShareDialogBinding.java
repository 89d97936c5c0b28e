/*
 * Keeps typed references to the views of the dialog_media_share layout, whose root is a
 * LinearLayout. inflate builds the layout from its resource and hands it to bind. bind looks up
 * four children by ID in turn and returns a binding only when all four exist. Otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.video.VideoView;

public final class MediaShareDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Must be the VideoView class imported here, not android.widget.VideoView. A view of another
   * class under video_bg throws ClassCastException in bind.
   */
  @NonNull
  public final VideoView videoBg;

  public MediaShareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivView, @NonNull RecyclerView recyclerView, @NonNull VideoView videoBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivView = ivView;
    this.recyclerView = recyclerView;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root has no container
    // LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.dialog_media_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_close, iv_view, recyclerView, video_bg. A miss stops the sequence, and id
    // names that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.video_bg;
      VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be a LinearLayout.
      return new MediaShareDialogBinding((LinearLayout) rootView, ivClose, ivView, recyclerView,
          videoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
