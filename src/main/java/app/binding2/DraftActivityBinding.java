/*
 * Gives typed access to the activity_draft screen: the preview frame, title bar, back and share
 * images, the list and the title text. Both inflate overloads end in bind. bind checks six
 * children in a fixed order and builds the binding only when all are found. Otherwise it throws
 * with the name of the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class DraftActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView share;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BaseTextView title;

  public DraftActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPreview,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
      @NonNull RecyclerView recyclerView, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.preview = flPreview;
    this.titleBar = flTitleBar;
    this.back = ivBack;
    this.share = ivShare;
    this.list = recyclerView;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from a container and must
    // be set by whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's root rather than
    // the parent, which is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftActivityBinding bind(@NonNull View rootView) {
    // Example: if fl_preview and fl_title_bar are found but iv_back and tv_title are not, the
    // break happens with id equal to R.id.iv_back. The exception then names iv_back, and the
    // tv_title lookup never runs.
    int id;
    missingId: {
      id = R.id.fl_preview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DraftActivityBinding((FrameLayout) rootView, flPreview, flTitleBar, ivBack, ivShare,
          recyclerView, tvTitle);
    }
    // getResourceName yields the full package:type/entry name for the id, which the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
