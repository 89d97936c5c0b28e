/*
 * Input panel that, after the base class handles a show-state change, reports it to at most one
 * listener. The listener is set or replaced through setOnInputPanelShowStateChangeListener.
 */
package inputpanel;

import android.content.Context;
import android.util.AttributeSet;

import panel.PanelView;
import panelbase.InputPanelBase;

public class InputPanel extends InputPanelBase
{
	public interface OnShowStateChangeListener
	{
		void onStateChanged(PanelView panel, boolean isVisible);
	}

	/**
	 * Only one listener is held, and a new call to the setter replaces it. Null means no one is
	 * notified.
	 */
	public OnShowStateChangeListener listener;

	public InputPanel(Context context)
	{
		super(context);
	}

	public InputPanel(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public InputPanel(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}

	public InputPanel(Context context, AttributeSet attr, int defStyle, int defStyleRes)
	{
		super(context, attr, defStyle, defStyleRes);
	}

	@Override
	public void onShowStateChanged(boolean isVisible)
	{
		// The base class runs first, so the listener sees the state after InputPanelBase has
		// handled it.
		super.onShowStateChanged(isVisible);

		if(listener != null)
		{
			// Passes this panel itself as the PanelView argument, along with the new visibility.
			listener.onStateChanged(this, isVisible);
		}
	}

	public void setOnInputPanelShowStateChangeListener(OnShowStateChangeListener l)
	{
		listener = l;
	}
}
