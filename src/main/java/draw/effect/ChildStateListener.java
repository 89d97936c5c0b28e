/*
 * Callback contract receiving a child view together with its position.
 */
package draw.effect;

import android.view.View;

/**
 * 子View状态监听器，子View状态改变的时候触发
 */
public interface ChildStateListener {

    public void onChildState(View child, int position);
}
