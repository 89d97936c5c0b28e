/*
 * Chooses the playback backend: the reflective SDK adapter when aliPlayer is true, otherwise the
 * MediaCodec decoder.
 */
package com.alivc.component.player.adapter;

import android.content.Context;

public class PlayerFactory {
    public static PlayerController create(Context context,  boolean aliPlayer) {
        if(aliPlayer) {
            return new AliPlayerAdapter(context);
        }
        else {
            return new MediaCodecPlayer(context);
        }
    }
}
