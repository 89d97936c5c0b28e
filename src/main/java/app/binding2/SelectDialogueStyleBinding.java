/*
 * Gives typed access to the views of the activity_select_dialogue_style layout, whose root is a
 * FrameLayout. inflate builds the tree and passes it to bind, which looks up nine required
 * children by id in a fixed order. bind builds the holder only when all nine are found; the first
 * absent id ends binding with a NullPointerException carrying its resource name. The holder only
 * stores references: the RecyclerView, TabLayout and ViewPager2 get no adapter or listener here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.miraimind.R;

public final class SelectDialogueStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as a LinearLayout despite the fl prefix; the type follows the view under
   * fl_container, and llDetail below is in turn a FrameLayout.
   */
  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout llDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseTextView tvOk;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the ten views unchecked, in the same order bind passes them.
   */
  public SelectDialogueStyleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull FrameLayout llDetail, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull BaseTextView tvOk, @NonNull BaseTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llDetail = llDetail;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogueStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_container;
      // The lookup result is cast to the local's type on assignment. A view with this id but
      // another class therefore throws ClassCastException, not the missing-view error.
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      FrameLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BaseTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Example: if tv_title and view_pager are both absent, binding stops here with id set to
      // R.id.tv_title, and view_pager is never looked up.
      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast fails unless the bound tree's
      // top view is a FrameLayout.
      return new SelectDialogueStyleBinding((FrameLayout) rootView, flContainer, ivBack, ivClose,
          llDetail, recyclerView, tabLayout, tvOk, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectDialogueStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogueStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is done below rather than by the inflater, so bind always receives
    // the inflated root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_dialogue_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
