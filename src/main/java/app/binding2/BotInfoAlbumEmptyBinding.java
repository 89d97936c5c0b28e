/*
 * Binds the item_bot_info_album_empty layout to typed fields: inflate builds the view tree and
 * hands it to bind, which looks up a ShapeButton, an ImageView and a BaseTextView by id and wraps
 * them with the FrameLayout root in one object. Callers can inflate fresh or call bind on a view
 * they already hold, and both routes run the same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;

public final class BotInfoAlbumEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeButton createButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final BaseTextView tipsText;

  public BotInfoAlbumEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton createBtn, @NonNull ImageView icon, @NonNull BaseTextView tvTips) {
    this.rootView = rootView;
    this.createButton = createBtn;
    this.iconImage = icon;
    this.tipsText = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotInfoAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from parent
    // without adding the view, so a true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_bot_info_album_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotInfoAlbumEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.create_btn;
      ShapeButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvTips;
      BaseTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new BotInfoAlbumEmptyBinding((FrameLayout) rootView, createButton, iconImage, tipsText
          );
    }
    // Reached only by a break, so id names the first failed lookup in the order create_btn, icon,
    // tvTips, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
