/*
 * Binds the dialog_chat_panel_more_second layout, whose root is a FixAspectRatioLinearLayout, to
 * typed fields. inflate creates the tree and passes it to bind. bind takes the root as one field,
 * finds two children by id, and throws naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

    public final class DialogChatPanelMoreSecondBinding implements ViewBinding {
      @NonNull
      public final FixAspectRatioLinearLayout rootView;

      /**
       * When built through bind, this is the same object as rootView. bind fills it by casting the
       * root rather than by an id lookup.
       */
      @NonNull
      public final FixAspectRatioLinearLayout flContent;

      @NonNull
      public final FrameLayout flMoreSecond;

      @NonNull
      public final ImageView ivClose;

      public DialogChatPanelMoreSecondBinding(@NonNull FixAspectRatioLinearLayout rootView,
          @NonNull FixAspectRatioLinearLayout flContent, @NonNull FrameLayout flMoreSecond,
          @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.flMoreSecond = flMoreSecond;
        this.ivClose = ivClose;
      }

      @Override
      @NonNull
      public FixAspectRatioLinearLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static DialogChatPanelMoreSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static DialogChatPanelMoreSecondBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, so the returned view is the layout root. Attaching
        // happens only below, and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_chat_panel_more_second, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static DialogChatPanelMoreSecondBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
          // No search happens here, because the root itself is this view. id is not set for it, so
          // it can never be the view reported as missing. A root of another type throws
          // ClassCastException here.
          FixAspectRatioLinearLayout flContent = (FixAspectRatioLinearLayout) rootView;

          id = R.id.flMoreSecond;
          FrameLayout flMoreSecond = ViewBindings.findChildViewById(rootView, id);
          if (flMoreSecond == null) {
            break missingId;
          }

          id = R.id.ivClose;
          ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
          if (ivClose == null) {
            break missingId;
          }

          return new DialogChatPanelMoreSecondBinding((FixAspectRatioLinearLayout) rootView,
              flContent, flMoreSecond, ivClose);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
