/*
 * Produces the current time as a millisecond-precision string; the shared formatter is used only
 * inside one class-synchronized method.
 */
package rtc.audio;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 为log写作时间标签的工具类
 */
public class LogTimestamp {

    /** 时间的格式化工具 */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss.SSS");  

    /**
     * 获取系统当前时间的字符串
     * @return 当前的时间描述字符串
     */
    public static synchronized String formatTimestamp(){
        return dateFormat.format(new Date());
    }
}
