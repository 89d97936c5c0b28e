/*
 * Reports whether an item can be selected and whether it currently is.
 */
package app.state2;

public interface SelectionState {
    boolean isSelectable();

    boolean isSelected();
}
