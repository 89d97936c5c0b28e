/*
 * Binds the mk_inner_module_wrapper_default_enhance layout, a FrameLayout holding a back button, a
 * loading panel and an overtime error panel with their images and texts. inflate creates the
 * layout and delegates to bind, which resolves seven required children by id in a fixed order and
 * stops at the first one that is missing. Callers show, hide and fill these views through the
 * public fields; the binding holds no state beyond the references.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;

public final class InnerModuleWrapperDefaultEnhanceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView overtimeImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout overtimeErrorLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView overtimeTitle;

  public InnerModuleWrapperDefaultEnhanceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView loadingImage,
      @NonNull ImageView overtimeImage, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout overtimeErrorLayout, @NonNull TextView loadingText,
      @NonNull TextView overtimeTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingImage = loadingImage;
    this.overtimeImage = overtimeImage;
    this.loadingLayout = loadingLayout;
    this.overtimeErrorLayout = overtimeErrorLayout;
    this.loadingText = loadingText;
    this.overtimeTitle = overtimeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerModuleWrapperDefaultEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerModuleWrapperDefaultEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below so the same bind path serves both
    // cases, while the parent still supplies layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mk_inner_module_wrapper_default_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerModuleWrapperDefaultEnhanceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if a required view is missing.
    int id;
    // Lookups run in declared order and each break leaves id at the view that was not found, so
    // the thrown message names only the first gap; with both img_overtime and tv_loading absent,
    // it reports img_overtime.
    missingId: {
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.img_overtime;
      ImageView overtimeImage = rootView.findViewById(id);
      if (overtimeImage == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_overtime_error;
      // ll_overtime_error must be a ConstraintLayout in this layout; a view of another type under
      // that id makes the assignment throw ClassCastException instead of taking the missing-view
      // path.
      ConstraintLayout overtimeErrorLayout = rootView.findViewById(id);
      if (overtimeErrorLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_overtime_title;
      TextView overtimeTitle = rootView.findViewById(id);
      if (overtimeTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; it runs only after every child
      // was found.
      return new InnerModuleWrapperDefaultEnhanceBinding((FrameLayout) rootView, backButton,
          loadingImage, overtimeImage, loadingLayout, overtimeErrorLayout, loadingText,
          overtimeTitle);
    }
    // getResourceName returns the package-qualified name, in the form package:id/entry, so the
    // message shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
