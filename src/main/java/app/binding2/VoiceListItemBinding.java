/*
 * Binds a voice list item whose root is a FrameLayout. It exposes a play frame and icon, a select
 * icon, a tag row and tag text, an SVGA animation view, a title and a height container. inflate
 * builds the layout and bind looks up all eight children by id in a fixed order. The first missing
 * child stops bind with a NullPointerException that names it. Otherwise the cast root and the
 * children are stored in the final fields, and getRoot returns that root.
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
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class VoiceListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final MomoSVGARVImageView svga;

  @NonNull
  public final BaseTextView tvTag;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final LinearLayout viewHeight;

  public VoiceListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlay,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSelect, @NonNull LinearLayout llTags,
      @NonNull MomoSVGARVImageView svga, @NonNull BaseTextView tvTag,
      @NonNull BaseTextView tvTitle, @NonNull LinearLayout viewHeight) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.llTags = llTags;
    this.svga = svga;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attach false, so the caller receives an unattached
    // item view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned root is the item view; the
    // add below happens separately.
    View root = inflater.inflate(R.layout.item_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in order from fl_play to view_height. If, say, svga and tv_title are both
    // missing, the break comes at svga, the fifth check, and only svga is named.
    missingId: {
      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.svga;
      MomoSVGARVImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_height;
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new VoiceListItemBinding((FrameLayout) rootView, flPlay, ivPlay, ivSelect, llTags, svga,
          tvTag, tvTitle, viewHeight);
    }
    // Resolves whichever id caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
