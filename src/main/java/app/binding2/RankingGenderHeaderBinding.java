/*
 * Inflates or wraps the ranking gender header layout, whose root is a HorizontalScrollView holding
 * a tab row and three gender tab views. bind looks up the children by ID inside a labeled block
 * and breaks out at the first missing one, so the throw after the block names that ID.
 * tabScrollView is taken from the root itself rather than looked up, and the root cast happens
 * between lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.talvetra.miraimind.R;

/**
 * View Binding for item_ranking_gender_header.xml
 */
public final class RankingGenderHeaderBinding implements ViewBinding {
  /**
   * Same HorizontalScrollView instance as tabScrollView.
   */
  @NonNull
  public final HorizontalScrollView root;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Points at the root view, not a child, so scrolling through it scrolls the whole header.
   */
  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final BaseShapeTextView tvFemale;

  @NonNull
  public final BaseShapeTextView tvMale;

  @NonNull
  public final BaseShapeTextView tvOther;

  public RankingGenderHeaderBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout llTabs, @NonNull HorizontalScrollView tabScrollView,
      @NonNull BaseShapeTextView tvFemale, @NonNull BaseShapeTextView tvMale,
      @NonNull BaseShapeTextView tvOther) {
    this.root = rootView;
    this.llTabs = llTabs;
    this.tabScrollView = tabScrollView;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  @NonNull
  public static RankingGenderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingGenderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; attaching happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ranking_gender_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingGenderHeaderBinding bind(@NonNull View rootView) {
    // Set before every break, so after the block it holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      // The cast runs before the three tab lookups, so a root of another type throws
      // ClassCastException even when tv_female or later views are missing.
      HorizontalScrollView tabScrollView = (HorizontalScrollView) rootView;

      id = R.id.tv_female;
      BaseShapeTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      BaseShapeTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_other;
      BaseShapeTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      return new RankingGenderHeaderBinding((HorizontalScrollView) rootView, llTabs,
          tabScrollView, tvFemale, tvMale, tvOther);
    }
    // Reached only through a break; names the first missing ID in the order ll_tabs, tv_female,
    // tv_male, tv_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
