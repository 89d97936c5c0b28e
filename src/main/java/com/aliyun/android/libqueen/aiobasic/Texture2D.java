/*
 * Wraps a GL texture id together with a native texture handle created against a Queen engine.
 * initTexture replaces any previous handle, records the texture target and marks the id as owned
 * elsewhere. release frees the native handle and, only for owned ids, the GL texture as well.
 */
package com.aliyun.android.libqueen.aiobasic;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

class Texture2D {

    public long enginePtr = 0;
    public long texturePtr = 0;
    public int textureId = -1;
    public int textureTarget = -1;
    /**
     * True until initTexture runs; release deletes the GL id only while this is true.
     */
    public boolean ownsTexture = true;

    /**
     * 外部调用，如果未调用初始化相当于ownsTexture = true
     * @param enginePtr  需要用到queen 的texture必须传递，否则创建的纹理资源会泄露
     */
    public Texture2D(long enginePtr) {
        this.enginePtr = enginePtr;
    }

    /**
     * 生成一个外部传入id的纹理
     * @param texId 外部传入的纹理id
     */
    public boolean initTexture(int texId, int width, int height, boolean isOES) {
        // 先释放旧的资源
        release();
        textureTarget = isOES ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        textureId = texId;
        texturePtr = nInit(enginePtr, texId, isOES);

        // 声明不再自行管理
        ownsTexture = false;
        nSetSize(texturePtr, width, height);
        return texturePtr != 0;
    }


    public final boolean isReady() {
        return texturePtr != 0 && enginePtr != 0;
    }

    public int getTextureId() { return textureId; }

    public void release() {
        // After initTexture the id is not owned here, so it is not deleted.
        if (ownsTexture && textureId > 0) {
            int[] textures = new int[]{textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }
        if (isReady()) {
            nRelease(texturePtr);
        }
        // Cleared in every case, so a second release frees nothing further.
        texturePtr = 0;
    }

    private native long nInit(long enginePtr, int texId, boolean isOES);

    private native void nSetSize(long texturePtr, int width, int height);

    private native void nRelease(long texturePtr);

}
