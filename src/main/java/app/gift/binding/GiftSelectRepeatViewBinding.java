/*
 * Binds view_gift_select_repeat_view, a ConstraintLayout root holding the RecyclerView rv_repeat
 * and the FrameLayout vg_repeat. inflate creates the layout and hands the root to bind, which
 * looks up both children and throws naming the first one it cannot find.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.biz.giftlib.R;

public final class GiftSelectRepeatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRepeat;

  @NonNull
  public final FrameLayout vgRepeat;

  public GiftSelectRepeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRepeat, @NonNull FrameLayout vgRepeat) {
    this.rootView = rootView;
    this.rvRepeat = rvRepeat;
    this.vgRepeat = vgRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSelectRepeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSelectRepeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its layout params without attaching it, so bind
    // works on the ConstraintLayout root.
    View root = inflater.inflate(R.layout.view_gift_select_repeat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSelectRepeatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up first, so a layout lacking both children reports rv_repeat.
      id = R.id.rv_repeat;
      RecyclerView rvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rvRepeat == null) {
        break missingId;
      }

      // Any view under vg_repeat that is not a FrameLayout fails this assignment with
      // ClassCastException instead of a break.
      id = R.id.vg_repeat;
      FrameLayout vgRepeat = ViewBindings.findChildViewById(rootView, id);
      if (vgRepeat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new GiftSelectRepeatViewBinding((ConstraintLayout) rootView, rvRepeat, vgRepeat);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
