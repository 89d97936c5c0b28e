/*
 * Keeps typed references to the views of the activity_live_room_end layout, whose root is a
 * FrameLayout. inflate builds the layout, adds it to a parent if asked, and passes it to bind.
 * bind resolves six children by ID. It also records the root a second time as rootLayout, and it
 * throws a NullPointerException naming the first ID that is not present.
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
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public final class LiveRoomEndBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEnd;

  /**
   * The same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Must be a MomoSVGAImageView or a subclass. Otherwise the assignment from the generic lookup
   * throws ClassCastException.
   */
  @NonNull
  public final MomoSVGAImageView svga;

  @NonNull
  public final BaseTextView tvName;

  public LiveRoomEndBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LinearLayout llEnd,
      @NonNull FrameLayout rootLayout, @NonNull MomoSVGAImageView svga,
      @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llEnd = llEnd;
    this.rootLayout = rootLayout;
    this.svga = svga;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only uses the parent to make LayoutParams for the root.
    // attaching is done by the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_room_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomEndBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check jump to one shared error path, with id still
    // holding the ID that was being searched.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      // Placed between the llEnd and svga lookups, but it involves no search and cannot break out
      // of the block. A root that is not a FrameLayout throws ClassCastException here, before svga
      // is looked up.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.svga;
      MomoSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LiveRoomEndBinding((FrameLayout) rootView, ivAvatar, ivBg, ivClose, llEnd,
          rootLayout, svga, tvName);
    }
    // The message names only the first missing ID. For example, if ivBg and tvName are both
    // absent, the message reports ivBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
