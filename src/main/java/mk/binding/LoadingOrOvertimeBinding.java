/*
 * Binds the mk_loading_or_overtime layout: a FrameLayout carrying a toolbar with a title, a
 * loading panel and an overtime error panel. inflate creates the layout and passes the root to
 * bind, which resolves eight required children in a fixed order and throws for the first one
 * missing. The fields are only references, so any showing, hiding or text change happens in the
 * calling code.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;

public final class LoadingOrOvertimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView overtimeImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout overtimeErrorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView overtimeTitle;

  public LoadingOrOvertimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingImage, @NonNull ImageView overtimeImage,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout overtimeErrorLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView loadingText,
      @NonNull TextView overtimeTitle) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.overtimeImage = overtimeImage;
    this.loadingLayout = loadingLayout;
    this.overtimeErrorLayout = overtimeErrorLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.loadingText = loadingText;
    this.overtimeTitle = overtimeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOrOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingOrOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mk_loading_or_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOrOvertimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if a required view is missing.
    int id;
    // Each lookup sets id before searching, so a break exits with the failing id; if img_loading
    // and img_overtime exist but ll_loading does not, the exception reads "Missing required view
    // with ID: " followed by the resource name of ll_loading.
    missingId: {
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
      // Here ll_overtime_error is typed as a LinearLayout, while
      // InnerModuleWrapperDefaultEnhanceBinding reads the same id as a ConstraintLayout; a type
      // mismatch throws ClassCastException rather than reaching the missing-view message.
      LinearLayout overtimeErrorLayout = rootView.findViewById(id);
      if (overtimeErrorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_id;
      // The AppCompat Toolbar is not a subclass of the platform android.widget.Toolbar, so a
      // platform toolbar under toolbar_id would fail this assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textview;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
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

      // The root must be a FrameLayout; the cast comes only after all eight lookups succeed.
      return new LoadingOrOvertimeBinding((FrameLayout) rootView, loadingImage, overtimeImage,
          loadingLayout, overtimeErrorLayout, toolbar, toolbarTitle, loadingText, overtimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
