/*
 * Binds the model-editing screen's layout, fragment_edit_model, to typed fields. inflate creates
 * the tree, and bind finds the selected-model frame, its image and name, the model list and the
 * "more" text by id, then builds the binding. The first child that is missing makes bind throw
 * instead of returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

/**
 * 编辑模型页：当前选中的模型 + 模型列表。
 */
public final class EditModelFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, held as the FrameLayout that bind casts it to; a layout with another root
   * type makes that cast throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout selectModelFrame;

  @NonNull
  public final ImageView selectModelImage;

  @NonNull
  public final RecyclerView modelList;

  @NonNull
  public final BaseTextView modelMoreText;

  @NonNull
  public final BaseTextView selectModelNameText;

  public EditModelFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout flSelectModel, @NonNull ImageView ivSelectModel,
      @NonNull RecyclerView rvModel, @NonNull BaseTextView tvModelMore,
      @NonNull BaseTextView tvSelectModelName) {
    this.rootView = rootView;
    this.selectModelFrame = flSelectModel;
    this.selectModelImage = ivSelectModel;
    this.modelList = rvModel;
    this.modelMoreText = tvModelMore;
    this.selectModelNameText = tvSelectModelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditModelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditModelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root itself; adding it to the
    // parent is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_edit_model, parent, false);
    // This path requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditModelFragmentBinding bind(@NonNull View rootView) {
    // 任一子视图缺失时跳出，并按最后记录的 id 报错。
    int id;
    // Lookups run in a fixed order, and the first null one breaks out with id set to that view's
    // id. For example, if rvModel is absent, flSelectModel and ivSelectModel are found and id ends
    // as R.id.rvModel. tvModelMore and tvSelectModelName are never looked up.
    missingId:
    {
      id = R.id.flSelectModel;
      FixAspectRatioLinearLayout flSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (flSelectModel == null) {
        break missingId;
      }

      id = R.id.ivSelectModel;
      ImageView ivSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectModel == null) {
        break missingId;
      }

      id = R.id.rvModel;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.tvModelMore;
      BaseTextView tvModelMore = ViewBindings.findChildViewById(rootView, id);
      if (tvModelMore == null) {
        break missingId;
      }

      id = R.id.tvSelectModelName;
      BaseTextView tvSelectModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModelName == null) {
        break missingId;
      }

      // Runs only after all five children were found; the cast to FrameLayout happens last, after
      // the id checks.
      return new EditModelFragmentBinding((FrameLayout) rootView, flSelectModel, ivSelectModel,
          rvModel, tvModelMore, tvSelectModelName);
    }
    // Turns the numeric id into its full resource name, such as com.talvetra.miraimind:id/rvModel,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
