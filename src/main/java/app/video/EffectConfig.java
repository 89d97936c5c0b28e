/*
 * Holds the settings for effect playback and is built with its nested Builder. The constructor
 * copies the builder's values, then writes cover URLs and names from the texture list into the
 * models of the given MixConfig, which changes that shared object, and last resolves the video
 * Uri. An explicit Uri wins over a builder path, which wins over the MixConfig's own path; with
 * none of them the Uri is null.
 */
package app.video;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import model.data.MixConfig;
import model.data.ModelInfo;
import model.TextureInfo;

public class EffectConfig {

    public final int width;
    public final int height;
    public final int precisionCount;
    public final List<TextureInfo> textureList;

    /**
     * AvatarLoader reads flagA as its fallback switch and pathText as its fallback image URL;
     * EffectPlayer passes flagB to FilterChain.
     */
    public final boolean flagA;
    public final boolean flagB;
    public final String pathText;


    public final MixConfig effectInfo;


    public final String precision;

    /**
     * EffectPlayer applies the tile size only when both values are non-zero, so the builder
     * default of zero means no tile size.
     */
    public final int tileWidth;
    public final int tileHeight;

    public final Uri uri;

    public EffectConfig(Builder builder) {
        this.width = builder.width;
        this.height = builder.maxWidth;
        this.precisionCount = builder.maxHeight;
        this.effectInfo = builder.effectInfo;
        this.textureList = builder.textureList;
        this.flagA = builder.flagA;
        this.pathText = builder.pathText;
        this.precision = builder.precision;
        this.flagB = builder.flagB;
        tileWidth = builder.tileWidth;
        tileHeight = builder.tileHeight;

        applySources(effectInfo, textureList);

        if (builder.uri != null) {
            uri = builder.uri;
        } else if (!TextUtils.isEmpty(builder.path)) {
            uri = toUri(builder.path);
        } else if (effectInfo != null && !TextUtils.isEmpty(effectInfo.getPath())) {
            uri = toUri(effectInfo.getPath());
        } else {
            uri = null;
        }
    }

    /**
     * Source retention drops this annotation after compiling; at run time only isPrecisionValid
     * and hasPrecision check these strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface Precision {
        String HIGHP = "highp";
        String MEDIUMP = "mediump";
        String LOWP = "lowp";
    }

    public static class Builder {
        public int width, maxWidth, maxHeight;
        public List<TextureInfo> textureList;
        public MixConfig effectInfo;
        public boolean flagA = false;
        public String pathText = "";
        /**
         * Defaults to medium precision, the same value EffectPlayer falls back to when
         * hasPrecision is false.
         */
        public String precision = EffectConfig.Precision.MEDIUMP;
        public boolean flagB = false;
        public int tileWidth;
        public int tileHeight;
        public String path;
        public Uri uri;

        public EffectConfig build() {
            return new EffectConfig(this);
        }

        public Builder setFlagA(boolean flagA) {
            this.flagA = flagA;
            return this;
        }


        public Builder setTextureList(List<TextureInfo> textureList) {
            this.textureList = textureList;
            return this;
        }

        public Builder setEffectInfo(MixConfig effectInfo) {
            this.effectInfo = effectInfo;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setFlagB(boolean flagB) {
            this.flagB = flagB;
            return this;
        }

        public Builder setPathText(String pathText) {
            this.pathText = pathText;
            return this;
        }

        /**
         * 传入当前GPU精度
         */
        public Builder setPrecision(@EffectConfig.Precision String precision) {
            this.precision = precision;
            return this;
        }

        public Builder setMaxSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setTileSize(int tileWidth, int tileHeight) {
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            return this;
        }
    }

    public static boolean isPrecisionValid(String precision) {
        return Precision.HIGHP.equals(precision) ||
                Precision.MEDIUMP.equals(precision) ||
                Precision.LOWP.equals(precision);
    }

    /**
     * Returns false for a null config, and also for a null or unknown precision string, since the
     * comparisons call equals on the constants.
     */
    public static boolean hasPrecision(EffectConfig config) {
        if (config == null) {
            return false;
        }
        String precision = config.precision;
        return Precision.HIGHP.equals(precision) ||
                Precision.MEDIUMP.equals(precision) ||
                Precision.LOWP.equals(precision);
    }

    public final void applyTextureSources(MixConfig mixInfo, List<TextureInfo> textureList) {
        // Each model's cover URL and name are cleared first, so a model that matches no texture
        // ends up with both empty, a category 1 model never keeps a name, and a category 2 model
        // never keeps a cover URL.
        for (ModelInfo source : mixInfo.getModels()) {
            source.setCoverUrl("");
            source.setName("");
            // a texture with an empty title matches any model
            for (TextureInfo texture : textureList) {
                // The first matching texture wins because of the break. For example, take textures
                // titled a with cover x and untitled with cover y, and a category 1 model titled
                // b: the first texture is skipped, the second matches, and the cover becomes y.
                if (source.getCategoryId() == 1) {
                    if (TextUtils.isEmpty(texture.getTitle()) || TextUtils.equals(texture.getTitle(), source.getTitle())) {
                        source.setCoverUrl(texture.getCoverUrl());
                        break;
                    }
                } else if (source.getCategoryId() == 2
                        && (TextUtils.isEmpty(texture.getTitle()) || TextUtils.equals(texture.getTitle(), source.getTitle()))) {
                    source.setName(texture.getName());
                    break;
                }
            }
        }
    }

    /**
     * Used when the MixConfig has no models list. The first non-empty cover URL and the first
     * non-empty name are picked separately, so they may come from different textures; if none is
     * found, the main model's cover or the background model's name is set to an empty string.
     */
    public final void applyDefaultSources(MixConfig mixInfo, List<TextureInfo> textureList) {
        if (textureList == null || textureList.isEmpty()) {
            return;
        }
        String coverUrl = "";
        String name = "";
        for (TextureInfo texture : textureList) {
            if (TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(texture.getCoverUrl())) {
                coverUrl = texture.getCoverUrl();
            }
            if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(texture.getName())) {
                name = texture.getName();
            }
        }
        if (mixInfo.getMainModel() != null) {
            mixInfo.getMainModel().setCoverUrl(coverUrl);
        }
        if (mixInfo.getBackgroundModel() != null) {
            mixInfo.getBackgroundModel().setName(name);
        }
    }

    public final void applySources(MixConfig mixInfo, List<TextureInfo> textureList) {
        if (mixInfo == null || textureList == null || textureList.isEmpty()) {
            return;
        }
        if (mixInfo.getModels() != null) {
            applyTextureSources(mixInfo, textureList);
        } else {
            applyDefaultSources(mixInfo, textureList);
        }
    }

    public final Uri toUri(String path) {
        return path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
