/*
 * Binds the emotion panel, whose views are inflated straight into a parent supplied by the caller.
 * The binding exposes the pager and the index container found there. The root is that parent
 * rather than a view this layout creates, which is why inflate has no overload without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.miraimind.R;

public final class EmotionPanelBinding implements ViewBinding {

    /**
     * Holds the parent passed to inflate, or the view passed to bind, not a view created by this
     * layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ViewPager emotionPamelVp;

    @NonNull
    public final LinearLayout emotionPanelIndex;

    public EmotionPanelBinding(@NonNull View rootView, @NonNull ViewPager emotionPamelVp,
                               @NonNull LinearLayout emotionPanelIndex) {
        this.rootView = rootView;
        this.emotionPamelVp = emotionPamelVp;
        this.emotionPanelIndex = emotionPanelIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotionPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with a message naming it, before any
        // inflation runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's content to parent, so bind then searches
        // parent's children. If parent already held a child with one of these ids, the search
        // checks earlier children first and can return that one.
        inflater.inflate(R.layout.higame_view_emotion_panel, parent);
        return bind(parent);
    }

    @NonNull
    public static EmotionPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.emotion_pamel_vp;
            ViewPager emotionPamelVp = ViewBindings.findChildViewById(rootView, id);
            if (emotionPamelVp == null) {
                break missingId;
            }

            id = R.id.emotion_panel_index;
            LinearLayout emotionPanelIndex = ViewBindings.findChildViewById(rootView, id);
            if (emotionPanelIndex == null) {
                break missingId;
            }

            // There is no cast here, so any View, including a ViewGroup of any type, is accepted
            // as the root.
            return new EmotionPanelBinding(rootView, emotionPamelVp, emotionPanelIndex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
