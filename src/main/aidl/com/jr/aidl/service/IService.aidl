package com.jr.aidl.service;

interface IService {
    boolean isDisConnected();
    void connectSocket();
    boolean isRegister();
    void register();
    void ping();
    void disConnectSocket();
    void reSendAlarm();
    void test();
}
