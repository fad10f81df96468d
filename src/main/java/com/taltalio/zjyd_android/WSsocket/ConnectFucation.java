package com.taltalio.zjyd_android.WSsocket;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.blankj.utilcode.util.Utils;
import com.jr.aidl.service.IService;

/**
 * Client side of PushJRService: binds the service and forwards each call to its IService binder.
 * While the service is not bound the socket counts as disconnected and the calls do nothing.
 */
public class ConnectFucation {

    private final Proxy proxy = new Proxy();

    /**
     * Binds the service (the socket connects once it is bound), or reconnects through it when it
     * is already bound.
     */
    public void reConnectService() {
        if (Proxy.sInstance == null) {
            Context context = Utils.getApp();
            Intent intent = new Intent().setClassName(context, "com.taltalio.zjyd_android.WSsocket.PushJRService");
            context.bindService(intent, proxy, Context.BIND_AUTO_CREATE);
        } else {
            connectSocket();
        }
    }

    public boolean isDisConnected() {
        return call(IService::isDisConnected, true);
    }

    public boolean isRegister() {
        return call(IService::isRegister, false);
    }

    public void connectSocket() {
        call(s -> { s.connectSocket(); return null; }, null);
    }

    public void register() {
        call(s -> { s.register(); return null; }, null);
    }

    public void ping() {
        call(s -> { s.ping(); return null; }, null);
    }

    public void reSendAlarm() {
        call(s -> { s.reSendAlarm(); return null; }, null);
    }

    public void disConnectSocket() {
        call(s -> { s.disConnectSocket(); return null; }, null);
    }

    private interface Call<T> {
        T on(IService service) throws RemoteException;
    }

    /**
     * Runs the call on the bound service; unbound or failed, it answers orElse.
     */
    private static <T> T call(Call<T> call, T orElse) {
        try {
            return Proxy.sInstance == null ? orElse : call.on(Proxy.sInstance);
        } catch (RemoteException e) {
            return orElse;
        }
    }
}
