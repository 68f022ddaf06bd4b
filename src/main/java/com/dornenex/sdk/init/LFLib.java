/*
 * Keeps the activity and logout callback supplied by the game, plus a list of activities to close
 * together. Kyzhlogout stops KyzhService through the stored activity and then runs the callback,
 * so both fields must be set before it is called.
 */
package com.dornenex.sdk.init;

import android.app.Activity;
import android.content.Intent;

import com.dornenex.sdk.i;
import com.dornenex.sdk.utils.service.KyzhService;

import java.util.ArrayList;
import java.util.List;

/**
 * TAG: SDK 入口
 */
public class LFLib {

    //以下两项由游戏设置
    public static Activity context;
    public static Runnable logoutListener;
    public static final List<Activity> activities = new ArrayList<>();

    public static void KyzhFinishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public static void cleanData() {
        i.token = null;
    }

    public static void Kyzhlogout() {
        context.stopService(new Intent(context, KyzhService.class));
        logoutListener.run();
    }
}
