/*
 * Contract for message items that can be paused and later resumed.
 */
package message.item;

/**
 * 暂停和恢复接口
 */
public interface Pausable {
    void pause();

    void resume();
}
