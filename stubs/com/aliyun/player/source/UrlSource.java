// Stands in for the Aliyun player SDK's (com.aliyun.player, not served) URL source.
package com.aliyun.player.source;

public final class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
