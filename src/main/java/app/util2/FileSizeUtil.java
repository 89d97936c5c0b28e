/*
 * Measures a file or a whole directory tree in bytes and converts the total to bytes, KB, MB or GB
 * rounded to two decimals. getSize picks the directory or file path, getDirectorySize recurses
 * through children and adds getFileSize for each file, and formatSize scales by powers of 1024,
 * formats the value and parses the text back to a double. Access goes through a lazily created
 * singleton.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 工具类作用： 获取文件或文件夹的大小
 */
public class FileSizeUtil {
    public static final String tag = "FileSizeUtil";

    /**
     * Restricts getSize's unit argument to the four unit constants at compile time.
     */
    @IntDef({unitByte, unitKb, unitMb, unitGb})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface SizeUnitParam {

    }

    public static final int unitByte = 1;
    public static final int unitKb = 2;
    public static final int unitMb = 3;
    public static final int unitGb = 4;

    public static final double kilo = 1024.0;
    public static final double mega = kilo * kilo;
    public static final double giga = kilo * mega;

    /**
     * 单例对象
     */
    public static volatile FileSizeUtil instance;

    /**
     * @说明 获取单例对象
     */
    public static FileSizeUtil getInstance() {
        // Double-checked locking; the volatile field makes the instance fully visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (FileSizeUtil.class) {
                if (null == instance)
                    instance = new FileSizeUtil();
            }
        }
        return instance;
    }

    public String pattern = "#.00";

    public final double formatSize(double size, int unit) {

        // Locale.ROOT keeps '.' as the decimal separator so parseSafe can read the formatted text;
        // e.g. 1536 bytes in unitKb formats to "1.50" and returns 1.5.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
        double wantSize = 0.00;

        // An unknown unit matches no case and returns 0.
        switch (unit) {
            case unitByte:
                wantSize = parseSafe(format.format(size));
                break;
            case unitKb:
                wantSize = parseSafe(format.format(size / kilo));
                break;
            case unitMb:
                wantSize = parseSafe(format.format(size / mega));
                break;
            case unitGb:
                wantSize = parseSafe(format.format(size / giga));
                break;
        }

        return wantSize;
    }

    /**
     * @说明 获取某个文件夹的大小
     */
    public final long getDirectorySize(File file) throws Exception {

        long dirSize = 0;

        // listFiles returns null for a path that cannot be listed; such a folder counts as 0.
        File children[] = file.listFiles();
        if (children == null) {
            return dirSize;
        }

        for (File child : children) {

            if (child.isDirectory()) {

                // Recursion follows every subdirectory; only file lengths are added, not any size
                // for the directory entries themselves.
                dirSize += getDirectorySize(child);

            } else {

                dirSize += getFileSize(child);

            }

        }
        return dirSize;
    }

    /**
     * @param path     目标文件的绝对路径
     * @param unitSize 获取大小的单位参数 单位：1：b,2:kb,3:mb,4:gb
     * @说明 获取某个文件或者文件夹的大小
     */
    public double getSize(String path, @SizeUnitParam int unitSize) {

        //创建文件对象
        File file = new File(path);

        long rightSize = 0;

        try {

            if (file.isDirectory()) {

                rightSize = getDirectorySize(file);

            } else {

                rightSize = getFileSize(file);

            }

        } catch (Exception e) {

            // Any failure while measuring is logged and reported as size 0 in the requested unit.
            MDLog.e(tag, "获取失败!");
            rightSize = 0;

        }

        return formatSize(rightSize, unitSize);

    }

    /**
     * @说明 获取单个文件大小
     */
    public final long getFileSize(File file) {

        //判断文件是否存在
        if (file.exists()) {

            //如果存在，则获取当前文件的大小
            FileInputStream fis = null;

            long fileSize = 0;

            // Opening a stream checks that the file can be read; if it cannot, the exception is
            // swallowed and the file counts as 0 even though it exists.
            try {

                //获取文件的流
                fis = new FileInputStream(file);

                //获取文件的大小
                fileSize = file.length();

            } catch (Exception e) {

                //获取失败
            } finally {

                if (null != fis) {

                    try {

                        fis.close();

                    } catch (IOException e) {

                    }

                }

            }

            return fileSize;
        }
        return 0;
    }

    /**
     * Returns 0 for null, empty or unparseable text instead of throwing.
     */
    public final double parseSafe(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Double.valueOf(str);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
