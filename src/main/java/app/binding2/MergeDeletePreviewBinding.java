/*
 * Gives typed access to the thirteen child views of the activity_merge_delete_preview layout,
 * whose root is a ConstraintLayout. Both inflate methods inflate that layout and hand the root to
 * bind, which can also be called directly on an existing tree. bind resolves the children in the
 * order of its lookups and throws at the first id it cannot find, so a returned binding has every
 * field set. Several layout ids use underscores, for example btn_back, while their fields use
 * camel case, for example btnBack. Renaming an id in the layout therefore means changing the
 * matching lookup in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * The fields are final and public, so callers read views directly; no field can be swapped after
 * construction.
 */
public final class MergeDeletePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FixAspectRatioFrameLayout btnDelete;

  @NonNull
  public final LinearLayout containerChatList;

  @NonNull
  public final FrameLayout flDeletePreviewBorder;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final FrameLayout flayoutBar;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View viewTopBg;

  /**
   * The constructor does no validation; only bind checks that each view exists.
   */
  public MergeDeletePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadow, @NonNull ImageView btnBack,
      @NonNull FixAspectRatioFrameLayout btnDelete, @NonNull LinearLayout containerChatList,
      @NonNull FrameLayout flDeletePreviewBorder, @NonNull FrameLayout flTopContainer,
      @NonNull FrameLayout flayoutBar, @NonNull CustomCroppedImageView ivBg,
      @NonNull RecyclerView rvPreview, @NonNull LinearLayout topLL, @NonNull BaseTextView tvTitle,
      @NonNull View vShadow, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.containerChatList = containerChatList;
    this.flDeletePreviewBorder = flDeletePreviewBorder;
    this.flTopContainer = flTopContainer;
    this.flayoutBar = flayoutBar;
    this.ivBg = ivBg;
    this.rvPreview = rvPreview;
    this.topLL = topLL;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDeletePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attach yields a detached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeDeletePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so any given parent only supplies
    // layout params. The explicit addView below attaches when requested, and fails with a
    // NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.activity_merge_delete_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any expected id.
    return bind(root);
  }

  @NonNull
  public static MergeDeletePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break skips the return and reaches the throw with id naming the failed lookup. For
    // example, if both tv_title and vShadow were absent, the message would name tv_title, because
    // it is checked first.
    missingId: {
      id = R.id.bottomShadow;
      // findChildViewById walks the descendants of rootView, so the root's own id never matches.
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // The resource id is btn_back, but the field it fills is btnBack.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      FixAspectRatioFrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.container_chat_list;
      LinearLayout containerChatList = ViewBindings.findChildViewById(rootView, id);
      if (containerChatList == null) {
        break missingId;
      }

      id = R.id.fl_delete_preview_border;
      FrameLayout flDeletePreviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (flDeletePreviewBorder == null) {
        break missingId;
      }

      id = R.id.flTopContainer;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.flayout_bar;
      FrameLayout flayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (flayoutBar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order; since many arguments
      // share types, swapping two FrameLayouts or Views would still compile.
      return new MergeDeletePreviewBinding((ConstraintLayout) rootView, bottomShadow, btnBack,
          btnDelete, containerChatList, flDeletePreviewBorder, flTopContainer, flayoutBar, ivBg,
          rvPreview, topLL, tvTitle, vShadow, viewTopBg);
    }
    // getResourceName converts the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
