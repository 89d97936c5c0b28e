/*
 * Callback notified with the newly selected position whenever the index changes.
 */
package app.listener;

//选中当前position
public interface IndexListener {

    void onIndexChanged(int position);

}
