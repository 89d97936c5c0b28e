/*
 * Binds a layout whose only view is a RecyclerView, so root and recyclerView refer to the same
 * object and bind performs no child lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class BotInfoTabInformationBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  public BotInfoTabInformationBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static BotInfoTabInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoTabInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bot_info_tab_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotInfoTabInformationBinding bind(@NonNull View rootView) {
    // Because no child lookup can fail, a null rootView is caught here instead and reported by the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself supplies this field; a root of any other type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new BotInfoTabInformationBinding((RecyclerView) rootView, recyclerView);
  }
}
