/*
 * Abstraction over a platform that exposes only its name as a string.
 */
package platform;

public interface PlatformInfo {

    String getName();

}
