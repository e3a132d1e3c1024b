package com.netease.avg.a13.event;

//&签到成功&试玩次数用完登录成功
public class GameLoginSuccessEvent {
    //Actvitiy需要处理Fragment未处理的逻辑，请实例化GameLoginSuccessEvent
    //Fragment处理接收后，调用EventBus.getDefault().cancelEventDelivery(event);
}
