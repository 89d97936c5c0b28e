/*
 * Gives typed access to the six child views of the item_style_list layout, which has a
 * ConstraintLayout root. The two inflate methods create the tree, optionally attach it to a
 * parent, and pass the root to bind. bind resolves each child by id in a fixed order. It then
 * either builds the binding or throws with the resource name of the first missing child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

    public final class ItemStyleListBinding implements ViewBinding {
      @NonNull
      public final ConstraintLayout rootView;

      @NonNull
      public final BaseTextView tvContent;

      @NonNull
      public final BaseTextView tvRound;

      @NonNull
      public final BaseTextView tvSelect;

      @NonNull
      public final BaseTextView tvTitle;

      @NonNull
      public final BaseTextView tvView;

      @NonNull
      public final LinearLayout viewHeight;

      /**
       * Only stores references. Nothing checks that the views actually belong to rootView.
       */
      public ItemStyleListBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTextView tvContent,
          @NonNull BaseTextView tvRound, @NonNull BaseTextView tvSelect,
          @NonNull BaseTextView tvTitle, @NonNull BaseTextView tvView,
          @NonNull LinearLayout viewHeight) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvRound = tvRound;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
        this.tvView = tvView;
        this.viewHeight = viewHeight;
      }

      @Override
      @NonNull
      public ConstraintLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ItemStyleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller gets a detached tree.
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ItemStyleListBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the item's own root, which
        // bind needs as its search root.
        View root = inflater.inflate(R.layout.item_style_list, parent, false);
        if (attachToParent) {
          // A null parent combined with attachToParent true fails here with NullPointerException.
          parent.addView(root);
        }
        return bind(root);
      }

      /**
       * Each step records its id before searching, so the failure path knows which view was
       * absent. All six lookups must succeed before anything is constructed.
       */
      @NonNull
      public static ItemStyleListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
          // The search stops at the first miss. If tv_round and tv_view are both absent, bind
          // stops at tv_round and never looks for tv_view.
          id = R.id.tv_content;
          BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
          if (tvContent == null) {
            break missingId;
          }

          id = R.id.tv_round;
          BaseTextView tvRound = ViewBindings.findChildViewById(rootView, id);
          if (tvRound == null) {
            break missingId;
          }

          id = R.id.tv_select;
          BaseTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
          if (tvSelect == null) {
            break missingId;
          }

          id = R.id.tv_title;
          BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle == null) {
            break missingId;
          }

          id = R.id.tv_view;
          BaseTextView tvView = ViewBindings.findChildViewById(rootView, id);
          if (tvView == null) {
            break missingId;
          }

          id = R.id.view_height;
          LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
          if (viewHeight == null) {
            break missingId;
          }

          // The root is cast only after every child was found. A root of the wrong type therefore
          // surfaces as ClassCastException only when all ids resolve.
          return new ItemStyleListBinding((ConstraintLayout) rootView, tvContent, tvRound,
              tvSelect, tvTitle, tvView, viewHeight);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
