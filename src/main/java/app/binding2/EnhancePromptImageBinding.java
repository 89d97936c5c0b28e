/*
 * Binds the fragment_enhance_prompt_image layout to typed fields: a LinearLayout root, a
 * FreeScrollEditText and a BaseTextView. Inflating always ends in bind, which looks up the two
 * children by ID. bind reuses the root as the llPrompt field, so only the two child lookups can
 * fail.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class EnhancePromptImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final LinearLayout llPrompt;

  @NonNull
  public final BaseTextView tvImagePrompt;

  public EnhancePromptImageBinding(@NonNull LinearLayout rootView,
      @NonNull FreeScrollEditText etInput, @NonNull LinearLayout llPrompt,
      @NonNull BaseTextView tvImagePrompt) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llPrompt = llPrompt;
    this.tvImagePrompt = tvImagePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhancePromptImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhancePromptImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enhance_prompt_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhancePromptImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // No lookup is done here: llPrompt is the root view itself, so it can never be the missing
      // view. After binding, rootView and llPrompt refer to the same object, and any change made
      // through one shows through the other.
      LinearLayout llPrompt = (LinearLayout) rootView;

      id = R.id.tvImagePrompt;
      BaseTextView tvImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePrompt == null) {
        break missingId;
      }

      // The root is cast twice to LinearLayout. A different root type throws ClassCastException at
      // the llPrompt cast above, before this line runs.
      return new EnhancePromptImageBinding((LinearLayout) rootView, etInput, llPrompt,
          tvImagePrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
