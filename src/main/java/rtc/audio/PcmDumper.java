/*
 * Saves raw PCM byte buffers to a file under the app's external files directory. The constructor
 * opens the stream, which replaces any existing file of that name. Each write call appends and
 * then flushes, and close releases the stream. If opening fails, output stays null, write returns
 * without doing anything, and close skips the stream.
 */
package rtc.audio;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PCM格式音频数据落地存储缓存的工具类
 */
public class PcmDumper {

    public static final String TAG = "PCMDumpUtil";
    
    /// PCM数据的输出流对象
    public FileOutputStream output; 

    /**
     * 构造函数，在构造函数中初始化要输出到的PCM文件
     * @param ctx 应用的执行环境
     * @param filepath 相对于扩展存储区域的文件路径
     */
    public PcmDumper(Context ctx, String filepath) {
        File file = new File(ctx.getExternalFilesDir(null), filepath);
        Logger.logDebug(TAG + ": " + file.getAbsolutePath());
        
        try {
            // A failure to open is caught here, leaving output null so that later calls quietly do
            // nothing.
            output = new FileOutputStream(file);
            } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭当前的文件，关闭输出流，释放资源
     * <p> 在对象不再使用的时候显式调用
     */
    public void close() {
        try {
            if (output != null) {
                output.close();
            }
            } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向文件中写入PCM数据
     * @param data 以byte数组存储的PCM数据
     */
    public void write(byte[] data) {
        // Guards against a constructor whose file open failed.
        if (output == null) {
            return;
        }
        try {
            output.write(data);
            // Flushing after every buffer pushes the data to the file as it arrives, at the cost
            // of one flush per call.
            output.flush();
            } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
