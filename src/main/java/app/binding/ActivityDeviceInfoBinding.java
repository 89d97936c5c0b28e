/*
 * Inflates the activity_device_info layout and holds typed references to its FrameLayout root, an
 * EditText, an ImageView and a RecyclerView. Callers either call inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree they already have. Both paths end in
 * the constructor. bind looks each required child up by id, and a missing child stops construction
 * with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.baselibrary.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etRegionCode;

  /**
   * Same object as rootView: bind casts the root view itself instead of looking up a child, so
   * both fields point at one FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDeviceInfo;

  public ActivityDeviceInfoBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etRegionCode, @NonNull FrameLayout root, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvDeviceInfo) {
    this.rootView = rootView;
    this.etRegionCode = etRegionCode;
    this.root = root;
    this.ivBack = ivBack;
    this.rvDeviceInfo = rvDeviceInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params suited to it, but always inflates detached.
    // Attaching happens on the next lines only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etRegionCode;
      EditText etRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegionCode == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvDeviceInfo;
      RecyclerView rvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceInfo == null) {
        break missingId;
      }

      return new ActivityDeviceInfoBinding((FrameLayout) rootView, etRegionCode, root, ivBack,
          rvDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
