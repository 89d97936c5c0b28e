/*
 * Supplies both child views for a TwoChildrenAdapter by reflectively building a new instance of
 * the original view's runtime class. It gives the new view the original's layout params, then
 * calls the subclass's copyChildState to carry over view state. The two create methods differ only
 * in their error message.
 */
package draw.effect;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;

import java.lang.reflect.Constructor;

public abstract class BaseTwoChildrenAdapter<V extends View> implements TwoChildrenAdapter<V> {

	@NonNull
	@Override
	public V createFirstChild(ViewUtils viewUtils, V original) {
		V child = null;
		try {
			// Requires a public constructor taking a single Context. Any failure here is logged
			// and rethrown as IllegalStateException, so the @NonNull return never yields null.
			Constructor<? extends View> construct = original.getClass().getConstructor(Context.class);
			child = (V) construct.newInstance(viewUtils.getContext());
			child.setLayoutParams(original.getLayoutParams());
			copyChildState(original, child);
		} catch (Throwable e) {
			MDLog.printErrStackTrace("BaseTwoChildrenAdapter", e);
			throw new IllegalStateException("Unable to create first child for " + original.getClass().getName(), e);
		}

		return child;
	}

	@NonNull
	@Override
	public V createSecondChild(ViewUtils viewUtils, V original) {
		V child = null;
		try {
			Constructor<? extends View> construct = original.getClass().getConstructor(Context.class);
			child = (V) construct.newInstance(viewUtils.getContext());
			child.setLayoutParams(original.getLayoutParams());
			copyChildState(original, child);
		} catch (Throwable e) {
			MDLog.printErrStackTrace("BaseTwoChildrenAdapter", e);
			throw new IllegalStateException("Unable to create second child for " + original.getClass().getName(), e);
		}
		return child;
	}
}
