package com.taltalia.eye.publico.event;

/**
 * @Description Google 验证_消息事件，隐藏验证提示
 */
public class GoogleVerityHideTipEvent {
}
