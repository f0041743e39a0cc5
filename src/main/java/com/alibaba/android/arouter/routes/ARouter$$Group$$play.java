/*
 * Registers two fragment routes of group play into the map it is given. Navigating to either path
 * creates a fragment instance instead of starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

import java.util.Map;

/**
 * The routes of the group "play": the live view and playback pages of the main screen.
 */
public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here the key and the stored path are the same, because /play/preview is already all lower
    // case.
    atlas.put("/play/preview", RouteMeta.build(RouteType.FRAGMENT, PreviewFragmentQv.class, "/play/preview", "play", null, -1, Integer.MIN_VALUE));
    // The key keeps the capital in remotePlayBack, while the stored path is lower-cased to
    // /play/remoteplayback.
    atlas.put("/play/remotePlayBack", RouteMeta.build(RouteType.FRAGMENT, PlaybackFragmentQv.class, "/play/remoteplayback", "play", null, -1, Integer.MIN_VALUE));
  }
}
