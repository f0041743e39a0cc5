/*
 * Sets the fragment's mainService field when inject is called: it casts the target to
 * AlarmMsgEventInfoFragment and assigns the MainService instance that ARouter's navigation returns
 * for that interface.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

public class AlarmMsgEventInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type throws ClassCastException here.
    AlarmMsgEventInfoFragment substitute = (AlarmMsgEventInfoFragment)target;
    // The field is assigned directly from this class, so it must stay non-private to be reachable
    // from this package.
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
