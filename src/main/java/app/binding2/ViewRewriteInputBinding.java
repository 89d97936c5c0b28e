/*
 * Binds the view_rewrite_input layout to typed fields. The layout's root is a
 * FixAspectRatioLinearLayout holding one EditText. bind finds the EditText by id and uses the root
 * itself for the container field. If the EditText is missing, it throws with that id's name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

    public final class ViewRewriteInputBinding implements ViewBinding {
      @NonNull
      public final FixAspectRatioLinearLayout rootView;

      @NonNull
      public final EditText etInput;

      /**
       * When built through bind, this is the same object as rootView, taken from the root cast
       * rather than from an id lookup.
       */
      @NonNull
      public final FixAspectRatioLinearLayout rlContainer;

      public ViewRewriteInputBinding(@NonNull FixAspectRatioLinearLayout rootView,
          @NonNull EditText etInput, @NonNull FixAspectRatioLinearLayout rlContainer) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.rlContainer = rlContainer;
      }

      @Override
      @NonNull
      public FixAspectRatioLinearLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ViewRewriteInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ViewRewriteInputBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned. Attaching is done only below, and
        // only with a non-null parent.
        View root = inflater.inflate(R.layout.view_rewrite_input, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ViewRewriteInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
          // This is the only lookup, so et_input is the only id that can appear in the error
          // message.
          id = R.id.et_input;
          EditText etInput = ViewBindings.findChildViewById(rootView, id);
          if (etInput == null) {
            break missingId;
          }

          // The cast comes after the et_input lookup. A root lacking et_input is therefore
          // reported as a missing view before any ClassCastException from a wrong root type.
          FixAspectRatioLinearLayout rlContainer = (FixAspectRatioLinearLayout) rootView;

          return new ViewRewriteInputBinding((FixAspectRatioLinearLayout) rootView, etInput,
              rlContainer);
        }
        // Resolves the failed et_input id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
