/*
 * View binding for the expanded introduction layout: a FrameLayout root holding a container with a
 * header (title and close icon) and a content area with the text. inflate inflates and then binds,
 * and bind finds each child by id once and keeps the reference. Callers can then set tvTitle and
 * tvContent and wire ivClose without further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/** ViewBinding for R.layout.activity_introduce_expand, the full introduction shown over a chat. */
public final class IntroduceExpandBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final LinearLayout llRoot;
  @NonNull public final LinearLayout llHeader;
  @NonNull public final BaseTextView tvTitle;
  @NonNull public final ImageView ivClose;
  @NonNull public final LinearLayout llContent;
  @NonNull public final BaseTextView tvContent;

  private IntroduceExpandBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llHeader, @NonNull BaseTextView tvTitle, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull BaseTextView tvContent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llHeader = llHeader;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that own the root themselves: there is no parent, so no parent layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind working on the inflated root
    // itself. With attach true, inflate would return the parent instead, and the FrameLayout cast
    // in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_introduce_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceExpandBinding bind(@NonNull View rootView) {
    // Each lookup searches the tree under the root once. The casts tie this class to the view
    // types in the layout, so a view type changed there must be changed here too.
    return new IntroduceExpandBinding((FrameLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.llRoot),
        (LinearLayout) rootView.findViewById(R.id.llHeader),
        (BaseTextView) rootView.findViewById(R.id.tvTitle),
        (ImageView) rootView.findViewById(R.id.ivClose),
        (LinearLayout) rootView.findViewById(R.id.llContent),
        (BaseTextView) rootView.findViewById(R.id.tvContent));
  }
}
