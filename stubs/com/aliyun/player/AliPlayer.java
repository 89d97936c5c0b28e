// Stands in for the Aliyun player SDK's (com.aliyun.player, not served) URL player.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
