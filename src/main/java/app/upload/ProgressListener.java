package app.upload;

/**请求上传的进度监听
 */
public interface ProgressListener {

  /**
   * @param bytesWritten 已经上传的字节长度
   * @param contentLength 全部的字节长度
   */
  void onProgress(long bytesWritten, long contentLength);

}
