/*
 * Adapts the native Queen engine to QueenBeautyInterface for both texture frames and byte-buffer
 * frames. Each processing call first pushes the stored beauty parameters into the engine. It then
 * either renders the input texture into an output texture made by the engine, or hands the buffers
 * to processBufferData. The input binding and output texture are rebuilt only when the input id or
 * size changes, and that state is cached in the mLast fields. The caller's framebuffer binding and
 * viewport are saved before each frame and restored after it. One init overload must succeed
 * before any processing call, and release clears the engine, the output texture and the cache.
 */
package com.aliyun.android.libqueen.aiobasic;

import android.content.Context;
import android.opengl.GLES20;

import androidx.annotation.Keep;

import com.aliyun.android.libqueen.aio.QueenBeautyInterface;
import com.aliyun.android.libqueen.aio.QueenConfig;

import java.nio.IntBuffer;

import params.ApiPath;
import params.BaseChatViewHolder;

/**
 * effector 4 AIO
 */
@Keep
public class QueenEffectorBasic4AIO implements QueenBeautyInterface {


    /**
     * Column-major 4x4 identity, used as the OES texture transform when the caller passes no
     * matrix.
     */
    private final float[] IDENTITY_MATRIX = {1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,};

    /**
     * Null until an init overload succeeds, and set back to null by release; a failed construction
     * only prints its exception, so this can still be null after init.
     */
    private QueenEngine mQueenEngine;
    /**
     * Set by setBeautyParams and applied to the engine at the start of every frame; while it is
     * null, the engine keeps whatever parameters it already has.
     */
    private BaseChatViewHolder mIParamsHolder;

    /**
     * Input id, width and height from the last rebuild, with width and height taken after the OES
     * swap. A change in any of them makes updateInputTextureIfNeed bind the new input and make a
     * new output texture. All three are zeroed by release, which forces a rebuild.
     */
    private int mLastInputTextureId;
    private int mLastInputW;
    private int mLastInputH;
    /**
     * This is the same Texture2D object the engine holds as its own output texture, and its id is
     * what a successful render returns.
     */
    private Texture2D mOutTexture2D;

    @Override
    public void init(Context ctx) {
        // Zero means no shared GL context, because only a positive value turns on withContext.
        init(ctx, 0L);
    }

