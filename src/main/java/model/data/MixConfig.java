/*
 * Reads config.json from a base directory into a MixConfig with Gson, then passes that directory
 * down to every model it references. load returns null when the file text is empty or parsing
 * fails. Otherwise it fills rootDir, sets baseDir on the main, background and listed models, and
 * gives each listed model the default size. The remaining accessors expose the parsed settings,
 * layers and crop, and getPath joins rootDir with the config name.
 */
package model.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.util.FileUtils2;

public class MixConfig {


    /**
     * Plain concatenation: "res" gives "res/config.json", and a baseDir ending in a slash gives a
     * double slash.
     */
    public static String getConfigPath(String baseDir) {
        String path = baseDir + "/config.json";
        return path;
    }

    public static MixConfig load(String baseDir) {
        String data = FileUtils2.readFileTextFromPath(getConfigPath(baseDir));
        // Covers both null and empty text, ending the load before Gson runs.
        if (TextUtils.isEmpty(data)) return null;
        MixConfig mixConfig = null;
        try {
            mixConfig = new Gson().fromJson(data, MixConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mixConfig != null) {
            // Any rootDir value from the JSON is overwritten with the directory the file was
            // actually read from.
            mixConfig.setRootDir(baseDir);
            if (mixConfig.getMainModel() != null) {
                mixConfig.getMainModel().setBaseDir(baseDir);
            }
            if (mixConfig.getBackgroundModel() != null) {
                mixConfig.getBackgroundModel().setBaseDir(baseDir);
            }
            if (mixConfig.getModels() != null) {
                for (ModelInfo modelInfo : mixConfig.getModels()) {
                    // 未配置尺寸时使用默认 720x1280
                    int width = mixConfig.defaultWidth == 0 ? 720 : mixConfig.defaultWidth;
                    // Only listed models get this size, and it replaces whatever width and height
                    // their JSON gave; mainModel and backgroundModel keep their own. For example,
                    // defaultWidth 0 and defaultHeight 540 give 720x540.
                    modelInfo.width = width;
                    int height = mixConfig.defaultHeight == 0 ? 1280 : mixConfig.defaultHeight;
                    modelInfo.height = height;
                    modelInfo.setBaseDir(baseDir);
                }
            }
        }
        return mixConfig;
    }


    public int getDefaultWidth() {
        return defaultWidth;
    }

    public boolean isLoopOn() {
        return loopOn;
    }

    public void setMainModel(ModelInfo mainModel) {
        this.mainModel = mainModel;
    }

    public void setModels(List<ModelInfo> models) {
        this.models = models;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setCrop(CropRegion crop) {
        this.crop = crop;
    }

    public void setLoopOn(boolean loopOn) {
        this.loopOn = loopOn;
    }

    public void setMixSettings(VectorData mixSettings) {
        this.mixSettings = mixSettings;
    }

    public void setLayers(List<LayerInfo> layers) {
        this.layers = layers;
    }

    public void setBackgroundModel(ModelInfo backgroundModel) {
        this.backgroundModel = backgroundModel;
    }

    public void setName(String name) {
        this.configName = name;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }


    public void setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public String rootDir;//配置文件根路径
    public ModelInfo mainModel; // 前景模型信息
    public ModelInfo backgroundModel; // 背景模型信息
    public List<ModelInfo> models;

    public ModelInfo getMainModel() {
        return mainModel;
    }

    public List<ModelInfo> getModels() {
        return models;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public CropRegion getCrop() {
        return crop;
    }

    public VectorData getMixSettings() {
        return mixSettings;
    }

    public List<LayerInfo> getLayers() {
        return layers;
    }

    public ModelInfo getBackgroundModel() {
        return backgroundModel;
    }

    public String getName() {
        return configName;
    }

    public String getRootDir() {
        return rootDir;
    }

    public String getPath() {
        // Joins rootDir and configName with a slash. configName is filled only from the JSON or
        // setName, and a null part appears as the text "null".
        return rootDir + "/" + configName;
    }

    public String configName;
    public int defaultWidth;
    public int defaultHeight;

    /**
     * Gson reads this from the JSON key loopON rather than from the field name, and likewise
     * mixSettings from mix_settings.
     */
    @SerializedName("loopON")
    public boolean loopOn; // 循环开关
    @SerializedName("mix_settings")
    public VectorData mixSettings;
    public List<LayerInfo> layers;
    public CropRegion crop;
}
