/*
 * Wraps the fragment_character_preview layout, exposing its FrameLayout root and five children: a
 * bar container, a back image, a RecyclerView, a name text view and a background view. The inflate
 * overloads build the tree and pass it to bind, which resolves the children in a fixed order. The
 * first child that is missing stops the lookups and is named in a NullPointerException, so a
 * binding is only returned with every field set.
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
import com.talvetra.miraimind.R;

public final class CharacterPreviewFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flayoutBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Typed as plain View, so it carries no widget-specific API; callers that need one must cast it
   * themselves.
   */
  @NonNull
  public final View viewBg;

  public CharacterPreviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flayoutBar, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull BaseTextView tvName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.flayoutBar = flayoutBar;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharacterPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharacterPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params, and addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_character_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharacterPreviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order: flayout_bar, ivBack, recyclerView, tv_name, then view_bg. If
      // both ivBack and tv_name are absent, the error names only ivBack, because the block is left
      // at the first failure.
      id = R.id.flayout_bar;
      FrameLayout flayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (flayoutBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; a different root makes this
      // line throw ClassCastException rather than the missing-view error.
      return new CharacterPreviewFragmentBinding((FrameLayout) rootView, flayoutBar, ivBack,
          recyclerView, tvName, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
