package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's platform list (com.umeng, not served by any registry): the platforms the
 * app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
