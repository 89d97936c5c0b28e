/*
 * Builds avatar effect items from a MixConfig's models on a background task and passes the list to
 * a track callback. load picks the path: a models list is converted entry by entry, otherwise only
 * the main and background models are used. Each item needs a bitmap: category 1 models load their
 * cover URL, category 2 models go through a decoder created on first use, and entries without a
 * usable bitmap are dropped. load sets the fallback fields, and the tasks read them as each item
 * is built.
 */
package app.video;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import decoder.AvatarDecoder;
import effect.EffectItem;
import imageloader.ImageLoader;
import model.data.MixConfig;
import model.data.ModelInfo;
import task.TaskExecutor;

public class AvatarLoader {
    public boolean useFallback = false;
    public String fallbackUrl = "";

    public AvatarDecoder decoder;

    public final List<EffectItem> convertList(List<ModelInfo> list) {
        List<EffectItem> items = new ArrayList<>();
        for (ModelInfo avatarBean : list) {
            // Category 1 models are forced to enabled here, which changes the caller's model
            // objects.
            if (avatarBean.getCategoryId() == 1) {
                avatarBean.enabled = true;
            }
            EffectItem item = createAvatarItem(avatarBean);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    public final EffectItem createAvatarItem(ModelInfo bean) {
        Bitmap bitmap = null;
        // The prefix check accepts both http and https URLs; a category 1 model with any other
        // cover goes straight to the fallback check.
        if (bean.getCategoryId() == 1
                && !TextUtils.isEmpty(bean.getCoverUrl())
                && bean.getCoverUrl().startsWith("http")) {
            bitmap = ImageLoader.load(bean.getCoverUrl());
        } else if (bean.getCategoryId() == 2) {
            if (decoder == null) {
                decoder = new AvatarDecoder();
            }
            bitmap = decoder.decode(bean);
        }
        if (bean.getCategoryId() == 1 &&
                bitmap == null && useFallback && !TextUtils.isEmpty(fallbackUrl)) {
            bitmap = ImageLoader.load(fallbackUrl);
        }
        // A recycled bitmap counts as a missing one, so the method returns null and the caller
        // drops the entry.
        if (bitmap != null && !bitmap.isRecycled()) {
            EffectItem item = new EffectItem();
            item.model = bean;
            item.setType("avatar");
            // Every avatar item gets a fixed duration of 5000 ms, whatever its model.
            item.setDuration(5000L);
            item.setWidth(bitmap.getWidth());
            item.setHeight(bitmap.getHeight());
            final Bitmap result = bitmap;
            item.setBitmapProvider(new EffectItem.BitmapProvider() {
                @Override
                public Bitmap getBitmap() {
                    return result;
                }
            });
            return item;
        }
        return null;
    }

    public final void loadFromTextures(MixConfig mixConfig, PlaybackControl.TrackListCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<ModelInfo> list = mixConfig.getModels();
                List<EffectItem> avatars = new ArrayList<>(16);
                if (list != null && !list.isEmpty()) {
                    avatars = convertList(list);
                }
                callback.onTracksReady(avatars);
            }
        });
    }

    public final void loadFromAvatars(MixConfig mixConfig, PlaybackControl.TrackListCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<EffectItem> avatarList = new ArrayList<>(16);
                // The main model is forced to category 1 and the background model to category 2
                // before building, so the main one loads a cover URL and the background one is
                // decoded; the list keeps the main item before the background item.
                if (mixConfig.getMainModel() != null) {
                    mixConfig.getMainModel().setCategoryId(1);
                    mixConfig.getMainModel().enabled = true;
                    EffectItem avatarItem = createAvatarItem(mixConfig.getMainModel());
                    if (avatarItem != null) {
                        avatarList.add(avatarItem);
                    }
                }
                if (mixConfig.getBackgroundModel() != null) {
                    mixConfig.getBackgroundModel().setCategoryId(2);
                    EffectItem avatarItem = createAvatarItem(mixConfig.getBackgroundModel());
                    if (avatarItem != null) {
                        avatarList.add(avatarItem);
                    }
                }
                callback.onTracksReady(avatarList);
            }
        });
    }


    /**
     * Returns true only when it has already delivered an empty list, because the config or its
     * effect info is null; otherwise it returns false and the callback fires later on the executor
     * thread.
     */
    public boolean load(EffectConfig param, @NonNull PlaybackControl.TrackListCallback onDataReady) {
        if (param == null || param.effectInfo == null) {
            onDataReady.onTracksReady(new ArrayList<>());
            return true;
        }
        useFallback = param.flagA;
        fallbackUrl = param.pathText;
        if (param.effectInfo.getModels() != null) {
            loadFromTextures(param.effectInfo, onDataReady);
        } else {
            loadFromAvatars(param.effectInfo, onDataReady);
        }
        return false;
    }
}
