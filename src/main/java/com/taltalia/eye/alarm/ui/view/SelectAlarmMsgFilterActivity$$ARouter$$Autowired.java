/*
 * Fills SelectAlarmMsgFilterActivity's isSmsAlarm from the "intent_sms_alarm_model" extra, keeping
 * the field's current value when the extra is absent; it also looks up ARouter's
 * SerializationService.
 */
package com.taltalia.eye.alarm.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SelectAlarmMsgFilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    SelectAlarmMsgFilterActivity substitute = (SelectAlarmMsgFilterActivity)target;
    substitute.isSmsAlarm = substitute.getIntent().getBooleanExtra("intent_sms_alarm_model", substitute.isSmsAlarm);
  }
}
