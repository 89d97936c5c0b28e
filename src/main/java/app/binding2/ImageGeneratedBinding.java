/*
 * Binds the layout for one of the user's generated images: a FrameLayout root holding a retention
 * label, an avatar-style background view, a failure icon, an in-progress LinearLayout, name and
 * time texts, and a cover view. inflate always routes through bind, so both entry points share one
 * validation path. bind looks up the seven children in declaration order and stops at the first
 * one missing, throwing with that ID's resource name. A returned binding therefore always has
 * every field set.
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

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.MineGeneratedAvatarView;

public final class ImageGeneratedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseShapeTextView ipRetention;

  @NonNull
  public final MineGeneratedAvatarView ivBg;

  @NonNull
  public final ImageView ivGenerateFail;

  @NonNull
  public final LinearLayout llGenerating;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvTime;

  @NonNull
  public final View viewCover;

  public ImageGeneratedBinding(@NonNull FrameLayout rootView,
      @NonNull BaseShapeTextView ipRetention, @NonNull MineGeneratedAvatarView ivBg,
      @NonNull ImageView ivGenerateFail, @NonNull LinearLayout llGenerating,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvTime, @NonNull View viewCover) {
    this.rootView = rootView;
    this.ipRetention = ipRetention;
    this.ivBg = ivBg;
    this.ivGenerateFail = ivGenerateFail;
    this.llGenerating = llGenerating;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root receives suitable layout params;
    // attachment happens below and only when attachToParent is true, in which case parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_my_image_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGeneratedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so the value left in id when a null breaks out is
    // exactly the ID that could not be found.
    missingId: {
      id = R.id.ipRetention;
      BaseShapeTextView ipRetention = ViewBindings.findChildViewById(rootView, id);
      if (ipRetention == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The lookup result is cast to MineGeneratedAvatarView at this assignment, so a view of
      // another class with the iv_bg ID throws ClassCastException rather than reaching the
      // missing-view path.
      MineGeneratedAvatarView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGenerateFail;
      ImageView ivGenerateFail = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateFail == null) {
        break missingId;
      }

      id = R.id.llGenerating;
      LinearLayout llGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llGenerating == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BaseTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // viewCover is declared as View, so only its presence is checked, not its class.
      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new ImageGeneratedBinding((FrameLayout) rootView, ipRetention, ivBg, ivGenerateFail,
          llGenerating, tvName, tvTime, viewCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
