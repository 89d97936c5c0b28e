/*
 * Forwards every click on the view it is set on to target.performClick(); the clicked view itself
 * is ignored.
 */
package prewarm;

import android.view.View;

import java.util.Objects;

public final class ClickForwarder implements View.OnClickListener {
    public final ClickTarget target;

    public ClickForwarder(ClickTarget target) {
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void onClick(View ignored) {
        target.performClick();
    }
}
