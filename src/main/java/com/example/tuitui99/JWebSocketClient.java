/*
 * Connects to a WebSocket server whose open, message, close and error callbacks only write an
 * error-level log line naming the event; the message text, close details and exception are never
 * used.
 */
package com.example.tuitui99;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {

	public JWebSocketClient(URI serverUri) {
		// Draft_6455 selects the RFC 6455 handshake and framing.
		super(serverUri, new Draft_6455());
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		Log.e("JWebSocketClient", "onOpen()");
	}

	@Override
	public void onMessage(String message) {
		Log.e("JWebSocketClient", "onMessage()");
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		Log.e("JWebSocketClient", "onClose()");
	}

	@Override
	public void onError(Exception ex) {
		Log.e("JWebSocketClient", "onError()");
	}
}
