package com.aliyun.android.libqueen.aio;

import android.content.Context;

import androidx.annotation.Keep;

import params.ApiPath;
import params.BaseChatViewHolder;

/**
 * interface of beauty effector
 */
@Keep
public interface QueenBeautyInterface {
    /**
     * init
     *
     * @param ctx Application Context is best
     */
    public void init(Context ctx);

    /**
     * init <br/>
     * when eglContext is positive, the engine is created with the shared OpenGL context
     *
     * @param ctx            application context is best
     * @param eglContext OpenGL context pointer
     */
    public void init(Context ctx, long eglContext);

    /**
     * init
     *
     * @param ctx    application Context is best
     * @param config queen config
     */
    public void init(Context ctx, QueenConfig config);

    /**
     * set debug mode, call this method after init.
     */
    public void enableDebugMode();

    /**
     * set beauty params
     *
     * @param param beauty params
     */
    public void setBeautyParams(BaseChatViewHolder param);

    /**
     * process texture data and return new texture
     *
     * @param inputTextureId texture id
     * @param isOES          texture type
     * @param textureMatrix  texture matrix
     * @param width          texture process width
     * @param height         texture process height
     * @param rotation       texture rotation
     * @param flipx          texture flip x
     * @param flipy          texture flip y
     * @return new texture id
     */
    public int onProcessTexture(int inputTextureId,
                                boolean isOES,
                                float[] textureMatrix,
                                int width,
                                int height,
                                int rotation,
                                int flipx,
                                int flipy);

    /**
     * process texture data together with an output buffer
     *
     * @param inputTex        input texture id
     * @param isOES           texture type
     * @param textureMatrix   texture matrix
     * @param width           texture process width
     * @param height          texture process height
     * @param rotation        texture rotation
     * @param flipx           texture flip x
     * @param flipy           texture flip y
     * @param outRGBA8888Data output data , created by outside
     * @param mode            pixel format of the output data
     * @return new texture id
     */
    public int onProcessTextureAndBuffer(int inputTex,
                                         boolean isOES,
                                         float[] textureMatrix,
                                         int width,              /* texture process width */
                                         int height,             /* texture process height */
                                         int rotation,
                                         int flipx,
                                         int flipy,
                                         byte[] outRGBA8888Data,
                                         @ApiPath int mode);

    /**
     * process buffer
     *
     * @param inputBuffer  input buffer , created by outside
     * @param pixelFormat  pixel format(ENUM value)
     * @param outRgbaBuffer output buffer , created by outside
     * @param width        buffer width
     * @param height       buffer height
     * @param rotation     buffer rotation
     * @param flipX       buffer flip x
     * @param flipY       buffer flip y
     * @return process result of the engine
     */
    public int onProcessBuffer(byte[] inputBuffer,
                               @ApiPath int pixelFormat,
                               byte[] outRgbaBuffer,
                               int width,               /* buffer width */
                               int height,              /* buffer height */
                               int rotation,
                               int flipX,
                               int flipY);

    /**
     * process buffer without rotation and flip
     *
     * @param inputBuffer  input buffer , created by outside
     * @param pixelFormat  pixel format(ENUM value)
     * @param outRgbaBuffer output buffer , created by outside
     * @param width        buffer width
     * @param height       buffer height
     * @return process result of the engine
     */
    public int onProcessBuffer(byte[] inputBuffer,
                               @ApiPath int pixelFormat,
                               byte[] outRgbaBuffer,
                               int width,
                               int height);


    /**
     * release all resource ,must call this method on openGL env << opengl thread or eglContext >>
     */
    public void release();
}
