package app.common3;

/**
 * Tracks a count of items and which one is selected.
 */
public interface IndexSelector {

    int getCount();

    int getSelectedIndex();

    void setSelectedIndex(int index);

}
