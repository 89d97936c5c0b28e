/*
 * Maps the R.layout.item_world layout onto a holder with its ConstraintLayout root and ten
 * children: three ImageViews, two FixAspectRatioLinearLayouts, a SensorLayout and four
 * BaseTextViews. inflate builds the tree without attaching, optionally adds it to the parent and
 * calls bind. bind resolves the children one by one, in the order of its constructor's parameters,
 * and either builds the holder with every reference set or throws naming the first absent id.
 * Fields are final, so a holder points at the same views for its whole lifetime.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.SensorLayout;

public final class ItemWorldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivColorBg;

  @NonNull
  public final ImageView ivColorBgSolid;

  @NonNull
  public final ImageView ivSensor;

  @NonNull
  public final FixAspectRatioLinearLayout llCompleted;

  @NonNull
  public final FixAspectRatioLinearLayout llEnter;

  @NonNull
  public final SensorLayout sensorLayout;

  @NonNull
  public final BaseTextView tvChapterNum;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvLabels;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Arguments are stored as given. The call in bind passes them in this exact order, so reordering
   * these parameters needs a matching change there.
   */
  public ItemWorldBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivColorBg,
      @NonNull ImageView ivColorBgSolid, @NonNull ImageView ivSensor,
      @NonNull FixAspectRatioLinearLayout llCompleted,
      @NonNull FixAspectRatioLinearLayout llEnter, @NonNull SensorLayout sensorLayout,
      @NonNull BaseTextView tvChapterNum, @NonNull BaseTextView tvDes,
      @NonNull BaseTextView tvLabels, @NonNull BaseTextView tvTitle) {
    this.root = root;
    this.ivColorBg = ivColorBg;
    this.ivColorBgSolid = ivColorBgSolid;
    this.ivSensor = ivSensor;
    this.llCompleted = llCompleted;
    this.llEnter = llEnter;
    this.sensorLayout = sensorLayout;
    this.tvChapterNum = tvChapterNum;
    this.tvDes = tvDes;
    this.tvLabels = tvLabels;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which is the view bind needs
    // to search under.
    View root = inflater.inflate(R.layout.item_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivColorBg;
      ImageView ivColorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBg == null) {
        break missingId;
      }

      id = R.id.ivColorBgSolid;
      ImageView ivColorBgSolid = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBgSolid == null) {
        break missingId;
      }

      id = R.id.ivSensor;
      ImageView ivSensor = ViewBindings.findChildViewById(rootView, id);
      if (ivSensor == null) {
        break missingId;
      }

      id = R.id.llCompleted;
      FixAspectRatioLinearLayout llCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llCompleted == null) {
        break missingId;
      }

      id = R.id.llEnter;
      FixAspectRatioLinearLayout llEnter = ViewBindings.findChildViewById(rootView, id);
      if (llEnter == null) {
        break missingId;
      }

      id = R.id.sensorLayout;
      // findChildViewById is generic and unchecked, so if this id belongs to a view that is not a
      // SensorLayout, the assignment throws ClassCastException instead of the missing-view
      // exception.
      SensorLayout sensorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorLayout == null) {
        break missingId;
      }

      id = R.id.tvChapterNum;
      BaseTextView tvChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tvDes;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLabels;
      BaseTextView tvLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvLabels == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast to ConstraintLayout comes last, so a
      // wrong root type is reported only when no child is absent.
      return new ItemWorldBinding((ConstraintLayout) rootView, ivColorBg, ivColorBgSolid, ivSensor,
          llCompleted, llEnter, sensorLayout, tvChapterNum, tvDes, tvLabels, tvTitle);
    }
    // id holds the child whose lookup failed. For example, if the first seven are found but tvDes
    // is not, the message names tvDes, and tvLabels and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
