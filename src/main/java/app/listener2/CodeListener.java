package app.listener2;

/**
 * Reports a new int code whenever the value changes.
 */
public interface CodeListener {
    public void onValueChanged(int code);

}
