/*
 * Pluggable logging sink with one tag-and-message method per level, plus one for throwables.
 */
package apm.config;

public interface Logger {

  void v(String tag, String message);

  void d(String tag, String message);

  void i(String tag, String message);

  void w(String tag, String message);

  void e(String tag, String message);

  void printError(String tag, Throwable throwable);
}
