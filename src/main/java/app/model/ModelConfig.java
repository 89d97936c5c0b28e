/*
 * Holds constants: model resource names, three key strings, a size unit, a directory name and a
 * file suffix, numbered mode and type codes, and one mutable counter. Every field is static final
 * except CounterValues.count. nextCount advances that counter, and because the field is public,
 * any code can also write to it directly.
 */
package app.model;

/**
 * App数据/模型配置
 */

public class ModelConfig {

    /**
     * Every model name has the form mmcv_android_ followed by a lowercase, underscore-separated
     * name ending in _model.
     */
    public static final String CARTOON_A_PROJECT_MODEL = "mmcv_android_cartoon_a_project_model";

    /**
     * 风格化人脸模型名称
     */
    public static final String STYLIZE_FACE_MODEL = "mmcv_android_stylize_face_model";
    public static final String SMALL_STYLIZE_FACE_MODEL = "mmcv_android_small_stylize_face_model";
    /**
     * 手部分割模型
     */
    public static final String HAND_SEGMENT_MODEL = "mmcv_android_hand_segment_model";

    /**
     * 卡通哭脸模型
     */
    public static final String CARTOON_CRY_FACE_MODEL = "mmcv_android_cartoon_cry_face_model";

    public static final String AR_GIFT_MODEL = "mmcv_android_ar_gift_model";

    public static final String LIVE_ENGINE_BEAUTY_RESOURCE_MODEL = "mmcv_android_live_engine_beauty_resource_model";

    /**
     * Byte模型
     */
    public static final String BYTE_MODEL = "mmcv_android_byte_model";

    /**
     * Unlike the model names, these keys have no mmcv_android_ prefix; the first two begin with an
     * underscore, and mm_source does not.
     */
    public static final String DY_VERSION_KEY = "_dy_version";
    public static final String DY_GUID_KEY = "_dy_guid";
    public static final String MM_SOURCE_KEY = "mm_source";

    /**
     * 公钥
     */
    public static final String PUBLIC_KEY_STRING = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVl7RSe3IiaSjhyCQzxZLbsBv4OAogEQMYz/FR28eFkNStxFCWn4H063ava2518kuTqh+KCqTwB+5ZAGhnwjUGiM1kgLsMFHwczyxeqYLUYQ1/nZMYuRax5NHUOcryueKu4Q00oHpDca5LPFZUFrL0KVPsgygrMs2S3K3a9nvZQwIDAQAB";

    /**
     * 1K
     */
    public static final long KB_SIZE = 1024L;
    /**
     * 资源目录名
     */
    public static final String RESOURCE_DIR = "resource";
    /**
     * 资源压缩包后缀
     */
    public static final String ZIP_SUFFIX = ".zip";

    /*
     * 模式
     */
    public static final int MODE_TYPE_1 = 1;
    /**
     * MODE_TYPE values run 1 to 4 and overlap TYPE_1 to TYPE_4, so an int alone does not show
     * which group it belongs to.
     */
    public static final int MODE_TYPE_2 = 2;
    public static final int MODE_TYPE_3 = 3;
    public static final int MODE_TYPE_4 = 4;

    /*
     * type
     */
    public static final int TYPE_1 = 1;
    /**
     * TYPE codes run from 1 to 15 without gaps; the flags and model names placed between them are
     * separate constants and take no part in the numbering.
     */
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    /**
     * All three FLAG constants are true and compile-time constants, so any branch that tests one
     * of them is fixed when compiled.
     */
    public static final boolean FLAG_ONE = true;
    public static final int TYPE_8 = 8;
    public static final boolean FLAG_TWO = true;
    public static final int TYPE_9 = 9;
    public static final boolean FLAG_THREE = true;
    public static final int TYPE_10 = 10;
    public static final String FA_MODEL = "mmcv_android_fa_model";
    public static final int TYPE_11 = 11;
    /**
     * 目标检测模型
     */
    public static final String OD_MODEL = "mmcv_android_od_model";
    public static final int TYPE_12 = 12;
    /**
     * 手势模型
     */
    public static final String HANDGESTURE_MODEL = "mmcv_android_handgesture_model";
    public static final int TYPE_13 = 13;
    /**
     * 人体关键点模型
     */
    public static final String BODYLANDMARK_MODEL = "mmcv_android_bodylandmark_model";
    public static final int TYPE_14 = 14;
    public static final String LIVE_BODYLANDMARK_MODEL = "mmcv_android_live_bodylandmark_model";
    public static final int TYPE_15 = 15;

    public static final String MACE_FD_MODEL = "mmcv_android_mace_fd_model";

    public static final int LIMIT_10000 = 10000;

    /**
     * 人脸检测模型
     */
    public static final String FACEDETECT_MODEL = "mmcv_android_facedetect_model";
    /**
     * 人脸RIGV3
     */
    public static final String FACERIGV3_MODEL = "mmcv_android_facerigv3_model";
    public static final String MACE_MOMENT_SG_MODEL = "mmcv_android_mace_moment_sg_model";

    public static final String BARENESSDETECT_MODEL = "mmcv_android_barenessdetect_model";

    public static final String FACEQUALITY_MODEL = "mmcv_android_facequality_model";

    public static final String LIVE_FD_MODEL = "mmcv_android_live_fd_model";

    public static final String FACE_SG_MODEL = "mmcv_android_face_sg_model";

    public static final String FD_240_MODEL = "mmcv_android_fd_240_model";

    /**
     * The constant name puts 222 after BIG_FD, but the string puts it first, so search by the
     * string value rather than by rearranging the name.
     */
    public static final String BIG_FD_222_MODEL = "mmcv_android_222_big_fd_model";

    public static final String SMALL_FD_222_MODEL = "mmcv_android_222_small_fd_model";

    public static final String CARTOON_BOY_MODEL = "mmcv_android_cartoon_boy_model";
    public static final String CARTOON_GIRL_MODEL = "mmcv_android_cartoon_girl_model";
    public static final String CARTOON_MEIMAN_MODEL = "mmcv_android_cartoon_meiman_model";

    public static final String CARTOON_WATERCOLOR_MODEL = "mmcv_android_cartoon_watercolor_model";
    public static final String CARTOON_FAKE_LAUGH_MODEL = "mmcv_android_cartoon_fake_laugh_model";

    public static final String CARTOON_POUT_MODEL = "mmcv_android_cartoon_pout_model";

    public static final String PICK_NOSE_MODEL = "mmcv_android_pick_nose_model";

    /**
     * 计数器
     */
    public static final class CounterValues {
        /**
         * These four values are final; count below is the only field in this nested class that
         * changes.
         */
        public static final long INVALID = -1L;
        public static final long ZERO = 0L;
        public static final long ONE = 1L;
        public static final long TWO = 2L;
        /**
         * Starts at TWO + ONE, that is 3, and is shared by every caller in the process.
         */
        public static long count = TWO + ONE;
    }

    /**
     * 自增计数并返回新值
     */
    public static long nextCount() {
        // Pre-increment stores the new value before returning it: from the initial 3, the first
        // call returns 4 and the second returns 5.
        return ++CounterValues.count;
    }

}
