package com.drabevo.tourism.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Shares a web page or an image file through the share SDK. The platform code used by the share
 * dialogs: 1 = QQ zone, 2 = WeChat friends, 3 = WeChat moments, 4 = Sina Weibo.
 */
public class ShareManager {

    private static ShareManager instance;

    private ShareManager() {
    }

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private SHARE_MEDIA getPlatform(int platform) {
        switch (platform) {
            case 1:
                return SHARE_MEDIA.QZONE;
            case 3:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 4:
                return SHARE_MEDIA.SINA;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    /**
     * Shares a link with its title, thumbnail and description.
     */
    public void shareWeb(Context context, int platform, String title, String url, String imageUrl, String content, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(context, imageUrl));
        }
        new ShareAction((Activity) context)
                .setPlatform(getPlatform(platform))
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Shares a local image, e.g. the long screenshot of a travel note.
     */
    public void shareFile(Context context, int platform, File image, UMShareListener listener) {
        new ShareAction((Activity) context)
                .setPlatform(getPlatform(platform))
                .withMedia(new UMImage(context, image))
                .setCallback(listener)
                .share();
    }
}
