/*
 * Robolectric tests that start KyzhService against a local HttpServer returning the answer string
 * and check what follows each reply. The constructor points i.url at that server, sets the token
 * and logged-in state, and registers the page and a logout counter with LFLib. answer() bridges
 * the server thread and the main looper, so callbacks from q have run before the asserts.
 */
package com.dornenex.sdk.utils.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.shadows.ShadowLooper.*;

import android.app.Activity;
import android.app.AlertDialog;

import com.dornenex.sdk.*;
import com.dornenex.sdk.init.LFLib;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;

/**
 * TAG: 心跳测试，HttpServer 代替游戏服务器
 */
@RunWith(RobolectricTestRunner.class)
public class KyzhServiceTest {

    private final Activity page = Robolectric.setupActivity(Activity.class);
    /**
     * Volatile because the server thread writes request and reads answer while the test thread
     * does the reverse.
     */
    private volatile String answer, request;
    private int logouts;

    public KyzhServiceTest() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for i.url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestURI().toString();
            // A length of 0 sends a chunked body of any length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
        i.url = "http://127.0.0.1:" + server.getAddress().getPort();
        i.token = "a b";
        k.a(1);
        LFLib.context = page;
        LFLib.logoutListener = () -> logouts++;
        LFLib.activities.add(page);
    }

    //等回调到达主线程
    private void answer() throws Exception {
        // Waits up to 100 × 20 ms = 2 s until the background request posts its result to the main
        // looper, then runs it.
        for (int t = 0; shadowMainLooper().isIdle() && t < 100; t++) {
            Thread.sleep(20);
        }
        idleMainLooper();
    }

    @Test
    public void heartbeat() throws Exception {
        answer = "{\"code\":1}";
        Robolectric.buildService(KyzhService.class).create().startCommand(0, 1);
        answer();
        assertEquals("/heartbeat?token=a+b", request);
        request = null;
        // The next heartbeat is expected 30 s after the first: none at 29 s, and one at 30 s.
        idleMainLooper(29, SECONDS);
        answer();
        assertNull(request);
        idleMainLooper(1, SECONDS);
        answer();
        assertNotNull(request);
    }

    @Test
    public void sessionEnded() throws Exception {
        answer = "{\"code\":3,\"message\":\"M\"}";
        Robolectric.buildService(KyzhService.class).create().startCommand(0, 1);
        answer();
        // Code 3 must close the tracked activities, reset the state to 0 and clear the token at
        // once.
        assertTrue(page.isFinishing() && k.state == 0 && i.token == null);
        idleMainLooper(1, SECONDS);
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("M", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(logouts == 1 && shadowOf(page).getNextStoppedService() != null);
    }

    @Test
    public void failingServer() throws Exception {
        answer = "x";
        var service = Robolectric.buildService(KyzhService.class).create().startCommand(0, 1);
        // The invalid JSON fails on four rounds, 30 s apart. By then the test expects the service
        // to have logged out once and stopped itself.
        for (int n = 0; n < 4; n++) {
            answer();
            idleMainLooper(30, SECONDS);
        }
        assertTrue(page.isFinishing() && shadowOf(service.get()).isStoppedBySelf() && logouts == 1);
    }
}
