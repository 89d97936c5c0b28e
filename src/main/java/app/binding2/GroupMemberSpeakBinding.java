/*
 * Wraps the fragment_group_member_speak layout in typed references to its LinearLayout root, a
 * CircleImageView and a RecyclerView. inflate builds the tree and hands its root to bind, which
 * looks up both children by ID and throws a NullPointerException naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

//@formatter:off
public final class GroupMemberSpeakBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImageView ivRandomSelect;

  @NonNull
  public final RecyclerView recyclerView;

  public GroupMemberSpeakBinding(@NonNull LinearLayout root,
      @NonNull CircleImageView ivRandomSelect, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.ivRandomSelect = ivRandomSelect;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupMemberSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; the caller's
    // flag is applied next.
    View root = inflater.inflate(R.layout.fragment_group_member_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberSpeakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRandomSelect;
      CircleImageView ivRandomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new GroupMemberSpeakBinding((LinearLayout) rootView, ivRandomSelect, recyclerView);
    }
    // If ivRandomSelect is present but recyclerView is not, id is R.id.recyclerView here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
