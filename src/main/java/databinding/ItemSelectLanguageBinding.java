/*
 * View binding for a language list item. bind looks up the selection icon and the language text by
 * id under the given root and casts the root to LinearLayout. The lookups go in order, and the
 * first missing view stops the bind with a NullPointerException naming its resource id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.vchat.module_login_logic.R;

/**
 * Binds the views of item_select_language by id: the language name and its selection mark.
 */
public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLanguage;

  private ItemSelectLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    // id is kept outside the checks so that the error message names whichever view was missing.
    int id = R.id.iv_selected;
    ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
    if (ivSelected != null) {
      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage != null) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ItemSelectLanguageBinding((LinearLayout) rootView, ivSelected, tvLanguage);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
