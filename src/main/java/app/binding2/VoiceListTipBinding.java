/*
 * Wraps R.layout.item_voice_list_tip: a FrameLayout root and one required BaseTextView under id
 * tips. inflate builds the tree and calls bind, which throws with the id's resource name if that
 * text is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class VoiceListTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView tipsText;

  public VoiceListTipBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView tips) {
    this.root = rootView;
    this.tipsText = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceListTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_voice_list_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListTipBinding bind(@NonNull View rootView) {
    int id = R.id.tips;
      BaseTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
    return new VoiceListTipBinding((FrameLayout) rootView, tips);
  }
}
