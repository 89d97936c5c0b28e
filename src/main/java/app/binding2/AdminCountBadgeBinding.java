/*
 * Holds typed references to the admin count badge layout so callers can reach the count text
 * without repeated view lookups. Callers either inflate the layout through an inflate overload,
 * which passes the new root to bind, or give an already inflated root straight to bind. bind
 * checks the one required child, tvAdminCount, and builds the holder.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class AdminCountBadgeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout object as rootView, because bind passes the layout root for
     * both constructor arguments, so the root also fills the flAdminBadge role.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView adminCount;

    public AdminCountBadgeBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout flAdminBadge,
                                  @NonNull TextView tvAdminCount) {
        this.rootView = rootView;
        this.root = flAdminBadge;
        this.adminCount = tvAdminCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdminCountBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdminCountBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params to the root
        // while bind still receives the inflated root rather than the parent; when attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_admin_count_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdminCountBadgeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The cast runs before the child lookup, so a root that is not a LinearLayout fails
            // with ClassCastException instead of the missing-id error.
            LinearLayout rootView2 = (LinearLayout) rootView;
            id = R.id.tvAdminCount;
            TextView tvAdminCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAdminCount == null) {
                break missingId;
            }

            return new AdminCountBadgeBinding(rootView2, rootView2, tvAdminCount);
        }
        // Only the break above reaches this line, and id still holds the resource that was looked
        // up last, so the message names the absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