    @Override
    public void init(Context ctx, long eglContext) {
        try {
            QueenConfig config = new QueenConfig();
            // A zero or negative handle leaves the default config, so the engine is created
            // without a shared GL context.
            if (eglContext > 0) {
                config.shareGlContext = eglContext;
                config.withContext = true;
            }
            mQueenEngine = new QueenEngine(ctx, config);
        } catch (Exception e) {
            // Construction failures, such as a library that did not load or a native init that
            // returned 0, are printed and swallowed, leaving mQueenEngine null.
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context ctx, QueenConfig config) {
        try {
            // The config is passed on as given; the engine fills in cachePath itself when it is
            // null.
            mQueenEngine = new QueenEngine(ctx, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableDebugMode() {
        if (mQueenEngine != null) {
            mQueenEngine.enableDebugLog();
        }
    }

    @Override
    public void setBeautyParams(BaseChatViewHolder param) {
        mIParamsHolder = param;
    }


    @Override
    public int onProcessTexture(int inputTextureId,
                                boolean isOES,
                                float[] textureMatrix,
                                int width,
                                int height,
                                int rotation,
                                int flipx,
                                int flipy) {
        // save the old state
        int[] oldFrameBuffer = new int[1];
        // The engine's render binds its own framebuffer and viewport, so the caller's binding and
        // viewport are read here and written back before returning.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(oldFrameBuffer));
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);

        int result = processTexture(inputTextureId, isOES, textureMatrix, width, height, rotation, flipx, flipy);

        // restore the old state
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFrameBuffer[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        return result;
    }

    @Override
    public int onProcessTextureAndBuffer(int inputTex,
                                         boolean isOES,
                                         float[] textureMatrix,
                                         int width,              /* texture process width */
                                         int height,             /* texture process height */
                                         int rotation,
                                         int flipx,
                                         int flipy,
                                         byte[] outRGBA8888Data,
                                         @ApiPath int mode) {
        return onProcessTexture(inputTex, isOES, textureMatrix, width, height, rotation, flipx, flipy);
    }

    @Override
    public int onProcessBuffer(byte[] inputBuffer,
                               @ApiPath int pixelFormat,
                               byte[] outRgbaBuffer,
                               int width,               /* buffer width */
                               int height,              /* buffer height */
                               int rotation,
                               int flipX,
                               int flipY) {
        // save the old state
        int[] oldFrameBuffer = new int[1];
        // The same save-and-restore as the texture path, so buffer processing also leaves the
        // caller's framebuffer binding and viewport as they were.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(oldFrameBuffer));
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);

        // Parameters are reapplied on every call, so changes made on the holder take effect on the
        // next frame.
        if (null != mIParamsHolder) {
            mIParamsHolder.applyTo(mQueenEngine);
        }

        // For example, pixelFormat 2 is passed as 2, while 3 is sent as 1.
        int qMode = getQueenFormat(pixelFormat);
        // Stride is passed as 0, and rotation, flipX and flipY fill the angle, isMirror and mode
        // slots in that order; the engine's result code is returned unchanged.
        int ret = mQueenEngine.processBufferData(inputBuffer, outRgbaBuffer, qMode, width, height, 0, rotation, flipX, flipY);

        // restore the old state
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFrameBuffer[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);

        return ret;
    }

    @Override
    public int onProcessBuffer(byte[] inputBuffer,
                               @ApiPath int pixelFormat,
                               byte[] outRgbaBuffer,
                               int width,
                               int height) {
        // The short form means no rotation and no flip, so rotation, flipX and flipY are all 0.
        return onProcessBuffer(inputBuffer, pixelFormat, outRgbaBuffer, width, height, 0, 0, 0);
    }


    @Override
    public void release() {
        // Engine release already frees the Texture2D that it shares with mOutTexture2D, so the
        // second release below finds no native handle left to free.
        if (mQueenEngine != null) {
            mQueenEngine.release();
            mQueenEngine = null;
        }
        if (mOutTexture2D != null) {
            mOutTexture2D.release();
            mOutTexture2D = null;
        }
        // Zeroing the cache makes the first texture frame after a later init rebuild the input and
        // output bindings.
        mLastInputTextureId = 0;
        mLastInputW = 0;
        mLastInputH = 0;
    }

    /**
     * Maps the caller's pixel format to the engine's format code; 0, 1, 2 and 4 map to themselves.
     */
    private int getQueenFormat(@ApiPath int pixelFormat) {
        // unknown formats fall back to 1
        int qMode = 1;
        switch (pixelFormat) {
            case 0:
                qMode = 0;
                break;
            case 1:
                qMode = 1;
                break;
            case 2:
                qMode = 2;
                break;
            case 4:
                qMode = 4;
                break;
        }
        return qMode;
    }

    /**
     * Renders one frame and returns the output texture id when the engine reports 0. Otherwise it
     * returns the input id unchanged, so the caller still has a texture to draw.
     */
    private int processTexture(int inputTextureId,
                               boolean isOES,
                               float[] textureMatrix,
                               int width,
                               int height,
                               int rotation,
                               int flipx,
                               int flipy) {
        if (null != mIParamsHolder) {
            mIParamsHolder.applyTo(mQueenEngine);
        }

        updateInputTextureIfNeed(inputTextureId, width, height, isOES);
        // OES input always goes through renderTexture, using the identity matrix when none is
        // given; a 2D input with no matrix uses plain render instead.
        if (isOES && textureMatrix == null) {
            textureMatrix = IDENTITY_MATRIX;
        }

        int render_result;
        if (null != textureMatrix) {
            render_result = mQueenEngine.renderTexture(textureMatrix);
        } else {
            render_result = mQueenEngine.render();
        }

        // For example, any nonzero render result, such as -1, returns inputTextureId.
        return render_result == 0 ? mOutTexture2D.getTextureId() : inputTextureId;
    }

    /**
     * Rebuilds the engine's input and output bindings only when the texture id, or the size after
     * the swap, differs from the last rebuild, so steady frames skip this GL work.
     */
    private void updateInputTextureIfNeed(int inputTextureId, int width, int height, boolean isOES) {

        // OES input swaps width and height
        int swappedWidth = isOES ? height : width;
        // For example, a 1280x720 OES frame is registered as width 720 and height 1280.
        height = isOES ? width : height;
        width = swappedWidth;

        if (mLastInputTextureId != inputTextureId
                || mLastInputW != width
                || mLastInputH != height) {

            // Frees the previous output texture's native handle before the engine makes a new one.
            if (mOutTexture2D != null) {
                mOutTexture2D.release();
                mOutTexture2D = null;
            }

            mQueenEngine.setInputTexture(inputTextureId, width, height, isOES);
            // Output is requested as OES and registered with the same swapped size, and the screen
            // viewport covers the whole output.
            mOutTexture2D = mQueenEngine.autoGenOutTexture(true);
            mQueenEngine.updateOutTexture(mOutTexture2D.getTextureId(), width, height, true);
            mQueenEngine.setScreenViewport(0, 0, width, height);
            // The cache is written only after the rebuild completes, so if an engine call throws,
            // the next frame tries the rebuild again.
            mLastInputTextureId = inputTextureId;
            mLastInputW = width;
            mLastInputH = height;

        }
    }
}
