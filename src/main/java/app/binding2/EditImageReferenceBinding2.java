/*
 * Binds the fragment_edit_image_reference layout: a LinearLayout root with an ImageView, a
 * RecyclerView and two BaseTextView labels. inflate loads the layout and passes its root to bind,
 * which looks up each child by id in a fixed order. The holder is built only once all four
 * children are found. Every field is final, so the holder keeps the same view references for its
 * lifetime.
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

public final class EditImageReferenceBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final BaseTextView tvTips;

  @NonNull
  public final BaseTextView tvTitle;

  public EditImageReferenceBinding2(@NonNull LinearLayout rootView, @NonNull ImageView ivTip,
      @NonNull RecyclerView rvImages, @NonNull BaseTextView tvTips,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.rvImages = rvImages;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageReferenceBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageReferenceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so attachToParent
    // may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_image_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageReferenceBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id is the one reported: with both tvTips
      // and tvTitle missing, the message names tvTips.
      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvTips;
      BaseTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; otherwise
      // ClassCastException is thrown before construction.
      return new EditImageReferenceBinding2((LinearLayout) rootView, ivTip, rvImages, tvTips,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
