/*
 * Feeds frames straight into SocketClient.onMessage and records, as type|message strings, whatever
 * reaches the overridden getMessage. The client is never connected in these tests.
 */
package com.taltalio.zjyd_android.WSsocket;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The socket's routing of text and binary frames into getMessage. */
public class SocketClientTest {

    private final List<String> got = new ArrayList<>();
    private final SocketClient client = new SocketClient(URI.create("wss://127.0.0.1:1/")) {
        @Override
        protected void getMessage(String type, String message) {
            got.add(type + "|" + message);
        }
    };

    @Test
    public void actionFramesForwardOnlyLoginAndHeartbeatRepliesWithEmptyBody() {
        // Action frames pass only for the login reply and the heartbeat reply, and then with an
        // empty body even when a body is sent. The third frame is dropped although it carries both
        // cmd and body.
        client.onMessage("{\"action\":\"" + PushType.AUTH_REPLY + "\",\"body\":\"x\"}");
        client.onMessage("{\"action\":\"heartbeatResp\"}");
        client.onMessage("{\"action\":\"other\",\"cmd\":\"begin\",\"body\":\"b\"}");
        assertEquals(List.of(PushType.AUTH_REPLY + "|", "heartbeatResp|"), got);
    }

    @Test
    public void commandFramesNeedBothCmdAndBody() {
        client.onMessage("{\"cmd\":\"begin\",\"body\":\"{\\\"id\\\":1}\"}");
        client.onMessage("{\"cmd\":\"close\"}");
        // A frame without a body and a frame that is not JSON are both dropped without an
        // exception.
        client.onMessage("not json");
        assertEquals(List.of("begin|{\"id\":1}"), got);
    }

    @Test
    public void binaryFramesReadTheirCommandFromTyp() {
        client.onMessage(ByteBuffer.wrap("{\"typ\":\"score\",\"body\":\"7\"}".getBytes(StandardCharsets.UTF_8)));
        // A binary frame keyed by cmd instead of typ yields nothing.
        client.onMessage(ByteBuffer.wrap("{\"cmd\":\"score\",\"body\":\"7\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(List.of("score|7"), got);
    }
}
