/*
 * Extends the Java-WebSocket client so each incoming frame becomes a type string and a body string
 * passed to getMessage, which is empty here and overridden by PushJRService. The open, close and
 * error callbacks only print to standard output.
 */
package com.taltalio.zjyd_android.WSsocket;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class SocketClient extends WebSocketClient {
	public static final String TAG="SocketClient";
	public SocketClient(URI serverUri, Draft draft) {
		super(serverUri, draft);
	}

	public SocketClient(URI serverURI) {
		super(serverURI);
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		System.out.println("opened connection");
	
	}

	@Override
	public void onMessage(String message) {
		System.out.println("received: " + message);
		try {
			JSONObject json = new JSONObject(message);
			String action="";
			// A frame with an action is a reply: only LoginResp and heartbeatResp are forwarded,
			// each with an empty body.
			if (!json.isNull("action")) {
				action = json.getString("action");
				if(action.equals(PushType.AUTH_REPLY)){
					getMessage(action,"");
				}
				if(action.equals("heartbeatResp")){
					getMessage(action,"");
				}
			}else{
				// A frame without an action must carry cmd and body. If either is missing,
				// getString throws and the catch skips the frame.
				String cmd = json.getString("cmd");
				String body = json.getString("body");
				getMessage(cmd,body);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
		
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		System.out.println("Connection closed by " + (remote ? "remote peer" : "us"));
		System.out.println("Connection closed by  code:"+code+"reason :"+reason);
	}

	@Override
	public void onError(Exception ex) {
		ex.printStackTrace();
		System.out.println("Connection closed by " + ex.getMessage());
	}

	/**
	 * Binary frames use a typ key instead of cmd.
	 */
	@Override
	public void onMessage(ByteBuffer message) {
		super.onMessage(message);
		// Decodes the buffer's whole backing array with the platform default charset.
		String str = new String(message.array());
		try {
			JSONObject json = new JSONObject(str);
			String type = json.getString("typ");
			String body = json.getString("body");
			getMessage(type,body);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 获取消息
	 *
	 * @param type
	 * @param message
	 */
	protected void getMessage(String type, String message) {

	}

}
