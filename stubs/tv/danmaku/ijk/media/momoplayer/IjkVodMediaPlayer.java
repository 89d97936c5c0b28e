// Stands in for the ijkplayer fork's (tv.danmaku.ijk.media.momoplayer, not served) on-demand player,
// whose native engine is not here. Nothing creates one; only its type is named.
package tv.danmaku.ijk.media.momoplayer;

public class IjkVodMediaPlayer {
}
