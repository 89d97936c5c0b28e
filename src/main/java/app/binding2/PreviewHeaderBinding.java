/*
 * Binds the item_preview_header layout, whose root is a ConstraintLayout, to one object holding
 * its required child views. Either inflate overload produces the view tree and passes it to bind.
 * bind fetches each id in order and reports the first one it cannot find through a
 * NullPointerException. The root is also exposed under the name clContainer.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeRecyclerView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class PreviewHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatBotPaidBg;

  @NonNull
  public final FixAspectRatioFrameLayout chatFl;

  /**
   * Holds the root itself, so this is the same instance as rootView and not a separate child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FixAspectRatioFrameLayout flBgRoot;

  @NonNull
  public final FixAspectRatioFrameLayout flPaidBotStroke;

  @NonNull
  public final FixAspectRatioFrameLayout flShadow;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FreeRecyclerView rvFeedContent;

  @NonNull
  public final BaseTextView tvChat;

  public PreviewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout chatBotPaidBg,
      @NonNull FixAspectRatioFrameLayout chatFl, @NonNull ConstraintLayout clContainer,
      @NonNull FixAspectRatioFrameLayout flBgRoot, @NonNull FixAspectRatioFrameLayout flPaidBotStroke,
      @NonNull FixAspectRatioFrameLayout flShadow, @NonNull TopCropImageView ivBg,
      @NonNull ImageView ivVip, @NonNull FreeRecyclerView rvFeedContent, @NonNull BaseTextView tvChat) {
    this.rootView = rootView;
    this.chatBotPaidBg = chatBotPaidBg;
    this.chatFl = chatFl;
    this.clContainer = clContainer;
    this.flBgRoot = flBgRoot;
    this.flPaidBotStroke = flPaidBotStroke;
    this.flShadow = flShadow;
    this.ivBg = ivBg;
    this.ivVip = ivVip;
    this.rvFeedContent = rvFeedContent;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent's layout params apply without adding the view
    // twice. The optional addView below does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each id is stored before its lookup so that a break leaves the missing view's id behind. If
    // ivVip is absent, lookups stop there, and rvFeedContent and tvChat are never searched.
    missingId: {
      id = R.id.chatBotPaidBg;
      FrameLayout chatBotPaidBg = ViewBindings.findChildViewById(rootView, id);
      if (chatBotPaidBg == null) {
        break missingId;
      }

      id = R.id.chat_fl;
      FixAspectRatioFrameLayout chatFl = ViewBindings.findChildViewById(rootView, id);
      if (chatFl == null) {
        break missingId;
      }

      // This cast is not checked against null and does not touch id. A root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.flBgRoot;
      FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.flPaidBotStroke;
      FixAspectRatioFrameLayout flPaidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (flPaidBotStroke == null) {
        break missingId;
      }

      id = R.id.flShadow;
      FixAspectRatioFrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rvFeedContent;
      FreeRecyclerView rvFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedContent == null) {
        break missingId;
      }

      id = R.id.tvChat;
      BaseTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and clContainer refer to the same object.
      return new PreviewHeaderBinding((ConstraintLayout) rootView, chatBotPaidBg, chatFl, clContainer,
          flBgRoot, flPaidBotStroke, flShadow, ivBg, ivVip, rvFeedContent, tvChat);
    }
    // The resource name is resolved only on the failure path, which keeps successful binds free of
    // the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
