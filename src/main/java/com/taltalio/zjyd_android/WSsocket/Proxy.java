/*
 * ServiceConnection used when binding PushJRService. Once the service is bound, it stores the
 * binder in a static IService field that ConnectFucation reads, and it immediately asks the
 * service to connect its socket.
 */
package com.taltalio.zjyd_android.WSsocket;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.jr.aidl.service.IService;

/**
 * Connection to PushJRService. sInstance is the bound IService, null while unbound.
 */
public class Proxy implements ServiceConnection {

    public static IService sInstance;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        sInstance = IService.Stub.asInterface(service);
        try {
            // A RemoteException here is only printed. sInstance stays set, so later calls still go
            // through the binder.
            if (sInstance != null) sInstance.connectSocket();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        sInstance = null;
    }
}
