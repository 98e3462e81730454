/*
 * Bottom-sheet dialog that shares either a web page (url, title, content, image url) or a local
 * image file through ShareManager, depending on which factory created it. initViews reads the
 * factory arguments back into fields, and onStart styles the window. A tap on one of the four
 * share buttons dismisses the dialog, then passes a button-specific platform code and
 * shareListener to ShareManager. Results come back to shareListener, which shows a toast for
 * success, failure and cancel.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class ShareDialogFragment extends BaseDialogFragment {

    /**
     * Each instance sets only one group: newInstance sets the four share fields, newImageInstance
     * sets imgPath. The other group reads back as null.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String imgPath;

    public static ShareDialogFragment newInstance(String shareUrl, String shareTitle, String shareContent, String shareImageUrl) {

        Bundle args = new Bundle();
        args.putString("shareUrl", shareUrl);
        args.putString("shareTitle", shareTitle);
        args.putString("shareContent", shareContent);
        args.putString("shareImageUrl", shareImageUrl);

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An instance made here has no url, title or content, and it has a non-empty imgPath whenever
     * path is non-empty, so every share button then takes the file branch.
     */
    public static ShareDialogFragment newImageInstance(String path) {

        Bundle args = new Bundle();
        args.putString("imgPath", path);

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_share;
    }


    /**
     * Requires arguments set by one of the factories. getArguments() returns null for a fragment
     * built with the bare constructor.
     */
    private void loadArguments() {
        shareUrl = getArguments().getString("shareUrl");
        shareTitle = getArguments().getString("shareTitle");
        shareContent = getArguments().getString("shareContent");
        shareImageUrl = getArguments().getString("shareImageUrl");
        imgPath = getArguments().getString("imgPath");
    }

    @Override
    protected void initViews(View rootView) {
        loadArguments();
        // Removes the dialog's title area so only the layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog() is null when the fragment is not showing as a dialog, hence the check.
            // The transparent background, BOTTOM gravity, full width and wrap-content height turn
            // the dialog into a strip pinned to the screen bottom that enters and leaves with
            // AnimBottom.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);// 点击外部可以取消
            // 修改宽度和进入、退出动画
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }



    @OnClick({R.id.tvShareWx, R.id.tvShareQqZone, R.id.tvShareFriendsCircle, R.id.tvShareWeiBo, R.id.ibClose})
    public void onClick(View view) {
        // The dialog is dismissed before the switch, so every button closes it. ibClose has no
        // case and does only that, while the share buttons still make their share call afterwards
        // in this same method.
        dismiss();
        switch (view.getId()) {

            case R.id.tvShareWx:
                // A non-empty imgPath selects a file share; an empty or null one falls back to the
                // web fields. For example, an instance from newImageInstance with a non-empty path
                // sends new File(path) with code 2 from this button.
                if (!TextUtils.isEmpty(imgPath)) {
                    ShareManager.getInstance().shareFile(context, 2, new File(imgPath), shareListener);
                } else {

                    ShareManager.getInstance().shareWeb(context, 2, shareTitle, shareUrl,

                            shareImageUrl, shareContent, shareListener);

                }
                break;
            case R.id.tvShareQqZone:
                if (!TextUtils.isEmpty(imgPath)) {
                    ShareManager.getInstance().shareFile(context, 1, new File(imgPath), shareListener);
                } else {

                    ShareManager.getInstance().shareWeb(context, 1, shareTitle, shareUrl,
                            shareImageUrl,
                            shareContent, shareListener);
                }
                break;
            case R.id.tvShareFriendsCircle:
                if (!TextUtils.isEmpty(imgPath)) {
                    ShareManager.getInstance().shareFile(context, 3, new File(imgPath), shareListener);
                } else {
                    ShareManager.getInstance().shareWeb(context, 3,

                            shareTitle, shareUrl,

                            shareImageUrl,

                            shareContent, shareListener);
                }
                break;
            case R.id.tvShareWeiBo:
                if (!TextUtils.isEmpty(imgPath)) {
                    ShareManager.getInstance().shareFile(context, 4, new File(imgPath), shareListener);
                } else {

                    ShareManager.getInstance().shareWeb(context, 4,

                            shareTitle, shareUrl,

                            shareImageUrl,

                            shareContent, shareListener);
                }
                break;
        }
    }


    /**
     * Callbacks from the sharing library for whichever platform was chosen; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Logs the throwable's message under the tag result and repeats it in the failure
            // toast.
            Log.d("result", t.getMessage() + "啊啊啊");
            ToastUtils.show("分享失败" + "" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");
        }
    };


}
