/*
 * Provides typed handles into the item_preview_worldview layout: a LinearLayout root holding an
 * image, a RecyclerView and a title text view. inflate builds the tree and passes it to bind. bind
 * looks up the three children by id and throws on the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class PreviewWorldviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  /**
   * bind supplies only the reference; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvWorldview;

  @NonNull
  public final BaseTextView tvTitle;

  public PreviewWorldviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull RecyclerView rvWorldview, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rvWorldview = rvWorldview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewWorldviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewWorldviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches the root when attachToParent is
    // true, so a null parent is valid only with false.
    View root = inflater.inflate(R.layout.item_preview_worldview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewWorldviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Breaking out leaves id at the failing view, so the message below
    // names it.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.rv_worldview;
      RecyclerView rvWorldview = ViewBindings.findChildViewById(rootView, id);
      if (rvWorldview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PreviewWorldviewItemBinding((LinearLayout) rootView, ivLine, rvWorldview, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
