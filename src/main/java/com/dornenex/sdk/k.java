/*
 * Holds the login state as one shared static int that a overwrites.
 */
package com.dornenex.sdk;

/**
 * TAG: 登录状态
 */
public class k {

    //0 为未登录
    public static int state;

    public static void a(int state) {
        k.state = state;
    }
}
