/*
 * Binds the views of the item_feed_theme1 layout, rooted in a LinearLayout, to final fields: an
 * ImageView, a nested LinearLayout header, a RecyclerView and two BaseTextViews. inflate builds
 * the tree and calls bind, which finds the five children by id in order. bind either returns a
 * complete binding or throws a NullPointerException naming the first child that is missing.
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

public final class FeedThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final BaseTextView title;

  public FeedThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView picIcon,
      @NonNull LinearLayout header, @NonNull RecyclerView list, @NonNull BaseTextView content,
      @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.picIcon = picIcon;
    this.header = header;
    this.list = list;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only lends layout params; attachment follows only when
    // asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_theme1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at the failing view. For instance, a layout that holds
    // ic_pic and ll_header but lacks recyclerView ends here with id equal to R.id.recyclerView,
    // and tv_content and tv_title are never searched.
    missingId: {
      id = R.id.ic_pic;
      ImageView picIcon = ViewBindings.findChildViewById(rootView, id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five lookups return views; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FeedThemeBinding((LinearLayout) rootView, picIcon, header, list, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
