/*
 * Reads the whole response body as a string, returns it unchanged when the target type is String,
 * and otherwise parses it with Gson into the target type. A parsed object that is an
 * ApiResponseNonDataWareEntity has its code and message passed to the callback when one is set, or
 * else to ResponseCodeChecker when the code is neither 200 nor 0.
 */
package converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;

import app.net2.ApiErrorCallback;
import app.net2.ResponseCodeChecker;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final String responseKey = "response";
    public static final int errorCode = 4000;
    public Gson gson;
    public Type type;
    public final ApiErrorCallback callback;

    public GsonResponseBodyConverter(Gson gson, Type type, ApiErrorCallback callback) {
        this.gson = gson;
        this.type = type;
        this.callback = callback;
    }

    public static String unescapeUnicode(String str){
        Pattern pattern  = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2),16);
            str = str.replace(matcher.group(1),ch + "");
        }
        return str;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read fully into memory here and cannot be read a second time.
        String response = value.string();
        if (TextUtils.isEmpty(response)){
            // An empty body yields null before any parsing, for every target type including
            // String.
            return null;
        }
        T o = null;
        if(type == String.class) {
            o = (T) response;
        }else {
            try {
                o = gson.fromJson(response, type);
            } catch (JsonSyntaxException e) {
                StringBuilder sb = new StringBuilder();
                sb.append(e.getMessage());
                sb.append("");
                e.printStackTrace();
            }
        }
        if(o != null && o instanceof ApiResponseNonDataWareEntity) {
            ApiResponseNonDataWareEntity apiResponseNonDataWareEntity = ((ApiResponseNonDataWareEntity) o);
            // With a callback set, it receives the code, message and raw text of every parsed
            // entity, success codes included; the 200 and 0 filter applies only to the fallback
            // path.
            if (callback != null) {
                callback.onApiError(apiResponseNonDataWareEntity.getEc(),apiResponseNonDataWareEntity.getEm(),response);
            } else {
                // Example: ec 200 or 0 skips the checker, while ec 401 passes 401 and the message
                // to it.
                if (apiResponseNonDataWareEntity.getEc() != 200 && apiResponseNonDataWareEntity.getEc() != 0) {
                    ResponseCodeChecker.checkResponseCode(apiResponseNonDataWareEntity.getEc(), apiResponseNonDataWareEntity.getEm());
                }
            }
        }
        return o;
    }
}
