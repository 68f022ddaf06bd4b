/*
 * Sends the heartbeat GET to the game server off the main thread and reports the parsed reply back
 * on the main thread. Any failure in the request or the parsing, such as a body that is not JSON
 * or has no int "code", is returned as the exception itself. onPostExecute then picks the callback
 * by the result's type.
 */
package com.dornenex.sdk;

import android.os.AsyncTask;

import com.dornenex.sdk.beans.Code;
import com.dornenex.sdk.listener.RequestListener;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;

/**
 * TAG: 网络请求
 */
public class q {

    public static void b(final RequestListener<Code> listener) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // The token is form-encoded, so a space becomes a plus: "a b" is sent as a+b.
                    JSONObject json = new JSONObject(new String(new URL(i.url + "/heartbeat?token="
                            + URLEncoder.encode(i.token, "UTF-8")).openStream().readAllBytes(), "UTF-8"));
                    // A missing "message" gives an empty string instead of failing.
                    return new Code(json.getInt("code"), json.optString("message"));
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Code) {
                    listener.onSuccess((Code) result);
                } else {
                    listener.error(result.toString());
                }
            }
        }.execute();
    }
}
