package app.common3;

/**
 * Tracks a count of items, which one is selected and which one was selected before.
 */
public interface IndexSelector {

    int getCount();

    int getSelectedIndex();

    void setSelectedIndex(int index);

    int getLastSelectedIndex();

    void setLastSelectedIndex(int index);

}
