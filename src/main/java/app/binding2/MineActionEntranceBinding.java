/*
 * Keeps typed references to the views of the view_mine_action_entrance layout, under a FrameLayout
 * root. inflate builds the layout and delegates to bind. bind looks up five children by ID in
 * order and throws a NullPointerException naming the first one it cannot find. The constructor
 * stores the references unchecked, so bind is the path that guarantees they are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class MineActionEntranceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView count;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Found by ID below the root, so it is a descendant and a different object from rootView.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llRoot;

  @NonNull
  public final BaseTextView title;

  /**
   * Must be a BaseShapeTextView or a subclass. Another class under tvNew throws ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final BaseShapeTextView tvNew;

  public MineActionEntranceBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView count,
      @NonNull AppCompatImageView icon, @NonNull FixAspectRatioLinearLayout llRoot,
      @NonNull BaseTextView title, @NonNull BaseShapeTextView tvNew) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
    this.llRoot = llRoot;
    this.title = title;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActionEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActionEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here. When attachToParent is true, the
    // root is added to the parent just below, so parent must be non-null.
    View root = inflater.inflate(R.layout.view_mine_action_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActionEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five checks sets id first. A break leaves the ID of the failed lookup for the
    // error message, and the views after it are never searched.
    missingId: {
      id = R.id.count;
      BaseTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      FixAspectRatioLinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNew;
      BaseShapeTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast then requires the layout's top
      // element to be a FrameLayout.
      return new MineActionEntranceBinding((FrameLayout) rootView, count, icon, llRoot, title,
          tvNew);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
