/*
 * Single-method contract for objects that can undo their own registration.
 */
package subscription;

/**
 * 注销接口
 */
public interface Unregisterable {

    void unregister();
}
