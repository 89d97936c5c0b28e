package app.log3;

import androidx.annotation.WorkerThread;

import java.io.File;

import org.json.JSONObject;

/**
 * 日志上报接口。
 */
public interface LogReporter {

    /**
     * 发送 JSON 日志载荷。
     *
     * @param json JSON 载荷
     */
    @WorkerThread
    String sendPayload(JSONObject json) throws Exception;

    /**
     * 发送日志文件。
     *
     * @param file 日志文件
     */
    @WorkerThread
    boolean sendFile(File file) throws Exception;
}
