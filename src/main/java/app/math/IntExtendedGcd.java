package app.math;

public class IntExtendedGcd {

    public int coefficientX;
    public int coefficientY;
    public int gcd;

    /**
     * Same algorithm as BigExtendedGcd in int; the products Q*x1 and Q*y1 can overflow for large
     * inputs, and negative inputs give a gcd with Java's remainder sign.
     */
    public static IntExtendedGcd extendedGcd(int a, int b) {

        // current
        int r1 = b;
        // rn-1
        int r0 = a;

        // 整数系数xi
        // x0 = 1, x1 = 0
        int x1 = 0;
        int x0 = 1;

        // 整数系数yi
        // y0 = 0, y1 = 1
        int y1 = 1;
        int y0 = 0;

        // When b is 0 the result is gcd a, x 1, y 0.
        while (r1 != 0) {
            // 商
            int Q = r0 / r1;
            // 余数rn
            int r = r0 % r1;

            // xn = xn-2 - Qnxn-1
            int x = x0 - Q * x1;
            // yn = yn-2 - Qnyn-1
            int y = y0 - Q * y1;

            r0 = r1;
            r1 = r;

            y0 = y1;
            y1 = y;
            
            x0 = x1;
            x1 = x;
        }

        // rn = ax + by
        IntExtendedGcd ret = new IntExtendedGcd();
        ret.coefficientX = x0;
        ret.coefficientY = y0;
        ret.gcd = r0;

        return ret;
    }

}
