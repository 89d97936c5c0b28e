package app.config4;

/**
 * 预留常量
 */

public final class ReservedConstants {
}
