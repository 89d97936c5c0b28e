/*
 * Gives web video elements a default poster by decoding a bundled play-circle drawable with the
 * application context's resources on every call.
 */
package com.talvetra.mmutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebChromeClient;

import app.context.AppContext;

public class PosterChromeClient extends WebChromeClient
{
    @Override
    public Bitmap getDefaultVideoPoster() {
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ic_play_circle_outline_black_48dp);
    }
}
