/*
 * Binds the dialog_x layout, rooted in a ScrollView that holds a FrameLayout, an ImageView, a
 * RoundCornerImageView, a RelativeLayout, a MomoSVGAImageView and five BaseTextView labels.
 * inflate loads the layout and gives its root to bind, which resolves ten children by id in a
 * fixed order. If one is absent, bind fails with the name of the first one missing. The root is
 * exposed twice, as rootView and as scrollview, and the holder's references never change once
 * built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.momo.android.view.RoundCornerImageView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public final class ImageDemoDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout flImageContainer2;

  @NonNull
  public final ImageView ivDemo;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final MomoSVGAImageView svgaPlaying;

  @NonNull
  public final BaseTextView tvBack;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvOk;

  @NonNull
  public final BaseTextView tvTitle;

  public ImageDemoDialogBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout flImageContainer2, @NonNull ImageView ivDemo,
      @NonNull RoundCornerImageView ivImage, @NonNull RelativeLayout rlRoot,
      @NonNull ScrollView scrollview, @NonNull MomoSVGAImageView svgaPlaying,
      @NonNull BaseTextView tvBack, @NonNull BaseTextView tvDes, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvOk, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.flImageContainer2 = flImageContainer2;
    this.ivDemo = ivDemo;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
    this.scrollview = scrollview;
    this.svgaPlaying = svgaPlaying;
    this.tvBack = tvBack;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDemoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDemoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is only added below when
    // asked, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDemoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each lookup overwrites id first, so a missing view leaves its own id behind for the error
      // path. The earliest absent view in this order is the one named.
      id = R.id.fl_image_container_2;
      FrameLayout flImageContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer2 == null) {
        break missingId;
      }

      id = R.id.iv_demo;
      ImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // The scrollview field is the root itself, taken by cast rather than looked up. Because this
      // step sets no id, a root that is not a ScrollView throws ClassCastException here rather
      // than a missing-view error.
      ScrollView scrollview = (ScrollView) rootView;

      // Lookups resume after the root cast: if every earlier view was found but svga_playing is
      // missing, the message names svga_playing.
      id = R.id.svga_playing;
      MomoSVGAImageView svgaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlaying == null) {
        break missingId;
      }

      id = R.id.tv_back;
      BaseTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_des;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BaseTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and scrollview receive the same ScrollView instance.
      return new ImageDemoDialogBinding((ScrollView) rootView, flImageContainer2, ivDemo, ivImage,
          rlRoot, scrollview, svgaPlaying, tvBack, tvDes, tvName, tvOk, tvTitle);
    }
    // Converts the failed int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
