/*
 * Gives typed access to the main_tab_item layout: an image, a label and a red-point view under a
 * RelativeLayout root. inflate creates the root unattached and passes it to bind. bind checks the
 * three children in order and fails with the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class MainTabItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  @NonNull
  public final View redPoint;

  /**
   * The fields drop the id prefixes: mainTabImg becomes img, mainTabText becomes text and
   * viewRedPoint becomes redPoint.
   */
  public MainTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainTabImg,
      @NonNull TextView mainTabText, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.img = mainTabImg;
    this.text = mainTabText;
    this.redPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects, while a non-null
    // parent still supplies layout params. Attaching on request goes through addView, so that case
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.main_tab_img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main_tab_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.viewRedPoint;
      // The red point is bound as a plain View, so any view type with this id satisfies the
      // lookup.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new MainTabItemBinding((RelativeLayout) rootView, img, text, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
