/*
 * Keeps a comma-separated device pattern list and tests device names against it. Each onCreate
 * replaces the list with the stored FFMPEG_ASYNC value.
 */
package com.jalvomex.editor.slideshow.activity;

import android.os.Bundle;
import android.text.TextUtils;

import unnamed.ImageLoader;

public class FFmpegActivity extends PermissionActivity
{
    // Comma-separated device name patterns; replaced by the stored FFMPEG_ASYNC value.
    public static String deviceBlacklist = "htc,pantech,acer,xiaomi,huawei,oppo,itel,vivo,panasonic,sony,mobiistar,sc7727s,msm8216,sm-f330,sm-a750,sm-c710,sm-g(.*),sm-j(.*),a37f(.*)";

    public static boolean isBlacklisted(String device)
    {
        if (!TextUtils.isEmpty(device) && !TextUtils.isEmpty(deviceBlacklist))
        {
            try {
                // Commas become regex alternation, and matches() needs the whole lowercased name
                // to fit one entry: "sm-g960f" fits "sm-g(.*)", but "sm-a750f" fails "sm-a750". A
                // malformed stored pattern throws, and the catch turns that into false.
                return device.toLowerCase().matches(deviceBlacklist.replace(",", "|"));
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceBlacklist = ImageLoader.getString(this, "FFMPEG_ASYNC", deviceBlacklist);
    }
}
