/*
 * A single mutable static flag, false until code sets it, read process-wide.
 */
package app.model;

/**
 * Network setting: whether hosts are resolved through the HTTP DNS resolver instead of the system's.
 */
public class ApiPath {
    public static boolean useCustomDns;
}
