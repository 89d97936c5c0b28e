/*
 * Builds and sends multipart/form-data POST requests by hand over HttpURLConnection. upload opens
 * the connection with a random boundary. writeFormFields then writes one text part per parameter,
 * and writeFileParts streams each file as a binary part. upload then closes the body with the
 * terminating boundary and reads the reply. The same boundary string must reach the Content-Type
 * header and all three writers, or the server cannot split the parts. uploadSingleFile wraps
 * upload for one file under the field name "file" and judges success from the JSON reply's code.
 */
package app.performance;

import android.text.TextUtils;

import app.device2.FileUtils2;
import app.device2.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class HttpUploader {
    public static final String CHARSET = "UTF-8"; //设置编码

    /**
     * Ten seconds expressed in milliseconds; upload narrows it to int for setConnectTimeout.
     */
    public static final long CONNECT_TIMEOUT_MS = 10L * 1000;

    public static final String PREFIX = "--";  // 内容分隔符

    public static final String LINE_END = "\r\n"; //换行符，结束符

    /**
     * 上传单个文件到服务端
     * @param urlPath 上传路径
     * @param params 请求参数
     * @param file 文件
     * @return 数据处理结果，成功为true，失败为false
     */
    public static boolean uploadSingleFile(String urlPath, Map<String, Object> params, File file) {
        // Any throwable, from the request or from JSON parsing, is logged and reported as false
        // rather than propagated.
        try {
            Map<String, File> fileMap = new HashMap<>();
            fileMap.put("file", file);
            String response = upload(urlPath, params, fileMap);
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            JSONObject resultJson = new JSONObject(response);
            // optLong yields 0 when "code" is missing, so only an explicit 10000 counts as
            // success; a non-JSON body throws into the catch and also gives false.
            return resultJson.optLong("code") == 10000;
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
        return false;
    }

    /**
     * 上传文件到服务端
     * @param uploadUrl 上传路径
     * @param params 请求参数
     * @param files 文件列表
     * @return 服务端返回内容，失败时为空字符串
     */
    public static String upload(String uploadUrl, Map<String, Object> params, Map<String, File> files) {
        // A UUID with its dashes removed leaves 32 lowercase hex characters, a string unlikely to
        // occur inside the uploaded data.
        String BOUNDARY = UUID.randomUUID().toString().toLowerCase().replaceAll("-", ""); //边界标识，随机生成
        String PREFIX = "--";  // 内容分隔符
        String LINE_END = "\r\n"; //换行符，结束符

        HttpURLConnection conn = null; //HttpURLConnection对象
        OutputStream out = null;  //输出流
        BufferedReader reader = null;  //输入流
        try {
            URL url = new URL(uploadUrl); //url对象
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true); //设置允许输出
            conn.setDoInput(true); //设置允许输入

            conn.setUseCaches(false); //不使用缓存
            conn.setConnectTimeout((int) CONNECT_TIMEOUT_MS);//设置连接主机超时
            conn.setReadTimeout(60 * 1000);//设置从主机读取数据超时

            //设置请求头参数
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)"); //模拟window端浏览器
            conn.setRequestProperty("Charset", CHARSET);//设置请求编码
            // The server reads the boundary from this header to find where each part starts, so it
            // must match the one written before every part.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY); //设置内容类型及边界
            conn.connect();

            out = new DataOutputStream(conn.getOutputStream()); //获取http输出流

            //写入请求参数类型数据信息
            writeFormFields(params, out, BOUNDARY);

            //写入文件类型数据信息
            writeFileParts(files, out, BOUNDARY);

            //请求结束标志,写完表单属性和文件都是末尾都要拼接--BOUNDARY--\r\n
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            // "--" + boundary + "--" + CRLF marks the final part; without it the multipart body is
            // incomplete.
            out.write(end_data);
            out.flush();

            LogUtils.debug("======================响应体=========================");
            // getResponseCode finishes sending the request and blocks until the server answers;
            // the later calls reuse that result.
            LogUtils.debug("ResponseCode:" + conn.getResponseCode() + ",ResponseMessage:" + conn.getResponseMessage());

            // Any status other than 200 is thrown into the catch below, so the caller gets the
            // same empty string as for a network error.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {//非200视为失败
                InputStream input = conn.getInputStream(); //服务端返回，获得输入流
                reader = new BufferedReader(new InputStreamReader(input, CHARSET));
                String readLine = null;
                StringBuffer responseResult = new StringBuffer();//字符串缓冲
                // readLine strips line breaks, so a multi-line reply comes back as one
                // concatenated string.
                while ((readLine = reader.readLine()) != null) {
                    responseResult.append(readLine);//逐行读取
                }
                LogUtils.debug("返回报文:" + responseResult.toString());
                return responseResult.toString();
            } else {
                throw new Exception("Wrong status code");
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        } finally {
            // Runs on every path, including after the successful return, so the connection and
            // both streams are released each time.
            if(conn != null) conn.disconnect();
            FileUtils2.closeAllLogging(out, reader);
        }
        // The empty string is the failure signal callers test for with TextUtils.isEmpty.
        return "";
    }

    /**
     * 写入form-data表单参数数据
     * 表单属性定义格式，注意一点，属性定义后，有两个\r\n，不注意这个，参数是传不到服务端的
     */
    public static void writeFormFields(Map<String, Object> params, OutputStream out, String BOUNDARY) throws Exception {
        // Each entry becomes a part: boundary line, a disposition naming the key, text headers, a
        // blank line, then the value's string form and CRLF. A null value is appended as the text
        // "null".
        try{
            String PREFIX = "--", LINE_END = "\r\n";  // 内容分隔符
            if (params != null && !params.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    sb.append(PREFIX)
                            .append(BOUNDARY)
                            .append(LINE_END)
                            .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END)
                            .append("Content-Type: text/plain; charset=utf-8").append(LINE_END)
                            .append("Content-Transfer-Encoding: 8bit").append(LINE_END)
                            .append(LINE_END)
                            .append(entry.getValue())
                            .append(LINE_END);
                }
                out.write(sb.toString().getBytes());
                out.flush();
                LogUtils.debug("请求参数部分:\n" + sb.toString());
            } else {
                LogUtils.debug("请求参数部分:\n" + "空");
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            // The error is logged here and rethrown wrapped, so upload's catch logs it a second
            // time and returns the empty string.
            throw new Exception(e);
        }
    }

    /**
     * 写入类似于文件类型数据信息
     * 二进制数据写入格式
     */
    public static void writeFileParts(Map<String, File> files, OutputStream out, String BOUNDARY) throws Exception {
        // Declared outside the try so the finally block can close it.
        InputStream in = null;
        try{
            int bytes = 0;
            String PREFIX = "--";  // 内容分隔符
            String LINE_END = "\r\n";  // 换行符
            // One 1 MiB buffer is reused for every file, so large files are copied in chunks
            // rather than loaded whole.
            byte[] bufferOut = new byte[1024*1024];
            if (files != null && !files.isEmpty()) {
                String log = "请求上传文件部分:\n";
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX)
                            .append(BOUNDARY).
                            append(LINE_END)
                            .append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue().getName() + "\"").append(LINE_END)
                            .append("Content-Type:").append("application/octet-stream;charset=" + "UTF-8").append(LINE_END)
                            .append("Content-Transfer-Encoding: 8bit").append(LINE_END)
                            .append(LINE_END);
                    out.write(sb.toString().getBytes());//发送文件部分头信息

                    in = new FileInputStream(entry.getValue());
                    // read returns -1 at end of file; otherwise bytes holds how much of the buffer
                    // is valid for this chunk.
                    while ((bytes = in.read(bufferOut)) != -1) {
                        out.write(bufferOut, 0, bytes);
                    }

                    // The CRLF ends the file's content so the next boundary line starts on its own
                    // line.
                    byte[] end_data = (LINE_END).getBytes();
                    out.write(end_data);
                    out.flush();
                    log += sb.toString();
                }
                LogUtils.debug(log);
            } else {
                LogUtils.debug("请求上传文件部分:\n" + "空");
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            // As with form fields, the error is logged and rethrown for upload to handle.
            throw new Exception(e);
        } finally {
            FileUtils2.closeAllLogging(in);
        }
    }

}
