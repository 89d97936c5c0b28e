/*
 * Sends a local file to a URL as a multipart form, with a "type" field and an "image" part whose
 * filename is SecurityUtils.md5 of the file's name, through NetLib's FileUploadApi.uploadFile. The
 * void methods build an RxJava chain that checks the file exists, optionally decodes, validates
 * and compresses it, builds the parts and uploads; the chain runs on Schedulers.io() and delivers
 * to the caller's observer on the Android main thread. The methods returning Observable<String> do
 * their checks and compression at once on the calling thread and hand back the upload Observable
 * without subscribing to it. Failures reach callers either through onError or, via errorResult, as
 * a JSON entity with ec -1 emitted as a normal value. The one-line wrappers only fix the type to
 * "AVATOR" or "AUDIO".
 */
package app.upload;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.talvetra.biz.util.AppDirUtils;
import com.talvetra.biz.util.SecurityUtils;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;
import com.talvetra.mdp.netlib.exception.HttpBaseException;
import com.talvetra.mdp.netlib.upload.FileUploadApi;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.netlib.NetLib;

import io.reactivex.observers.DisposableObserver;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.FileUtils;
import util.ImageUtils;

import io.reactivex.functions.Function;

public class FileUploader {

    /**
     * Passed to ImageUtils.decodeBitmap as both bounds and to ImageUtils.compressImage as its size
     * limit; its unit is whatever those helpers define, and every compressing path here shares it.
     */
    public static final int MAX_SIZE = 800;

    /**
     * Goes through uploadAndParse, so the observer gets the server's String response already
     * parsed by Gson into clazz.
     */
    public static <T> void uploadAvatar(String url,String path, final Class<T> clazz, DisposableObserver<T>
            baseHttpObserver) {
        uploadAndParse("AVATOR",url,path, clazz, baseHttpObserver);
    }

