/*
 * Holds one shared HttpRequester for the process. getInstance creates the holder on first use.
 * setRequester must run before getRequester, which throws IllegalArgumentException until a
 * requester is set.
 */
package app.http2;

public class RequesterHolder {

  public static RequesterHolder instance;
  public HttpRequester requester;

  public static RequesterHolder getInstance() {
    if (instance == null) {
      instance = new RequesterHolder();
    }

    return instance;
  }

  public HttpRequester getRequester() {
    HttpRequester requester = this.requester;
    if (requester == null) {
      throw new IllegalArgumentException("请初始化IHttpRequester");
    }

    return requester;
  }

  public void setRequester(HttpRequester requester) {
    this.requester = requester;
  }
}
