/*
 * Wraps the item_bot_feed_content layout, a LinearLayout root with eleven required children: two
 * LabelsView widgets, three FrameLayouts, three ImageViews, a NestedScrollView and two
 * BaseTextViews. inflate creates the tree and defers to bind, which looks up each id in field
 * order and returns only once all eleven are found. Otherwise it throws a NullPointerException
 * with the resource name of the first missing id. The root's type is checked last, by the cast in
 * the return statement.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class ValriRiaContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same class as labelView; the two are told apart only by their ids in bind.
   */
  @NonNull
  public final LabelsView actionView;

  @NonNull
  public final FrameLayout flActions;

  @NonNull
  public final FrameLayout flDesContainer;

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
  public final NestedScrollView nsvBotDes;

  @NonNull
  public final BaseTextView tvBotDes;

  @NonNull
  public final BaseTextView tvBotName;

  public ValriRiaContentBinding(@NonNull LinearLayout rootView, @NonNull LabelsView actionView,
      @NonNull FrameLayout flActions, @NonNull FrameLayout flDesContainer,
      @NonNull FrameLayout flLabels, @NonNull ImageView ivCharacterLevel,
      @NonNull ImageView ivEllipsize, @NonNull ImageView ivFavorites,
      @NonNull LabelsView labelView, @NonNull NestedScrollView nsvBotDes,
      @NonNull BaseTextView tvBotDes, @NonNull BaseTextView tvBotName) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.flActions = flActions;
    this.flDesContainer = flDesContainer;
    this.flLabels = flLabels;
    this.ivCharacterLevel = ivCharacterLevel;
    this.ivEllipsize = ivEllipsize;
    this.ivFavorites = ivFavorites;
    this.labelView = labelView;
    this.nsvBotDes = nsvBotDes;
    this.tvBotDes = tvBotDes;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValriRiaContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValriRiaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; adding is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_bot_feed_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValriRiaContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The labelled block lets every failed check share the single throw path after it instead of
    // repeating it.
    missingId: {
      id = R.id.actionView;
      LabelsView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.flActions;
      FrameLayout flActions = ViewBindings.findChildViewById(rootView, id);
      if (flActions == null) {
        break missingId;
      }

      id = R.id.flDesContainer;
      FrameLayout flDesContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDesContainer == null) {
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

      id = R.id.nsvBotDes;
      NestedScrollView nsvBotDes = ViewBindings.findChildViewById(rootView, id);
      if (nsvBotDes == null) {
        break missingId;
      }

      id = R.id.tvBotDes;
      BaseTextView tvBotDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBotDes == null) {
        break missingId;
      }

      id = R.id.tvBotName;
      BaseTextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // child was found.
      return new ValriRiaContentBinding((LinearLayout) rootView, actionView, flActions,
          flDesContainer, flLabels, ivCharacterLevel, ivEllipsize, ivFavorites, labelView,
          nsvBotDes, tvBotDes, tvBotName);
    }
    // Example: with every child present except ivFavorites, six lookups succeed, the seventh
    // breaks with id set to R.id.ivFavorites, and this line resolves that id to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