    // 上传类型固定为 AVATOR，type 参数不参与请求
    public static <T> void uploadAndParse(String type,String url,final String path, final Class<T> clazz, DisposableObserver<T>
            baseHttpObserver) {
        // The file check runs lazily at subscription on the io thread, not when this method is
        // called; a missing file ends the chain with IllegalArgumentException at onError, and the
        // server is never contacted. The lambda reads the captured path rather than its argument,
        // which holds the same value.
        Observable.just(path).map(new Function<String, File>() {
            @Override
            public File apply(String p) throws Exception {
                File file = new File(path);
                if (file.exists()) {
                    return file;
                } else {
                    throw new IllegalArgumentException("file not find");
                }
            }
        }).flatMap(new Function<File, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(File file) throws Exception {
                // OkHttp's file body reads the file only when the request is written, so the file
                // must still exist at that point; it is declared as application/octet-stream.
                RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse("application/octet-stream"));
                // Only the parts list leaves here; the MultipartBody is built just to create them,
                // and uploadFile receives them in this order: "type" first, then "image".
                List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart
                        ("type","AVATOR")
                        .addFormDataPart("image",
                                SecurityUtils.md5(file.getName()), requestBody).build()
                        .parts();
                return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
            }
        }).map(new Function<String, T>() {
            @Override
            public T apply(String response) throws Exception {
                // A response that is not valid JSON for clazz makes Gson throw, and an empty
                // response makes Gson return null, which RxJava's map rejects with a
                // NullPointerException; either way the observer gets onError.
                return new Gson().fromJson(response, clazz);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseHttpObserver);
    }


    /**
     * Same existence check and multipart build as uploadAndParse, but sends the caller's type and
     * passes the raw response String to the observer unparsed, subscribed on io and observed on
     * the main thread.
     */
    public static <T> void uploadRaw(String type,String url,final String path, DisposableObserver<String>
            baseHttpObserver) {
        Observable.just(path).map(new Function<String, File>() {
            @Override
            public File apply(String p) throws Exception {
                File file = new File(path);
                if (file.exists()) {
                    return file;
                } else {
                    throw new IllegalArgumentException("file not find");
                }
            }
        }).flatMap(new Function<File, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(File file) throws Exception {
                RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse("application/octet-stream"));
                List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart
                        ("type",type)
                        .addFormDataPart("image",
                                SecurityUtils.md5(file.getName()), requestBody).build()
                        .parts();
                return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseHttpObserver);
    }

    /**
     * uploadRaw with the type fixed to "AVATOR".
     */
    public static <T> void uploadRawAvatar(String url,final String path, DisposableObserver<String>
            baseHttpObserver) {
        uploadRaw("AVATOR",url,path,baseHttpObserver);
    }


    /**
     * Like uploadRaw, but the file body is wrapped in a ProgressRequestBody so listener receives
     * running byte counts while OkHttp writes the request.
     */
    public static void uploadWithProgress(String type,String url,final String path, DisposableObserver<String>
            baseHttpObserver,final ProgressListener listener) {
        Observable.just(path).map(new Function<String, File>() {
            @Override
            public File apply(String p) throws Exception {
                File file = new File(path);
                if (file.exists()) {
                    return file;
                } else {
                    throw new IllegalArgumentException("file not find");
                }
            }
        }).flatMap(new Function<File, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(File file) throws Exception {
                RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse
                        ("application/octet-stream"));
                // The progress callbacks come from inside the body write, not through the Rx
                // chain, so observeOn(mainThread) does not move them to the main thread; a null
                // listener is allowed because ProgressSink skips the call.
                requestBody= ProgressRequestBody.wrap(requestBody,listener);
                List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart
                        ("type",type)
                        .addFormDataPart("image",
                                SecurityUtils.md5(file.getName()), requestBody).build()
                        .parts();
                return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseHttpObserver);
    }

    /**
     * uploadWithProgress with the type fixed to "AUDIO".
     */
    public static void uploadAudioWithProgress(String url, final String path, DisposableObserver<String>
            baseHttpObserver,final ProgressListener listener){
        uploadWithProgress("AUDIO",url,path,baseHttpObserver,listener);
    }

    /**
     * Adds two steps before the progress upload of uploadWithProgress: decode the image to prove
     * it is readable and passes NetLib.isBitmapValid, then compress it and upload the compressed
     * file. After a response arrives the cached image is deleted, and every event is forwarded to
     * baseHttpObserver, which may be null.
     */
    public static void compressAndUploadImage(String type, String url, final String path,
                                              final DisposableObserver<String>
            baseHttpObserver, final ProgressListener listener){
        Observable.just(path).map(new Function<String, File>() {
            @Override
            public File apply(String p) throws Exception {
                File file = new File(path);
                if (file.exists()) {
                    return file;
                } else {
                    throw new IllegalArgumentException("file not find");
                }
            }
        }).map(new Function<File, File>() {
            @Override
            public File apply(File file) throws Exception {
                // The bitmap, decoded from the original path within MAX_SIZE by MAX_SIZE, serves
                // only these two checks; both failures throw HttpBaseException with code -1 and
                // end the chain in onError before any upload starts.
                Bitmap bitmap = ImageUtils.decodeBitmap(path, MAX_SIZE, MAX_SIZE);
                if (bitmap == null) {
                    throw new HttpBaseException("读取失败",-1);
                }
                if (!NetLib.isBitmapValid(bitmap)) {
                    throw new HttpBaseException("图片违规",-1);
                }
                // The reassigned file is what gets uploaded, so the "image" filename is the md5 of
                // the compressed file's name, not of the original's.
                file =  ImageUtils.compressImage(file.getAbsolutePath(), MAX_SIZE);
                return file;

            }
        }).flatMap(new Function<File, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(File file) throws Exception {
                RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse
                        ("application/octet-stream"));
                requestBody= ProgressRequestBody.wrap(requestBody,listener);
                List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart
                        ("type",type)
                        .addFormDataPart("image",
                                SecurityUtils.md5(file.getName()), requestBody).build()
                        .parts();
                return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
            }
        }).map(new Function<String, String>() {
            // This map runs only on a successful response, so if decoding, validation, compression
            // or the upload fails, the cached file is not deleted here. It deletes the file named
            // like the original inside AppDirUtils.getCatchImage() and passes the response on
            // unchanged.
            @Override
            public String apply(String s) throws Exception {
                // 删除压缩时生成的缓存图片
                FileUtils.safeDeleteRecursively(new File(AppDirUtils.getCatchImage(),new File(path).getName()));
                return s;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>(){
            // DisposableObserver calls onStart once on subscription; passing this inner observer
            // to baseHttpObserver.onSubscribe makes it the caller's Disposable, so disposing
            // baseHttpObserver also disposes the upload chain.
            @Override
            protected void onStart() {
                if(baseHttpObserver!=null){
                    baseHttpObserver.onSubscribe(this);
                }
            }

            // Each callback forwards its event unchanged and does nothing when baseHttpObserver is
            // null, so the upload still runs without an observer but its result is dropped.
            @Override
            public void onNext(String file) {
                if(baseHttpObserver!=null){
                    baseHttpObserver.onNext(file);
                }
            }

            @Override
            public void onComplete() {
                if(baseHttpObserver!=null){
                    baseHttpObserver.onComplete();
                }
            }

        // Errors from every step arrive here on the main thread, including
        // IllegalArgumentException for a missing file and HttpBaseException from the bitmap
        // checks.
        @Override
        public void onError(Throwable t) {
                if(baseHttpObserver!=null){
                        baseHttpObserver.onError(t);
            }
        }


        });
    }

    /**
     * compressAndUploadImage with the type fixed to "AVATOR".
     */
    public static void compressAndUploadAvatar( String url, final String path,
                                              final DisposableObserver<String>
            baseHttpObserver, final ProgressListener listener){
        compressAndUploadImage("AVATOR",url,path,baseHttpObserver,listener);
    }

    /**
     * Works synchronously on the calling thread and, on success, returns the upload Observable
     * unsubscribed, always with type "AVATOR". A missing file is reported as a normal value, the
     * JSON of an entity with ec -1 and em "file not find:" plus the path, while a failed
     * compression is reported through onError.
     */
    public static Observable<String> uploadCompressedImage(String url, String path) {
        File imageFile = new File(path);

        ApiResponseNonDataWareEntity entity = new ApiResponseNonDataWareEntity();
        if (!imageFile.exists()) {
            entity.setEc(-1);
            entity.setEm("file not find:"+path);
            return Observable.just(toJson4(entity));
        }
        File file = null;
        // An IOException from compression is only printed; file then stays null, and the null
        // check below turns it into an IllegalArgumentException error, the same outcome as
        // compressImage returning null.
        try {
            file = ImageUtils.compressImage(imageFile.getAbsolutePath(), MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file == null) {
            return Observable.error(new IllegalArgumentException("file IOException"));
        }
        // Unlike the chain-based methods, the file body here and in the two upload methods below
        // is declared as multipart/form-data rather than application/octet-stream.
        RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse("multipart/form-data"));
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type",
                "AVATOR")
                .addFormDataPart("image",
                        SecurityUtils.md5(file.getName()), requestBody).build().parts();
        return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
    }

    /**
     * uploadImageWithType with the type fixed to "AVATOR".
     */
    public static Observable<String> uploadAvatarImage(String url,String path) {
        return  uploadImageWithType("AVATOR",url,path);
    }

    /**
     * Same steps as uploadCompressedImage but with the caller's type, and every failure found
     * while building, including a missing file and a failed compression, comes back through
     * errorResult as an ec -1 value rather than through onError.
     */
    public static Observable<String> uploadImageWithType(String type,String url,String path) {
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            return errorResult("file not find");
        }
        File file = null;
        try {
            file = ImageUtils.compressImage(imageFile.getAbsolutePath(), MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file == null) {
            return errorResult("file io exception");
        }
        RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse("multipart/form-data"));
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type",
                type)
                .addFormDataPart("image",
                        SecurityUtils.md5(file.getName()), requestBody).build().parts();
        try {
            // The catch covers only exceptions thrown while getting the service or creating the
            // Observable; failures of the request itself come later through the returned
            // Observable's onError. A throwable without a message gives an entity whose em is
            // null.
            return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
        }catch (Throwable throwable){
            return errorResult(throwable.getMessage());
        }
    }

    /**
     * Parses with a new Gson on each call; as with Gson generally, null input gives null and
     * malformed JSON throws JsonSyntaxException.
     */
    public static <T> T fromJson3(String json, Class<T> t) {
        return new Gson().fromJson(json, t);
    }


    /**
     * Turns a failure into a success-shaped result: one emission of the JSON for an entity with ec
     * -1 and em err, then completion. Subscribers must check ec to tell it apart from a server
     * response. onTerminateDetach drops the references between upstream and downstream once it
     * terminates or is disposed.
     */
    public static Observable<String> errorResult(String err) {
        ApiResponseNonDataWareEntity entity = new ApiResponseNonDataWareEntity();
        entity.setEc(-1);
        entity.setEm(err);
        return Observable.just(toJson4(entity)).onTerminateDetach();
    }

    /**
     * Serialises any object with a new Gson; errorResult and uploadCompressedImage use it to build
     * their error JSON.
     */
    public static String toJson4(Object t) {
        return new Gson().toJson(t);
    }

    /**
     * uploadFileNoCompress with the type fixed to "AVATOR".
     */
    public static Observable<String> uploadAvatarFile(String url, String path) {
        return uploadFileNoCompress("AVATOR",url,path);
    }

    /**
     * Uploads the file as it is, without decoding or compressing; a missing file comes back as
     * Observable.error, unlike uploadImageWithType, which reports it as an ec -1 value. The
     * "image" filename is the md5 of the original file name.
     */
    public static Observable<String>uploadFileNoCompress(String type,String url,String path){
        File file = new File(path);
        if(!file.exists()){
            return Observable.error(new IllegalArgumentException("file not find"));
        }
        RequestBody requestBody = RequestBody.create(file, okhttp3.MediaType.parse("multipart/form-data"));
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("type", type)
                .addFormDataPart("image", SecurityUtils.md5(file.getName()), requestBody).build().parts();
        return NetLib.getService(FileUploadApi.class).uploadFile(url,parts);
    }

}
