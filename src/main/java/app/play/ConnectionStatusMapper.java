package app.play;

/** Maps a zero-based code to its one-based value; unknown codes map to 1. */
public final class ConnectionStatusMapper {
    /**
     * Example: code 0 returns 1 and code 5 returns 6; any code outside 0 to 5 also returns 1.
     */
    public static int resolveExceptionCode(int code) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == code) {
                return value;
            }
        }
        return 1;
    }
}
