/*
 * Wraps one native Queen engine handle and forwards texture, buffer and parameter calls to JNI
 * methods. The constructor checks that the native library loaded, fills in a default cache path
 * and creates the handle with nInit. A zero handle makes the constructor throw. Most public calls
 * check that the handle is nonzero and throw IllegalStateException when it is not. The engine
 * keeps one Texture2D for its generated output, reinitialises it on each autoGenOutTexture call
 * and frees it before the handle in release.
 */
package com.aliyun.android.libqueen.aiobasic;

import android.content.Context;

import androidx.annotation.Keep;

import com.aliyun.android.libqueen.aio.QueenConfig;
import com.aliyun.android.libqueen.aiobasic.helper.ContextManager;

@Keep
public class QueenEngine {
    private static final String TAG = "QueenEngineAIO";

    /**
     * Read once when the class is initialised, which also runs the library load in
     * QueenNativeLoader's static block.
     */
    static private boolean sLibraryLoaded = QueenNativeLoader.isLoaded();

    /**
     * Native engine handle; 0 means it was never created or has already been released, and
     * initialized tests exactly that.
     */
    private long mEnginePtr;
    /**
     * A single output wrapper reused across autoGenOutTexture calls; it is the same object that is
     * handed back to callers.
     */
    private Texture2D mOutTexture = null;
    private Context mContext;

    /**
     * The shorter overloads fill in defaults of clipIfNeed false and defaultMode 0.
     */
    public void enableBeautyType(int beautyType, boolean enable) {
        enableBeautyType(beautyType, enable, false);
    }

    public void enableBeautyType(int beautyType, boolean enable, int defaultMode) {
        enableBeautyType(beautyType, enable, false, defaultMode);
    }

    public void enableBeautyType(int beautyType, boolean enable, boolean clipIfNeed) {
        enableBeautyType(beautyType, enable, clipIfNeed, 0);
    }

    /**
     * enable beauty
     */
    public void enableBeautyType(int beautyType,
                                 boolean enable,
                                 boolean clipIfNeed,
                                 int defaultMode) {
        checkEngineState();
        nEnableBeautyType(mEnginePtr, beautyType, enable, clipIfNeed, defaultMode);
    }

    public QueenEngine(Context ctx, QueenConfig config) throws Exception {
        init(ctx, config);
    }

    /**
     * Guards the native calls so that a zero handle, left by release or a failed init, is never
     * passed to JNI.
     */
    private void checkEngineState() {
        if (!initialized()) {
            throw new IllegalStateException("queen engine is illegal state");
        }
    }

    /**
     * init queen engine
     */
    private void init(Context ctx, QueenConfig config) throws Exception {

        // There are two distinct failures: the library did not load, or nInit returned 0. Both
        // reach the caller as a checked Exception.
        if (!isLibraryLoaded()) {
            throw new Exception("queen engine load library failure");
        }

        initInner(ctx, config);

        if (!initialized()) {
            throw new Exception("queen engine initialize failure");
        }
    }

    private void initInner(Context ctx, QueenConfig config) {
        if (!isLibraryLoaded()) {
            return;
        }

        // Keeps the application context, while ContextManager receives ctx exactly as it was
        // given.
        mContext = ctx.getApplicationContext();
        ContextManager.setContext(ctx);

        // The default is written into the caller's config object, so that config carries the cache
        // path afterwards.
        if (config.cachePath == null) {
            config.cachePath = mContext.getCacheDir().getPath();
        }

        mEnginePtr = nInit(mContext, config);
    }

    private boolean initialized() {
        return mEnginePtr != 0;
    }


    private static boolean isLibraryLoaded() {
        return sLibraryLoaded;
    }

    /**
     * generate a texture in which filter result is stored
     *
     * @return the texture stored filter result
     */
    public Texture2D autoGenOutTexture(boolean isOES) {
        checkEngineState();

        int textureId = nAutoGenOutTexture(mEnginePtr, isOES);

        // A non-positive id means the native side made no texture; the existing wrapper is left
        // untouched and null is returned.
        if (textureId <= 0) {
            return null;
        }

        if (mOutTexture == null) {
            mOutTexture = new Texture2D(mEnginePtr);
        }

        // size[0] and size[1] are passed in that order for 2D and swapped for OES; for example,
        // {720, 1280} becomes width 1280 and height 720.
        int[] size = new int[2];
        nGetOutSize(mEnginePtr, size);

        if (isOES) {
            mOutTexture.initTexture(textureId, size[1], size[0], false);
        } else {
            mOutTexture.initTexture(textureId, size[0], size[1], false);
        }

        return mOutTexture;
    }


