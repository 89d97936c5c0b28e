/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, which then
 * serves as the binding's root. The only required child is a BaseTextView with id tv_content.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ReplySegmentNarrationBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BaseTextView tvContent;

  public ReplySegmentNarrationBinding(@NonNull View rootView, @NonNull BaseTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplySegmentNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because inflation attaches into it and bind searches it. The explicit
    // check fails fast even though the parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is not needed and
    // parent itself is bound.
    inflater.inflate(R.layout.view_merge_reply_segment_narration, parent);
    return bind(parent);
  }

  @NonNull
  public static ReplySegmentNarrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ReplySegmentNarrationBinding(rootView, tvContent);
    }
    // The resource name is resolved only on failure, so the exception message points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
