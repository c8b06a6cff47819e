/*
 * Part of the ijkplayer stand-in (see IjkMediaPlayer): a stream of the media.
 */
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {

    int MEDIA_TRACK_TYPE_UNKNOWN = 0;
    int MEDIA_TRACK_TYPE_VIDEO = 1;
    int MEDIA_TRACK_TYPE_AUDIO = 2;
    int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;
    int MEDIA_TRACK_TYPE_SUBTITLE = 4;
    int MEDIA_TRACK_TYPE_METADATA = 5;

    int getTrackType();

    String getInfoInline();
}
