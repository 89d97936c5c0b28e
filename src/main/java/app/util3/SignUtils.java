package app.util3;

/**
 * Version names as numbers that order like the versions: "1.3.0" gives 10300 (two digits a part,
 * three parts); -1 when the name does not parse.
 */
public class SignUtils {

    public static int versionToCode(String version) {
        try {
            String[] parts = version.split("\\.");
            int code = 0;
            for (int i = 0; i < 3; i++) {
                code = code * 100 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
            }
            return code;
        } catch (Exception e) {
            return -1;
        }
    }
}
