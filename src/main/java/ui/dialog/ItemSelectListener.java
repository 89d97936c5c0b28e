/*
 * Callback that receives the zero-based position of the chosen list row.
 */
package ui.dialog;

public interface ItemSelectListener {

	void onItemSelect(int index);
}
