/*
 * Binds the preview feed content item: a LinearLayout root with name text, expandable description
 * text, two label views, their frames, and level, ellipsis and favorites icons. bind resolves the
 * nine children in order and constructs the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first ID not found. The inflate overloads inflate
 * item_preview_bot_feed_content and pass its root to bind.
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
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.ExpandTextview;

public final class PreviewValriRiaContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * actionView and labelView share the LabelsView type and are told apart only by their IDs.
   */
  @NonNull
  public final LabelsView actionView;

  @NonNull
  public final FrameLayout flActions;

  @NonNull
  public final FrameLayout flLabels;

  @NonNull
  public final ImageView ivCharacterLevel;

  @NonNull
  public final ImageView ivEllipsize;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final ExpandTextview tvBotDes;

  @NonNull
  public final BaseTextView tvBotName;

  /**
   * No checks are made here, so a binding built directly can hold views from different trees. bind
   * passes views from one root.
   */
  public PreviewValriRiaContentBinding(@NonNull LinearLayout rootView,
      @NonNull LabelsView actionView, @NonNull FrameLayout flActions, @NonNull FrameLayout flLabels,
      @NonNull ImageView ivCharacterLevel, @NonNull ImageView ivEllipsize,
      @NonNull ImageView ivFavorites, @NonNull LabelsView labelView,
      @NonNull ExpandTextview tvBotDes, @NonNull BaseTextView tvBotName) {
    this.root = rootView;
    this.actionView = actionView;
    this.flActions = flActions;
    this.flLabels = flLabels;
    this.ivCharacterLevel = ivCharacterLevel;
    this.ivEllipsize = ivEllipsize;
    this.ivFavorites = ivFavorites;
    this.labelView = labelView;
    this.tvBotDes = tvBotDes;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewValriRiaContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewValriRiaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout parameters. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_preview_bot_feed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewValriRiaContentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return, and id still holds the ID of the failed
    // lookup for the message below.
    missingId: {
      id = R.id.actionView;
      // Lookups search rootView's descendants in the order the fields are declared. That order
      // fixes which ID is reported when several are missing.
      LabelsView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.flActions;
      FrameLayout flActions = ViewBindings.findChildViewById(rootView, id);
      if (flActions == null) {
        break missingId;
      }

      id = R.id.flLabels;
      FrameLayout flLabels = ViewBindings.findChildViewById(rootView, id);
      if (flLabels == null) {
        break missingId;
      }

      id = R.id.ivCharacterLevel;
      ImageView ivCharacterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacterLevel == null) {
        break missingId;
      }

      id = R.id.ivEllipsize;
      ImageView ivEllipsize = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipsize == null) {
        break missingId;
      }

      id = R.id.ivFavorites;
      ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.tvBotDes;
      ExpandTextview tvBotDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBotDes == null) {
        break missingId;
      }

      id = R.id.tvBotName;
      BaseTextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PreviewValriRiaContentBinding((LinearLayout) rootView, actionView, flActions,
          flLabels, ivCharacterLevel, ivEllipsize, ivFavorites, labelView, tvBotDes, tvBotName);
    }
    // Example: with ivEllipsize missing, lookups stop there and the message names the resource for
    // R.id.ivEllipsize, even if labelView is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
