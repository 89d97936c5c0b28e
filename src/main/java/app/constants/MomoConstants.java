/*
 * Groups string constants: a framework prefix and name, plus one nested interface per module
 * holding that module's name. GameModule alone holds four names. Fields declared in an interface
 * are implicitly public static final, so every value here is a compile-time constant.
 */
package app.constants;

public interface MomoConstants {
    String FRAMEWORK_PREFIX = "momo";

    /**
     * Concatenation of literals is folded at compile time, so this equals "momo-framework" and can
     * be used wherever a constant expression is required.
     */
    String FRAMEWORK_NAME = "momo" + "-" + "framework";

    interface ImageBrowserModule {
        String NAME = "ImageBrowser";
    }

    interface IjkPlayerModule {
        String NAME = "ijkPlayer";
    }

    interface NewGotoModule {
        String NAME = "NewGoto";
    }

    /**
     * Unlike the other modules, this one has no NAME field, so callers must choose among its four
     * specific names.
     */
    interface GameModule {

        String GAME_NAME = "WolfGame";

        String BRIDGE_NAME = "GameBridge";

        String JNI_NAME = "GameJNI";

        String MATCH_NAME = "FlashMatch";
    }

    interface BusinessLogModule {
        String NAME = "businessLog";
    }

    interface RifleModule {
        String NAME = "Rifle";
    }

    interface MmFileModule {
        String NAME = "MMFile";
    }

    interface CvModelModule {
        String NAME = "CV_Model";
    }

    interface ObjectCacheModule {
        String NAME = "ObjectCache";
    }

    interface MmGiftModule {
        String NAME = "mm_gift";
    }
}
