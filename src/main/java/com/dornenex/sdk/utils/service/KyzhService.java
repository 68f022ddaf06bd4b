/*
 * Runs a repeating heartbeat on the main looper. Each start posts message 0, which calls
 * sendHeartbeat, and each callback result schedules the next message 0 after a delay. Message 1
 * instead shows a dialog with the server's text. isRunning gates rescheduling, and errorNum counts
 * consecutive failures, which a success resets. Code 2 exits the process, and any code other than
 * 1 or 2 logs out and shows the dialog.
 */
package com.dornenex.sdk.utils.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dornenex.sdk.beans.Code;
import com.dornenex.sdk.i;
import com.dornenex.sdk.init.LFLib;
import com.dornenex.sdk.k;
import com.dornenex.sdk.listener.RequestListener;
import com.dornenex.sdk.q;
import com.dornenex.sdk.utils.dialog.QuickDialog;
import com.dornenex.sdk.utils.log.LogU;

/**
 * TAG: 心跳服务
 */
public class KyzhService extends Service {

    /**
     * Cleared in onDestroy and on terminal codes, so callbacks that arrive later schedule no
     * further beat.
     */
    private Boolean isRunning;
    //失败累计
    private int errorNum;
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogU.getInstance("心跳").d("心跳时间是0(safe)");
        isRunning = true;
        // Bound to the main looper, so the dialog and every beat run on the UI thread whatever
        // thread the callback used.
        handler = new Handler(Looper.getMainLooper()) {


            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 1) {
                    // The sure listener logs out and dismisses the dialog; the cancel listener
                    // ends the whole process.
                    new QuickDialog.Builder()
                            .setContent(msg.obj.toString())
                            .setLeftText("退出游戏")
                            .setRightText("确定")
                            .setSureListener(new QuickDialog.buttonClick() {
                                @Override
                                public void click(AlertDialog dialog) {
                                    //主动登出
                                    LFLib.Kyzhlogout();
                                    dialog.dismiss();
                                }
                            })
                            .setCancleListener(new QuickDialog.buttonClick() {
                                @Override
                                public void click(AlertDialog dialog) {
                                    System.exit(0);
                                }
                            })
                            .build(LFLib.context).show();
                } else {
                    sendHeartbeat();
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posts an immediate beat; START_STICKY asks the system to recreate the service if it is
        // killed.
        handler.sendEmptyMessage(0);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e("TAG", "sendHeartbeat:关闭心跳11 ");
        isRunning=false;
        // Drops any pending beat; in-flight callbacks are stopped by isRunning instead.
        handler.removeMessages(0);
        super.onDestroy();
    }

    private void sendHeartbeat() {
        LogU.getInstance("心跳").e("心跳发送心跳");
        // Errors only increment in the callback, so after four straight failures errorNum is 4 and
        // the next beat logs out and stops the service.
        if(errorNum>3){
            LogU.getInstance("心跳").e("心跳发送异常 ");
            LFLib.KyzhFinishAllActivity();
            LFLib.Kyzhlogout();
            stopSelf();
            return;
        }
        q.b(new RequestListener<Code>() {

            @Override
            public void error(String errorMsg) {
                errorNum++;
                if (isRunning) {
                    // Delay is getTiao_time seconds times 1000, or 30 × 1000 = 30000 ms when i.n
                    // is null.
                    handler.sendEmptyMessageDelayed(0, (i.n != null ? i.n.getTiao_time() : 30) * 1000);
                }
            }

            @Override
            public void onSuccess(Code code) {
                errorNum = 0;
                LogU.getInstance("心跳").e("心跳c:" + code);
                switch (code.getCode()) {
                    case 1://正常情况，继续下一次心跳
                        if (isRunning) {
                            handler.sendEmptyMessageDelayed(0, (i.n != null ? i.n.getTiao_time() : 30) * 1000);
                        }
                        break;
                    case 2://退出程序
                        // Cleared before exit so nothing reschedules while shutdown runs.
                        isRunning = false;
                        LFLib.cleanData();
                        //关闭游戏
                        System.exit(0);
                        break;
                    default://登出并提示
                        isRunning = false;
                        LFLib.KyzhFinishAllActivity();
                        // Caught so a failure in k.a or cleanData cannot prevent the dialog below
                        // from being posted.
                        try {
                            k.a(0);
                            LFLib.cleanData();
                        } catch (Exception e) {
                            LogU.getInstance("心跳").e("aaaaaaa" + e);
                        }

                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = code.getMessage();
                        // Shown one second later through message 1, with the server's message as
                        // dialog text.
                        handler.sendMessageDelayed(message, 1000);
                        //返回登录
                        break;
                }
            }
        });
    }
}
