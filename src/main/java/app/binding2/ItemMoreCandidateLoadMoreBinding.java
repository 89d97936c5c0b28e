/*
 * Binds the item_more_candidate_load_more layout: a ConstraintLayout root with a ShapeButton, an
 * ImageView and two BaseTextViews. inflate loads the layout, optionally adds it to the parent,
 * then calls bind. bind finds the four children by id in order and returns a holder, or throws
 * naming the first id it could not find.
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
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;

/**
 * An instance is only produced by bind once all four children were found, so none of its fields is
 * null.
 */
public final class ItemMoreCandidateLoadMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeButton btnGenerate;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final BaseTextView tvLoadMoreSubTitle;

  @NonNull
  public final BaseTextView tvLoadMoreTitle;

  public ItemMoreCandidateLoadMoreBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeButton btnGenerate, @NonNull ImageView ivLoadMore,
      @NonNull BaseTextView tvLoadMoreSubTitle, @NonNull BaseTextView tvLoadMoreTitle) {
    this.root = root;
    this.btnGenerate = btnGenerate;
    this.ivLoadMore = ivLoadMore;
    this.tvLoadMoreSubTitle = tvLoadMoreSubTitle;
    this.tvLoadMoreTitle = tvLoadMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMoreCandidateLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreCandidateLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params, but never attached by the
    // inflater itself.
    View root = inflater.inflate(R.layout.item_more_candidate_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child comes from ViewBindings.findChildViewById, which returns null for an absent id. The
   * result is cast to the declared type, so a wrong widget class throws ClassCastException rather
   * than taking the missing-view path.
   */
  @NonNull
  public static ItemMoreCandidateLoadMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both btn_generate and iv_load_more absent,
      // only btn_generate is named.
      id = R.id.btn_generate;
      ShapeButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.iv_load_more;
      ImageView ivLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_load_more_sub_title;
      BaseTextView tvLoadMoreSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_load_more_title;
      BaseTextView tvLoadMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreTitle == null) {
        break missingId;
      }

      // The cast of rootView runs after all lookups, so a non-ConstraintLayout root fails with
      // ClassCastException, not a missing-view message.
      return new ItemMoreCandidateLoadMoreBinding((ConstraintLayout) rootView, btnGenerate,
          ivLoadMore, tvLoadMoreSubTitle, tvLoadMoreTitle);
    }
    // id still holds the failed lookup's resource id, which getResourceName turns into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
