// Stand-in for the zhangke WebSocket library (not served): a failed send. This stand-in sends
// nothing of its own, so none is ever reported.
package com.zhangke.websocket.response;

public class ErrorResponse {
}
