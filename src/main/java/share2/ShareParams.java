/*
 * Carries what one share operation needs: context, channel, provider, data, callbacks and two
 * display flags, assembled through the nested Builder. The Builder takes the Context in its
 * constructor and the other fields through chained setters. build copies each field once into a
 * new ShareParams, so later setter calls do not change an instance that is already built. Fields
 * never set stay null, and both flags default to false.
 */
package share2;

import android.content.Context;

import com.talvetra.android.router.share.model.ShareData;

import channel.ShareChannel;
import app.callback2.ResultListener;
import provider.ShareProvider;

public class ShareParams {
    public Context context;
    public ShareCallback callback;
    public ShareChannel channel;
    public ShareData shareData;
    public ShareProvider provider;
    public ResultListener listener;
    public boolean showLoading;
    public boolean showResult;

    public ResultListener getListener() {
        return this.listener;
    }

    public ShareProvider getProvider() {
        return this.provider;
    }

    public Context getContext() {
        return this.context;
    }

    public ShareCallback getCallback() {
        return this.callback;
    }

    public ShareChannel getChannel() {
        return this.channel;
    }

    public ShareData getShareData() {
        return this.shareData;
    }

    public boolean isShowLoading() {
        return this.showLoading;
    }

    public boolean isShowResult() {
        return this.showResult;
    }

    /**
     * Reads the builder through its static accessors rather than its fields; both give the same
     * values because each accessor returns its field unchanged.
     */
    public ShareParams(ShareParams.Builder builder) {
        this.context = ShareParams.Builder.getContext(builder);
        this.channel = ShareParams.Builder.getChannel(builder);
        this.provider = ShareParams.Builder.getProvider(builder);
        this.showLoading = ShareParams.Builder.isShowLoading(builder);
        this.shareData = ShareParams.Builder.getShareData(builder);
        this.showResult = ShareParams.Builder.isShowResult(builder);
        this.callback = ShareParams.Builder.getCallback(builder);
        this.listener = ShareParams.Builder.getListener(builder);
    }

  /**
   * Its fields mirror ShareParams one for one. A builder can be reused, and each build call yields
   * a separate instance holding the values current at that moment.
   */
  public static final class Builder {
      public Context context;
      public ShareCallback callback;
      public ShareChannel channel;
      public ShareData shareData;
      public ShareProvider provider;
      public ResultListener listener;
      public boolean showLoading;
      public boolean showResult;

      public static Context getContext(ShareParams.Builder builder) {
          return builder.context;
      }

      public static ShareCallback getCallback(ShareParams.Builder builder) {
          return builder.callback;
      }

      public static ShareChannel getChannel(ShareParams.Builder builder) {
          return builder.channel;
      }

      public static ResultListener getListener(ShareParams.Builder builder) {
          return builder.listener;
      }

      public static ShareData getShareData(ShareParams.Builder builder) {
          return builder.shareData;
      }

      public static ShareProvider getProvider(ShareParams.Builder builder) {
          return builder.provider;
      }

      public static boolean isShowLoading(ShareParams.Builder builder) {
          return builder.showLoading;
      }

      public static boolean isShowResult(ShareParams.Builder builder) {
          return builder.showResult;
      }

      /**
       * Copies the Context, callback, channel, data, provider and listener references, not the
       * objects they point to, so the built params share those objects with the builder.
       */
      public ShareParams build() {
          return new ShareParams(this);
      }

      /**
       * Each setter returns this builder so calls can be chained, e.g. new
       * Builder(ctx).setChannel(c).setShowResult(true).build().
       */
      public ShareParams.Builder setShowLoading(boolean showLoading) {
          this.showLoading = showLoading;
          return this;
      }

      public ShareParams.Builder setCallback(ShareCallback callback) {
          this.callback = callback;
          return this;
      }

      public ShareParams.Builder setChannel(ShareChannel shareChannel) {
          this.channel = shareChannel;
          return this;
      }

      public ShareParams.Builder setShareData(ShareData data) {
          this.shareData = data;
          return this;
      }

      public ShareParams.Builder setProvider(ShareProvider provider) {
          this.provider = provider;
          return this;
      }

      public ShareParams.Builder setListener(ResultListener listener) {
          this.listener = listener;
          return this;
      }

      public ShareParams.Builder setShowResult(boolean showResult) {
          this.showResult = showResult;
          return this;
      }

      /**
       * The Context is the one value a builder is created with; nothing checks it for null.
       */
      public Builder(Context context) {
          this.context = context;
      }
  }
}
