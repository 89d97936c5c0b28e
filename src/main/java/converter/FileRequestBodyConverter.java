/*
 * Turns a File parameter into a request body whose content is the file's bytes, tagged with a
 * fixed media type string.
 */
package converter;

import retrofit2.Converter;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class FileRequestBodyConverter implements Converter<File, RequestBody> {

    @Override
    public RequestBody convert(File value) throws IOException {
        return RequestBody.create(value,MediaType.parse("application/otcet-stream"));
    }
}
