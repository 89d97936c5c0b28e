/*
 * Adds no behavior of its own: both constructors pass straight through to MomoViewPager.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.MomoViewPager;

public class CustomViewPager extends MomoViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
