/*
 * Registers the "lfm" group's fragment, provider service and activity, each keyed by a path under
 * "/lfm/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.file.service.LocalFileManageServiceImpl;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment;

import java.util.Map;

public class ARouter$$Group$$lfm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lfm/fileList", RouteMeta.build(RouteType.FRAGMENT, FileManageFragment.class, "/lfm/filelist", "lfm", null, -1, Integer.MIN_VALUE));
    // "/lfm/manage" is already all lower case, so in this group only this key is identical to its
    // stored path.
    atlas.put("/lfm/manage", RouteMeta.build(RouteType.PROVIDER, LocalFileManageServiceImpl.class, "/lfm/manage", "lfm", null, -1, Integer.MIN_VALUE));
    atlas.put("/lfm/manageDetails", RouteMeta.build(RouteType.ACTIVITY, PhotoPagerActivity.class, "/lfm/managedetails", "lfm", null, -1, Integer.MIN_VALUE));
  }
}
