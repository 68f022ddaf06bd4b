/*
 * Configuration holder whose single field is only read, through the getter below.
 */
package com.dornenex.sdk.beans;

/**
 * TAG: 初始化配置
 */
public class InitBean {

    //心跳间隔（秒）
    private int tiao_time;

    public int getTiao_time() {
        return tiao_time;
    }
}
