/*
 * Inflates the creator artworks screen layout and gives typed access to its LinearLayout root and
 * six required children: four FrameLayouts, a back ImageView and a title BaseTextView. Both
 * inflate overloads end in bind, and bind can also be called directly on a tree that was already
 * inflated. bind looks the children up in a fixed order and builds the binding only when every one
 * is found; otherwise it throws, naming the first ID that was missing.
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
import com.talvetra.miraimind.R;

public final class CreatorArtworksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BaseTextView tvTitle;

  public CreatorArtworksBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flImage,
      @NonNull FrameLayout flInfo, @NonNull FrameLayout flTag, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivBack, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.flInfo = flInfo;
    this.flTag = flTag;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorArtworksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-generated layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorArtworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root; addView below
    // does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_creator_artworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorArtworksBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break it names the missing view; e.g. with
    // fl_image present but fl_info absent, the message names fl_info even if later views are also
    // missing.
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_info;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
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

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new CreatorArtworksBinding((LinearLayout) rootView, flImage, flInfo, flTag,
          flTitleBar, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
