package tv.danmaku.ijk.media.player.widget;

import android.content.Context;
import android.widget.MediaController;

/**
 * Stand-in for the ijkplayer example's AndroidMediaController (not served): the playback
 * controls over an IjkVideoView, here the framework MediaController.
 */
public class AndroidMediaController extends MediaController {

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public AndroidMediaController(Context context) {
        super(context);
    }
}
