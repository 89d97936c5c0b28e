/*
 * Wraps the item_ranking_badge layout, a ShapeLinearLayout root with an ImageView ivBadgeIcon and
 * a BaseTextView tvBadgeText. bind confirms both children by id, icon first, and stores them with
 * the root. The inflate overloads inflate the layout and delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class RankingBadgeBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final BaseTextView tvBadgeText;

  public RankingBadgeBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivBadgeIcon, @NonNull BaseTextView tvBadgeText) {
    this.rootView = rootView;
    this.ivBadgeIcon = ivBadgeIcon;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that it returns the badge root and not the
    // parent, since bind needs the root. When attachToParent is set, the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_ranking_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingBadgeBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so when both children are absent the exception names ivBadgeIcon and not
      // tvBadgeText.
      id = R.id.ivBadgeIcon;
      ImageView ivBadgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      BaseTextView tvBadgeText = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a ShapeLinearLayout throws
      // ClassCastException and not the missing-view exception.
      return new RankingBadgeBinding((ShapeLinearLayout) rootView, ivBadgeIcon, tvBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
