/*
 * Lets a message item hold and report a checked state.
 */
package message.item;

/**
 * 增加选择的能力
 */
public interface Checkable {
    void setChecked(boolean isChecked);

    boolean isChecked();
}
