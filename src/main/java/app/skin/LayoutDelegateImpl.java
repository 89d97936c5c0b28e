/*
 * Inflates views through a ViewInflater created on first use, and remembers each inflated view
 * that implements Refreshable. Both Factory2 entry points lead into createView. destroy later
 * walks the remembered views and calls refresh on those still reachable.
 */
package app.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LayoutDelegateImpl extends LayoutDelegate {


    public final Context context;
    public final Window window;

    public ViewInflater viewInflater;

    /**
     * Weak references let tracked views be garbage-collected. Entries are only ever added, so the
     * list grows with each Refreshable view inflated.
     */
    public List<WeakReference<Refreshable>> listeners = new ArrayList<>();

    public LayoutDelegateImpl(Context context, Window window, AppCompatCallback callback) {
        this.context = context;
        this.window = window;
    }


    @Override
    public void destroy() {
        if (listeners != null && !listeners.isEmpty()) {
            for (WeakReference weakReference : listeners) {
                // Skips entries whose view has been collected. The list itself is not cleared
                // here.
                if (weakReference == null || weakReference.get() == null) {
                    continue;
                }
                ((Refreshable) weakReference.get()).refresh();
            }
        }
    }

    @Override
    public View createView(@Nullable View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The ViewInflater is built on the first inflation and reused after that.
        if (viewInflater == null) {
            viewInflater = new ViewInflater();
        }
        View view = viewInflater.createView(parent, name, context, attrs);
        // Only Refreshable views are tracked. A null view fails instanceof and is returned without
        // being tracked.
        if (view instanceof Refreshable) {
            listeners.add(new WeakReference((Refreshable) view));
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name,
                             @NonNull Context context, @NonNull AttributeSet attrs) {
        return createView(parent, name, context, attrs);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {
        // The two-argument Factory callback has no parent, so null is passed on.
        return createView(null, name, context, attrs);
    }

}
