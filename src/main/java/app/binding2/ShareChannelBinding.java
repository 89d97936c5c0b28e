/*
 * Wraps the item_share_channel layout, whose root is a single ImageView. bind does no id lookups
 * and exposes that root both as rootView and as channelIcon. The inflate overloads inflate the
 * layout and hand the root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class ShareChannelBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView channelIcon;

  public ShareChannelBinding(@NonNull ImageView rootView, @NonNull ImageView channelIcon) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareChannelBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view case. A null root is the only input rejected
    // with NullPointerException, and a root of another type fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView view = (ImageView) rootView;
    return new ShareChannelBinding((ImageView) rootView, view);
  }
}
