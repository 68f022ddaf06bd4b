package com.dornenex.sdk;

import com.dornenex.sdk.beans.InitBean;

/**
 * TAG: SDK 全局数据
 */
public class i {

    public static InitBean n;
    //由游戏设置
    public static String url;
    public static String token;
}
