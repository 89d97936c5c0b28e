/*
 * Hook that builds a view for a tag name or returns null.
 */
package app.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface CustomViewFactory {

    View createView(String name, Context context, AttributeSet attrs);
}
