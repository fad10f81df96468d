package com.taltalio.zjyd_android;

import server.StubServer;

/**
 * The backend stand-in, started once for all the test classes: the app's ApiManage keeps the
 * services it builds for the first server it is pointed at, so a second server, or a stopped
 * one, would leave later classes calling a dead port.
 */
public class TestBackend {
    private static StubServer server;

    public static synchronized StubServer get() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }
}
