/*
 * Binds the item_preview_voice layout, whose root is a LinearLayout, to seven child views, one of
 * them an SVGA animation view. inflate builds the tree and passes it to bind. bind resolves the
 * children one by one and either returns a complete binding or throws, naming the first id it
 * could not find. Callers that already hold an inflated tree can call bind directly.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public final class ItemPreviewVoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout flVoice;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as MomoSVGAImageView, so the view under id svga must be that class or a subclass. Any
   * other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MomoSVGAImageView svga;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final BaseTextView tvVoice;

  @NonNull
  public final FrameLayout viewHeight;

  public ItemPreviewVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioLinearLayout flVoice, @NonNull ImageView ivLine,
      @NonNull ImageView ivPlay, @NonNull MomoSVGAImageView svga, @NonNull BaseTextView tvTitle,
      @NonNull BaseTextView tvVoice, @NonNull FrameLayout viewHeight) {
    this.rootView = rootView;
    this.flVoice = flVoice;
    this.ivLine = ivLine;
    this.ivPlay = ivPlay;
    this.svga = svga;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; the attachToParent flag takes effect only through the addView
    // call below.
    View root = inflater.inflate(R.layout.item_preview_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVoiceBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so that the throw after the block reports the right id.
    int id;
    missingId: {
      // Lookups run from fl_voice to view_height, and the first null result ends the block, so
      // later ids are never checked.
      id = R.id.fl_voice;
      FixAspectRatioLinearLayout flVoice = ViewBindings.findChildViewById(rootView, id);
      if (flVoice == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.svga;
      MomoSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      BaseTextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.view_height;
      FrameLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; none of the lookups above examined it.
      return new ItemPreviewVoiceBinding((LinearLayout) rootView, flVoice, ivLine, ivPlay, svga,
          tvTitle, tvVoice, viewHeight);
    }
    // Example: a layout without view_height reaches here with id equal to R.id.view_height, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
