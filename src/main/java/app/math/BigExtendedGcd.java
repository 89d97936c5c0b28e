/*
 * Runs the extended Euclidean algorithm on BigIntegers and returns gcd(a, b) with coefficients x
 * and y such that a*x + b*y = gcd. For a = 12 and b = 8 it gives x = 1, y = -1 and gcd = 4.
 */
package app.math;

import java.math.BigInteger;

/**
 * BigInteger的扩展欧几里德算法
 */
public class BigExtendedGcd {

    public BigInteger coefficientX;
    public BigInteger coefficientY;
    public BigInteger gcd;

    public static BigExtendedGcd extendedGcd(BigInteger a, BigInteger b) {

        // current
        BigInteger r1 = b;
        // rn-1
        BigInteger r0 = a;

        // 整数系数xi
        // x0 = 1, x1 = 0
        BigInteger x1 = BigInteger.ZERO;
        BigInteger x0 = BigInteger.ONE;

        // 整数系数yi
        // y0 = 0, y1 = 1
        BigInteger y1 = BigInteger.ONE;
        BigInteger y0 = BigInteger.ZERO;

        // Keeps r0 = a*x0 + b*y0 and r1 = a*x1 + b*y1. When b = 0 the loop is skipped and a, 1 and
        // 0 come back.
        while (!r1.equals(BigInteger.ZERO)) {
            // rn-2 = Qn*rn-1 + rn
            BigInteger[] qr = r0.divideAndRemainder(r1);

            // 商
            BigInteger Q = qr[0];
            // 余数rn
            BigInteger r = qr[1];

            // xn = xn-2 - Qnxn-1
            BigInteger x = x0.subtract(Q.multiply(x1));
            // yn = yn-2 - Qnyn-1
            BigInteger y = y0.subtract(Q.multiply(y1));

            r0 = r1;
            r1 = r;

            y0 = y1;
            y1 = y;

            x0 = x1;
            x1 = x;
        }

        // rn = ax + by
        BigExtendedGcd ret = new BigExtendedGcd();
        // When r1 reaches zero, r0 is the last nonzero remainder, so its coefficients x0 and y0
        // are returned.
        ret.coefficientX = x0;
        ret.coefficientY = y0;
        ret.gcd = r0;

        return ret;
    }

}
