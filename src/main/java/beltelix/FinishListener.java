/*
 * Callback interface with a single no-argument, no-result method, onFinished.
 */
package beltelix;

public interface FinishListener {
	void onFinished();
}
