/*
 * Binds the views of the activity_about_me layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds two EditTexts, an ImageView, a nested ConstraintLayout and four BaseTextViews by id,
 * and only then calls the constructor. A binding exists only if every required view was found;
 * otherwise bind throws before any object is created.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class AboutMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText infoEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final BaseTextView heLabel;

  @NonNull
  public final BaseTextView saveLabel;

  @NonNull
  public final BaseTextView sheLabel;

  @NonNull
  public final BaseTextView theyLabel;

  public AboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText infoEdit,
      @NonNull EditText nameEdit, @NonNull ImageView backButton,
      @NonNull ConstraintLayout titleLayout, @NonNull BaseTextView heLabel,
      @NonNull BaseTextView saveLabel, @NonNull BaseTextView sheLabel,
      @NonNull BaseTextView theyLabel) {
    this.rootView = rootView;
    this.infoEdit = infoEdit;
    this.nameEdit = nameEdit;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
    this.heLabel = heLabel;
    this.saveLabel = saveLabel;
    this.sheLabel = sheLabel;
    this.theyLabel = theyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the parent only supplies layout params; attaching is
    // done explicitly below, which means attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null leaves this block with id still holding
    // that view's id. For example, if etInfo and etName are found but ivBack is not, control jumps
    // to the throw with id equal to R.id.ivBack, and the later views are never searched.
    missingId: {
      id = R.id.etInfo;
      EditText infoEdit = ViewBindings.findChildViewById(rootView, id);
      if (infoEdit == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvHe;
      BaseTextView heLabel = ViewBindings.findChildViewById(rootView, id);
      if (heLabel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      BaseTextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = R.id.tvShe;
      BaseTextView sheLabel = ViewBindings.findChildViewById(rootView, id);
      if (sheLabel == null) {
        break missingId;
      }

      id = R.id.tvThey;
      BaseTextView theyLabel = ViewBindings.findChildViewById(rootView, id);
      if (theyLabel == null) {
        break missingId;
      }

      return new AboutMeBinding((ConstraintLayout) rootView, infoEdit, nameEdit, backButton,
          titleLayout, heLabel, saveLabel, sheLabel, theyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
