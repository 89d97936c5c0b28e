/*
 * Maps the item_my_image_generate_detail layout onto typed fields under a FrameLayout root.
 * inflate creates the views and delegates to bind. bind resolves seven children in a fixed order:
 * background avatar view, failure image, generating container, three text views and a cover view.
 * Only when all seven are found does it build the instance, so callers never receive a partly
 * filled binding.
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

public final class GeneratedImageDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This holds the view found under iv_bg. The other fields likewise drop the iv, ll and tv
   * prefixes of their ids.
   */
  @NonNull
  public final MineGeneratedAvatarView bg;

  @NonNull
  public final ImageView generateFail;

  @NonNull
  public final LinearLayout generating;

  @NonNull
  public final BaseTextView name;

  @NonNull
  public final BaseShapeTextView tag;

  @NonNull
  public final BaseTextView time;

  /**
   * It is typed as plain View, so any kind of view carrying the viewCover id satisfies the lookup.
   */
  @NonNull
  public final View viewCover;

  public GeneratedImageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull MineGeneratedAvatarView ivBg, @NonNull ImageView ivGenerateFail,
      @NonNull LinearLayout llGenerating, @NonNull BaseTextView tvName,
      @NonNull BaseShapeTextView tvTag, @NonNull BaseTextView tvTime,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.bg = ivBg;
    this.generateFail = ivGenerateFail;
    this.generating = llGenerating;
    this.name = tvName;
    this.tag = tvTag;
    this.time = tvTime;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratedImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratedImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. The attachToParent
    // flag is applied by the explicit addView call that follows.
    View root = inflater.inflate(R.layout.item_my_image_generate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratedImageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById is generic, so this assignment casts the result. A view of another class
      // under iv_bg throws ClassCastException here rather than reaching the missing-view branch.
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

      id = R.id.tvTag;
      // tvTag must be a BaseShapeTextView, which is stricter than the BaseTextView required for
      // tvName and tvTime.
      BaseShapeTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BaseTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new GeneratedImageDetailBinding((FrameLayout) rootView, ivBg, ivGenerateFail,
          llGenerating, tvName, tvTag, tvTime, viewCover);
    }
    // Only a null lookup leads here. The resource name of the last assigned id is added to the
    // message, which names the first of the seven ids that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
