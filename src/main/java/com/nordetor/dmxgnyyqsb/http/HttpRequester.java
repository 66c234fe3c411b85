/*
 * Turns a code string into a function id and sends the request through AsyncHttpPost with a new
 * main-thread handler. The handler passes a matching JSONArray reply to the listener in three
 * forms, or reports anything else as an error carrying the message code. Function ids other than
 * the one supported are reported at once, with no request sent.
 */
package com.nordetor.dmxgnyyqsb.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

/**
 * Asks the API for the app market's list (function 123, AsyncHttpPost.HTTP_FUNC_WXCODE) through
 * AsyncHttpPost, so it is signed and checked the same way, and hands the payload to a listener.
 */
public class HttpRequester {

    public interface ResponseListener {
        void onAppListReceived(int code, String resultText, JSONArray rawData, String jsonData, byte[] respData);

        void onRequestError(ResponseData resData, String errMsg);
    }

    /** What came back when the reply was not the list asked for. */
    public static class ResponseData {
        public final int code;

        public ResponseData(int code) {
            this.code = code;
        }
    }

    private static HttpRequester instance;

    public static HttpRequester getInstance() {
        if (instance == null) {
            instance = new HttpRequester();
        }
        return instance;
    }

    /** Nothing to prepare: AsyncHttpPost sets itself up on first use. */
    public void init() {
    }

    public void request(String code, final ResponseListener listener) {
        // A code that is not numeric throws NumberFormatException here, before any request is
        // made.
        final int funcid = Integer.parseInt(code);
        // Each request gets its own handler on the main looper, so both listener methods run on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Success needs both the requested function id and a JSONArray payload; any other
                // message is passed to onRequestError with its what value.
                if (msg.what == funcid && msg.obj instanceof JSONArray) {
                    JSONArray payload = (JSONArray) msg.obj;
                    String json = payload.toString();
                    // The same text is passed as the array, the string and its UTF-8 bytes;
                    // resultText is always empty.
                    listener.onAppListReceived(msg.what, "", payload, json, json.getBytes(StandardCharsets.UTF_8));
                } else {
                    listener.onRequestError(new ResponseData(msg.what), "获取应用列表出错");
                }
            }
        };
        // Only this function id leads to a request; for any other, the error goes to the listener
        // synchronously.
        if (funcid == AsyncHttpPost.HTTP_FUNC_WXCODE) {
            AsyncHttpPost.getInstance(handler).qrcode();
        } else {
            listener.onRequestError(new ResponseData(funcid), "未知的功能号");
        }
    }
}
