/*
 * Deserializes a Retrofit response body into an object with the given adapter and requires that
 * the whole document be read.
 */
package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义响应参数的转换器，将json响应反序列化为对象。
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Reads from the body's character stream. Any content after the first JSON value causes an
     * exception instead of being ignored. The body is closed in the finally block on both success
     * and failure.
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            //如果此处获取的token不是END_DOCUMENT，就说明没有完全读完
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
