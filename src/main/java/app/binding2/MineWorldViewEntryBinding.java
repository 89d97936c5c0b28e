/*
 * Wraps the item_mine_world_view_list_entry layout, exposing its FrameLayout root, a
 * FixAspectRatioLinearLayout container, two images and two text labels. The two-argument inflate
 * inflates the layout, attaches it on request and passes it to bind; the one-argument form uses no
 * parent. bind resolves the five children in a fixed order and builds the holder only once all of
 * them are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class MineWorldViewEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout flOldVersion;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvVersionTag;

  public MineWorldViewEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout flOldVersion, @NonNull ImageView ivLock,
      @NonNull ImageView ivStatus, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvVersionTag) {
    this.rootView = rootView;
    this.flOldVersion = flOldVersion;
    this.ivLock = ivLock;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
    this.tvVersionTag = tvVersionTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWorldViewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWorldViewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build the root with layout params from parent without adding
    // it. addView then attaches the root only when asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_mine_world_view_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWorldViewEntryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips construction, and id then names the first missing view. For
    // example, a layout lacking ivStatus is reported as ivStatus, and tv_name and tv_version_tag
    // are never checked.
    missingId: {
      id = R.id.flOldVersion;
      FixAspectRatioLinearLayout flOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (flOldVersion == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version_tag;
      BaseTextView tvVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTag == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top-level view
      // is another type.
      return new MineWorldViewEntryBinding((FrameLayout) rootView, flOldVersion, ivLock, ivStatus,
          tvName, tvVersionTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
