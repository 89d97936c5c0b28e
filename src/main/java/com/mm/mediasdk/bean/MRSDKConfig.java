/*
 * Holds the media SDK's recording and beauty settings, built through the nested Builder. Most
 * setters only store a value on the Builder, and build() copies those values into an immutable
 * MRSDKConfig through the private constructor. The source-video and audio switches instead write
 * straight into the b_2 object passed to the Builder, and that same object is handed to the built
 * config. As a result, those two settings take effect when the setter is called, not when build()
 * runs.
 */
package com.mm.mediasdk.bean;

import com.talvetra.moment.mask.VersionType;
import com.mm.mediasdk.RecorderConstants;

import yp.b_2;

public class MRSDKConfig {

    /**
     * The same instance the Builder was given, not a copy, so later changes to it through the
     * Builder are also seen here.
     */
    private final b_2 mrConfig;

    //美颜相关内容
    private final int buffingType;
    private final int whiteningType;
    private final int bigEyeThinFaceType;
    private boolean mRecorderAudioUseSoft = false;
    /**
     * True only when the Builder's int mode is 0.
     */
    private final boolean useDokiBigEyeMode;
    /**
     * The constructor always replaces this initializer with the Builder's value, which defaults to
     * "face240".
     */
    private String cvFdModelType = "default";
    private int cartoonType;

    private RecorderConstants.RenderModelType renderModelType = RecorderConstants.RenderModelType.JAVA_FILTER_BEAUTY_JAVA_3DRENDING;

    public static class Builder {

        private final b_2 mrConfig;

        private int buffingType = 0;
        private int whiteningType = 0;
        private int bigEyeThinFaceType = 0;
        private boolean mRecorderAudioUseSoft = false;
        private int useDokiBigEyeMode = 0;
        private String cvFdModelType = "face240";
        private RecorderConstants.RenderModelType renderModelType = RecorderConstants.RenderModelType.JAVA_FILTER_BEAUTY_JAVA_3DRENDING;
        private int cartoonType = 0;

        public Builder(b_2 mrConfig) {
            this.mrConfig = mrConfig;
        }

        /**
         * Each call creates a new config, but all of them share the one b_2 instance.
         */
        public MRSDKConfig build() {
            return new MRSDKConfig(mrConfig, this);
        }

        /**
         * 设置是否录制原始视频
         */
        public Builder setEnableSourceVideoRecord(boolean enable) {
            // Writes to mrConfig right away instead of storing the flag until build().
            mrConfig.M(enable);
            return this;
        }

        /**
         * 设置磨皮模式，默认0
         */
        public Builder setBuffingType(int buffingType) {
            this.buffingType = buffingType;
            return this;
        }

        /**
         * 设置美白模式，默认0
         */
        public Builder setWhiteningType(int whiteningType) {
            this.whiteningType = whiteningType;
            return this;
        }

        /**
         * 是否使用软编码录制
         */
        public Builder setRecorderAudioUseSoft(boolean recorderAudioUseSoft) {
            mRecorderAudioUseSoft = recorderAudioUseSoft;
            return this;
        }

        /**
         * 设置是否开启音频编码
         */
        public Builder setEnableAudioRecorder(boolean enable) {
            // The flag goes in inverted, and isEnableAudioRecorder inverts i() when reading it
            // back, so the caller sees the positive sense on both sides.
            mrConfig.J(!enable);
            return this;
        }

        /**
         * 设置磨皮美白的算法版本
         */
        @Deprecated
        public Builder setBeautyFaceVersion(VersionType.CXSkinVersion version) {
            // Overwrites both buffing and whitening, so calls to setBuffingType or
            // setWhiteningType made before this are lost, while later ones win. A null version
            // throws NullPointerException at the switch.
            switch (version) {
                case VersionType3:
                    setBuffingType(2);
                    setWhiteningType(1);
                    break;
                case VersionType2:
                    setBuffingType(1);
                    setWhiteningType(0);
                    break;
                // Unmatched versions fall through to the same values as VersionType1: buffing 0
                // and whitening 0.
                case VersionType1:
                default:
                    setBuffingType(0);
                    setWhiteningType(0);
                    break;
            }
            return this;
        }

        @Deprecated
        public Builder setCvFdModelType(String cvFdModelType) {
            this.cvFdModelType = cvFdModelType;
            return this;
        }

        /**
         * 设置渲染模式
         */
        public Builder setRenderModelType(RecorderConstants.RenderModelType renderModelType) {
            this.renderModelType = renderModelType;
            return this;
        }

        public Builder setUseDokiBigEyeMode(int mode) {
            useDokiBigEyeMode = mode;
            return this;
        }

        public Builder setCartoonModelType(int modelType) {
            cartoonType = modelType;
            return this;
        }
    }

    private MRSDKConfig(b_2 mrConfig, Builder builder) {
        this.mrConfig = mrConfig;
        this.buffingType = builder.buffingType;
        this.whiteningType = builder.whiteningType;
        // The Builder has no setter for this field, so it is always 0.
        this.bigEyeThinFaceType = builder.bigEyeThinFaceType;
        this.mRecorderAudioUseSoft = builder.mRecorderAudioUseSoft;
        // Maps the int to a boolean. With the default 0 the getter returns true;
        // setUseDokiBigEyeMode(1) or any other non-zero value makes it false.
        this.useDokiBigEyeMode = builder.useDokiBigEyeMode == 0;
        this.cvFdModelType = builder.cvFdModelType;
        this.renderModelType = builder.renderModelType;
        this.cartoonType = builder.cartoonType;
    }

    public int getBigEyeThinFaceType() {
        return bigEyeThinFaceType;
    }

    public int getBuffingType() {
        return buffingType;
    }

    /**
     * Returns the shared object, so writes made through it are visible to every config built from
     * the same Builder.
     */
    public b_2 getMrConfig() {
        return mrConfig;
    }

    public boolean getRecorderAudioUseSoft() {
        return this.mRecorderAudioUseSoft;
    }

    public int getWhiteningType() {
        return whiteningType;
    }

    public boolean isEnableAudioRecorder() {
        return !mrConfig.i();
    }

    public String getCvFdModelType() {
        return cvFdModelType;
    }

    public RecorderConstants.RenderModelType getRenderModelType() {
        return renderModelType;
    }

    public boolean isUseDokiBigEyeMode() {
        return useDokiBigEyeMode;
    }

    /**
     * Returns the value given to setCartoonModelType, or 0 if it was never called.
     */
    public int getCartoonType() {
        return cartoonType;
    }
}
