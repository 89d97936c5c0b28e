/*
 * Binds the view_enhance_method layout, whose root is a FrameLayout, to typed fields. inflate
 * creates the tree and passes it to bind. bind fills four fields by id lookup and one from the
 * root itself, then constructs the binding or throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;

    public final class ViewEnhanceMethodBinding implements ViewBinding {
      @NonNull
      public final FrameLayout rootView;

      @NonNull
      public final AppCompatImageView icon;

      @NonNull
      public final LinearLayout llRoot;

      /**
       * When built through bind, this is the same FrameLayout as rootView, because bind sets it
       * from the cast root rather than from an id.
       */
      @NonNull
      public final FrameLayout rootCl;

      @NonNull
      public final ShapeView shapeView;

      @NonNull
      public final BaseTextView title;

      public ViewEnhanceMethodBinding(@NonNull FrameLayout rootView,
          @NonNull AppCompatImageView icon, @NonNull LinearLayout llRoot,
          @NonNull FrameLayout rootCl, @NonNull ShapeView shapeView,
          @NonNull BaseTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.llRoot = llRoot;
        this.rootCl = rootCl;
        this.shapeView = shapeView;
        this.title = title;
      }

      @Override
      @NonNull
      public FrameLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ViewEnhanceMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ViewEnhanceMethodBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned and bind searches from it.
        View root = inflater.inflate(R.layout.view_enhance_method, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ViewEnhanceMethodBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
          // Lookups run in this order: icon, ll_root, shape_view, title. The first one that
          // returns null ends the block.
          id = R.id.icon;
          AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon == null) {
            break missingId;
          }

          id = R.id.ll_root;
          LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
          if (llRoot == null) {
            break missingId;
          }

          // This step sits between the lookups but does no search. If the root is not a
          // FrameLayout, this throws ClassCastException before shape_view or title is checked.
          FrameLayout rootCl = (FrameLayout) rootView;

          id = R.id.shape_view;
          ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
          if (shapeView == null) {
            break missingId;
          }

          id = R.id.title;
          BaseTextView title = ViewBindings.findChildViewById(rootView, id);
          if (title == null) {
            break missingId;
          }

          return new ViewEnhanceMethodBinding((FrameLayout) rootView, icon, llRoot, rootCl,
              shapeView, title);
        }
        // id holds the last id assigned, which belongs to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
