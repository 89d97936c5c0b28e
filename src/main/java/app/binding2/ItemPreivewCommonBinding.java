/*
 * Binds the item_preivew_common layout to an object holding its LinearLayout root, a nested
 * LinearLayout, a RecyclerView and a text view. The inflate overloads create the tree and pass it
 * to bind. bind finds each child by id once and throws a NullPointerException naming the first id
 * not present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ItemPreivewCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWarmingText;

  /**
   * bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvContent;

  public ItemPreivewCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWarmingText, @NonNull RecyclerView recyclerView,
      @NonNull BaseTextView tvContent) {
    this.rootView = rootView;
    this.llWarmingText = llWarmingText;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreivewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreivewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only while attachToParent is false; otherwise the addView below
    // throws.
    View root = inflater.inflate(R.layout.item_preivew_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreivewCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llWarmingText;
      LinearLayout llWarmingText = ViewBindings.findChildViewById(rootView, id);
      if (llWarmingText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookups search only the tree given to bind, so sharing the tv_content id with the
      // item_world_content layout causes no clash here.
      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemPreivewCommonBinding((LinearLayout) rootView, llWarmingText, recyclerView,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
