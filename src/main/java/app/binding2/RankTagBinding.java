/*
 * Binds fragment_rank_tag to typed view references under a LinearLayout root. inflate builds the
 * tree detached and optionally adds it to the parent before bind looks up four required children.
 * tabScrollLayout is not looked up but set to the root itself, so root and tabScrollLayout refer
 * to the same LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.spinner.PopupTitleView;
import com.talvetra.miraimind.R;

public final class RankTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final PopupTitleView rankSortView;

  /**
   * Same object as root, so a change made through either field affects the one view.
   */
  @NonNull
  public final LinearLayout tabScrollLayout;

  @NonNull
  public final BaseTextView characterText;

  @NonNull
  public final BaseTextView creatorText;

  /**
   * Assigns without checks; rootView and tabScrollView are both LinearLayout parameters, and bind
   * passes the same view for both.
   */
  public RankTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTabs,
      @NonNull PopupTitleView rankSort, @NonNull LinearLayout tabScrollView,
      @NonNull BaseTextView tvCharacter, @NonNull BaseTextView tvCreator) {
    this.root = rootView;
    this.tabsLayout = llTabs;
    this.rankSortView = rankSort;
    this.tabScrollLayout = tabScrollView;
    this.characterText = tvCharacter;
    this.creatorText = tvCreator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the returned view the layout root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_rank_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one's id is reported.
    int id;
    // Lookups run ll_tabs, rankSort, tv_character, tv_creator; the tab scroll step sets no id, so
    // a break after it can only report tv_character or tv_creator.
    missingId: {
      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.rankSort;
      PopupTitleView rankSort = ViewBindings.findChildViewById(rootView, id);
      if (rankSort == null) {
        break missingId;
      }

      // The root view itself serves as the tab scroll view.
      LinearLayout tabScrollView = (LinearLayout) rootView;

      id = R.id.tv_character;
      BaseTextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      // The root is cast twice, once for tabScrollView above and once here; a root that is not a
      // LinearLayout fails at the first cast, before tv_character is looked up.
      return new RankTagBinding((LinearLayout) rootView, llTabs, rankSort, tabScrollView,
          tvCharacter, tvCreator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
