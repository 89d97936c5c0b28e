/*
 * Builds a URL-encoded form body from any object by reflection: each declared field whose matching
 * getter exists and returns non-null becomes one form entry. ArrayList values are sent as JSON
 * under name[], Map values as a JSON object string, and everything else through String.valueOf.
 */
package converter;

import com.google.gson.Gson;

import retrofit2.Converter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class FormRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public final Gson gson;

    public FormRequestBodyConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public RequestBody convert(@NotNull T value) {
        FormBody.Builder builder = new FormBody.Builder();
        try {
            // Only fields declared on the value's own class are read, and the getter must be
            // declared there too; inherited fields and getters are left out.
            Field[] fields = value.getClass().getDeclaredFields();
            for(Field field : fields){
                try {
                field.setAccessible(true);
                String fieldName;
                fieldName = field.getName();
                // Example: a field named token gives getToken, and momoId gives getMomoId.
                String getMethodName = "get"+fieldName.substring(0,1).toUpperCase()+fieldName.substring(1);
                // A field with no matching getter throws here. The catch below skips only that
                // field, so the fields after it are still added.
                Method method = value.getClass().getDeclaredMethod(getMethodName);
                Object fieldValue = method.invoke(value);
                if(fieldValue == null){
                    continue;
                }
                if(fieldValue instanceof ArrayList){
                    // Example: an ArrayList holding "a" and "b" in a field tags is added as tags[]
                    // with the value ["a","b"].
                    builder.add(fieldName+"[]",gson.toJson(fieldValue));
                }else if(fieldValue instanceof Map){
                    JSONObject object = new JSONObject();
                    // Keys must be Strings; a non-String key fails with a ClassCastException in
                    // the loop, and the inner catch then drops only this field.
                    Map<String,Object> map = (Map<String,Object>)fieldValue;
                    for(String k :map.keySet()) {
                        object.put(k, map.get(k));
                    }
                    builder.add(fieldName,String.valueOf(object));
                }else{
                    builder.add(fieldName,String.valueOf(fieldValue));
                }
                }catch (Exception ignore){}
            }
        }catch (Exception ignore){}
        // Any failure leaves the entries added so far in place, so the result can be a partial or
        // empty form body.
        return builder.build();
    }
}