    /**
     * enable debug log
     */
    public void enableDebugLog() {
        checkEngineState();
        setLogDebug(mEnginePtr, true);
    }


    /**
     * Get autoGen texture id
     *
     * @return texture id
     */
    public int getAutoGenOutTextureId() {
        return nGetOutTextureId(mEnginePtr);
    }

    /**
     * A thin pass-through to native buffer processing that returns the native result code.
     */
    public int processBufferData(byte[] inBuf,
                                 byte[] outRgba,
                                 int format,
                                 int width,
                                 int height,
                                 int stride,
                                 int angle,
                                 int isMirror,
                                 int mode) {
        checkEngineState();
        return nProcessBufferData(mEnginePtr, inBuf, outRgba, format, width, height, stride, angle, isMirror, mode);
    }

    /**
     * release queen
     */
    public synchronized void release() {
        // Frees only when a handle exists and then zeroes it, so repeated calls do nothing. It is
        // synchronized so that concurrent release calls free the handle only once.
        if (initialized()) {
            // The output texture's native handle was created against this engine, so it is
            // released before nRelease.
            if (null != mOutTexture) {
                mOutTexture.release();
                mOutTexture = null;
            }

            nRelease(mEnginePtr);
            mEnginePtr = 0;
        }
    }


    /**
     * GL state is reset before every render.
     */
    public int render() {
        checkEngineState();
        resetAllGLState();
        return nRender(mEnginePtr);
    }

    public int renderTexture(float[] textureMatrix) {
        checkEngineState();
        resetAllGLState();
        // The matrix is pushed before the render so that it applies to this frame.
        nUpdateOesTextureMatrix(mEnginePtr, textureMatrix);
        return nRender(mEnginePtr);
    }

    public void resetAllGLState() {
        checkEngineState();
        nResetAllGLState(mEnginePtr);
    }

    /**
     * Sets one numeric beauty parameter, chosen by key, on the native engine.
     */
    public void setBeautyParam(int key, float value) {
        checkEngineState();
        nSetBeautyParams(mEnginePtr, key, value);
    }

    public void setInputTexture(int texId, int width, int height, boolean isOES) {
        checkEngineState();
        new StringBuilder().append(mEnginePtr).append(" setInputTexture [textureId: ").append(texId).append(", width: ")
                .append(width).append(", height: ").append(height).append(", isOES: ").append(isOES).append(", thread_id: ")
                .append(Thread.currentThread().getId()).append("]");
        nSetInputTexture(mEnginePtr, texId, width, height, isOES);
    }

    public void setScreenViewport(int x, int y, int width, int height) {
        checkEngineState();
        nSetScreenViewport(mEnginePtr, x, y, width, height);
    }

    public void updateOutTexture(int texId, int width, int height, boolean isOES) {
        checkEngineState();
        nUpdateOutTexture(mEnginePtr, texId, width, height, isOES);
    }

    /**
     * Returns the native engine handle, or 0 on failure.
     */
    private native long nInit(Context ctx, QueenConfig config);


    private native int nAutoGenOutTexture(long nativePtr, boolean isOES);


    private native void setLogDebug(long nativePtr, boolean enable);


    private native int nGetOutTextureId(long nativePtr);

    private native int nProcessBufferData(long protr,
                                          byte[] inBuffer,
                                          byte[] outRgba,
                                          int format,
                                          int originWidth,
                                          int originHeight,
                                          int originStride,
                                          int angle,
                                          int flipLR,
                                          int cameraPosition);

    private native void nRelease(long nativePtr);


    private native int nRender(long nativePtr);

    private native void nResetAllGLState(long nativePtr);

    private native void nSetBeautyParams(long nativePtr, int key, float value);

    private native void nSetInputFlip(long nativePtr, int flip);

    private native void nSetInputTexture(long nativePtr, int textureId, int width, int height, boolean isOES);

    private native void nSetScreenViewport(long nativePtr, int x, int y, int w, int h);

    /**
     * 更新OES外部传入纹理的矩阵
     */
    private native void nUpdateOesTextureMatrix(long nativePtr, float[] matrix);

    private native void nUpdateInputTextureId(long nativePtr, int textureId);

    private native void nUpdateOutTexture(long nativePtr, int textureId, int width, int height, boolean isOES);

    private native void nGetOutSize(long nativePtr, int[] size);

    private native void nEnableBeautyType(long nativePtr, int beautyType, boolean enable, boolean clipIfNeed, int defaultMode);
}
