/*
 * Works out which vendor ROM the device runs. It queries system properties through the getprop
 * command in a fixed order (MIUI, EMUI, OPPO, VIVO, SMARTISAN), then checks Build.DISPLAY for
 * FLYME, and finally falls back to the upper-cased manufacturer. The name and version are cached
 * in static fields on the first isRom call, and the getters and the isX checks answer from that
 * cache.
 */
package app.device2;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 各大主流rom的名称与版本获取方法
 */
public class RomUtils {
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIHU = "QIHU";
    public static final String ROM_LENOVO = "LENOVO";
    public static final String ROM_SAMSUNG = "SAMSUNG";
    public static final String KEY_MIUI_VERSION = "ro.miui.ui.version.name";
    public static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    public static final String KEY_OPPO_VERSION = "ro.build.version.opporom";
    public static final String KEY_SMARTISAN_VERSION = "ro.smartisan.version";
    public static final String KEY_VIVO_VERSION = "ro.vivo.os.version";
    public static final String KEY_GN_VERSION = "ro.gn.sv.version";
    public static final String KEY_LENOVO_VERSION = "ro.lenovo.lvp.version";
    /**
     * Null until the first detection run; nothing here resets it.
     */
    public static String romName;
    public static String romVersion;


    /**
     * The first call runs detection, which can start up to five getprop processes; later calls
     * only compare against the cached name. Names reached through the manufacturer fallback match
     * only when Build.MANUFACTURER upper-cases to exactly that constant.
     */
    public static boolean isRom(String rom) {
        if (romName != null) {
            return romName.equals(rom);
        }

        // Each branch assigns romVersion before testing it, so the version ends up as the value of
        // the property that matched.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_MIUI_VERSION))) {
            romName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_EMUI_VERSION))) {
            romName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_OPPO_VERSION))) {
            romName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_VIVO_VERSION))) {
            romName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(KEY_SMARTISAN_VERSION))) {
            romName = ROM_SMARTISAN;
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains(ROM_FLYME)) {
                romName = ROM_FLYME;
            } else {
                // Without a recognized ROM, the version becomes "unknown" and the name becomes the
                // manufacturer, e.g. "SAMSUNG".
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(rom);
    }

    /**
     * Any Throwable raised during detection yields "other" instead of propagating.
     */
    public static String getRomName() {
        try {
            if (romName == null) {
                isRom("");
            }
            return romName;
        } catch (Throwable t) {
            return "other";
        }
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Returns the first line printed by getprop, which is an empty string for an unset
            // property, or null when the command cannot be run.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.printThrowable(e);
                }
            }

        }
        return line;
    }

    /**
     * Runs detection when no version is cached yet.
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;
    }

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isQihu() {
        return isRom(ROM_QIHU);
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }
}
