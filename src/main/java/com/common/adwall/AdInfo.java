package com.common.adwall;

import java.io.Serializable;

/**
 * One ad of the ad wall: the app it offers, its file, the coins its install earns and its state
 * (1 downloaded, 2 current, 3 older, 4 installed).
 */
public final class AdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int apkId;
    public String fileUrl;
    public String fileMd5;
    public String appName;
    public String packName;
    public int versionCode;
    public int coin;
    public int state;
    public int from;
}
