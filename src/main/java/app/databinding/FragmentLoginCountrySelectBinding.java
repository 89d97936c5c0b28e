/*
 * Binds the fragment_login_country_select layout, a FrameLayout root with an ImageView
 * (iv_page_back), a LinearLayout (ll_align_top) and a RecyclerView (rv_login_select_country).
 * inflate builds the view tree and passes it to bind. bind resolves the three children by id and
 * wraps them with the root in a binding. The RecyclerView is only exposed here; nothing in this
 * class gives it an adapter or layout manager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.vchat.module_login_logic.R;

/**
 * Fields are final and set once, so the RecyclerView and other references stay tied to one
 * inflated tree.
 */
public final class FragmentLoginCountrySelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final LinearLayout llAlignTop;

  @NonNull
  public final RecyclerView rvLoginSelectCountry;

  public FragmentLoginCountrySelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPageBack, @NonNull LinearLayout llAlignTop,
      @NonNull RecyclerView rvLoginSelectCountry) {
    this.rootView = rootView;
    this.ivPageBack = ivPageBack;
    this.llAlignTop = llAlignTop;
    this.rvLoginSelectCountry = rvLoginSelectCountry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent only supplies layout params, and addView
    // below attaches when requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCountrySelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The order is iv_page_back, ll_align_top, rv_login_select_country. For example, a layout
    // lacking rv_login_select_country fails on the third lookup, with id holding
    // R.id.rv_login_select_country.
    missingId: {
      id = R.id.iv_page_back;
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
        break missingId;
      }

      id = R.id.ll_align_top;
      LinearLayout llAlignTop = ViewBindings.findChildViewById(rootView, id);
      if (llAlignTop == null) {
        break missingId;
      }

      id = R.id.rv_login_select_country;
      // The lookup result is cast to RecyclerView on assignment, so a view with this id of another
      // type throws ClassCastException here.
      RecyclerView rvLoginSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginSelectCountry == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentLoginCountrySelectBinding((FrameLayout) rootView, ivPageBack, llAlignTop,
          rvLoginSelectCountry);
    }
    // The message names the first missing id, for example ending in ":id/ll_align_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
