/*
 * Receives storage errors, tagged by an action constant naming the failing operation (init, load,
 * contains, remove, write, read) and whether the cause was null-related or other.
 */
package app.kv;

public interface KvErrorListener {

    String ERROR_INIT = "MMKV_ERROR_INIT";
    String ERROR_INIT_LOAD = "MMKV_ERROR_INIT_LOAD";
    String ERROR_CONTAINS_NULL = "MMKV_ERROR_CONTAINS_NULL";
    String ERROR_CONTAINS_OTHER = "MMKV_ERROR_CONTAINS_OTHER";
    String ERROR_REMOVE_NULL = "MMKV_ERROR_REMOVE_NULL";
    String ERROR_REMOVE_OTHER = "MMKV_ERROR_REMOVE_OTHER";
    String WRITE_ERROR_NULL = "MMKV_WRITE_ERROR_NULL";
    String WRITE_ERROR_OTHER = "MMKV_WRITE_ERROR_OTHER";
    String READ_ERROR_NULL = "MMKV_READ_ERROR_NULL";
    String READ_ERROR_OTHER = "MMKV_READ_ERROR_OTHER";

    void onError(String action, String cid, Throwable throwable);
}
