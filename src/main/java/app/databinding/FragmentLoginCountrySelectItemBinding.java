/*
 * Binds the fragment_login_country_select_item layout, a FrameLayout root with two BaseTextView
 * children, tv_country_name and tv_country_num. inflate builds the view tree and calls bind. bind
 * finds both views by id and returns the binding, or throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

/**
 * Each binding wraps exactly one inflated root, and its three final fields never change after
 * construction.
 */
public final class FragmentLoginCountrySelectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView tvCountryName;

  @NonNull
  public final BaseTextView tvCountryNum;

  public FragmentLoginCountrySelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTextView tvCountryName, @NonNull BaseTextView tvCountryNum) {
    this.rootView = rootView;
    this.tvCountryName = tvCountryName;
    this.tvCountryNum = tvCountryNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCountrySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCountrySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling inflate(inflater, parent, false) gives the root layout params from parent without
    // adding it. With true, addView below adds it at once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_country_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCountrySelectItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // tv_country_name is checked first. If it exists and tv_country_num does not, id holds
    // R.id.tv_country_num when the block ends.
    missingId: {
      id = R.id.tv_country_name;
      BaseTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_country_num;
      BaseTextView tvCountryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNum == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLoginCountrySelectItemBinding((FrameLayout) rootView, tvCountryName,
          tvCountryNum);
    }
    // getResourceName gives the full package:type/entry name, such as one ending
    // ":id/tv_country_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
