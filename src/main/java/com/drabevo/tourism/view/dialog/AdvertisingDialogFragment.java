/*
 * Shows an advertising image in a title-less dialog with a transparent window background. Create
 * it only through newInstance, which puts the Advertising into the arguments bundle. initViews
 * reads it back and loads its image, and onClick then opens its url or just closes. A touch
 * outside does not cancel the dialog, so the user can only leave through the image or the close
 * button.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.OnClick;

import com.drabevo.tourism.R;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.Advertising;
import com.drabevo.tourism.ui.WebActivity;

/**
 * 广告弹框: the popup of the global params; the image opens its link.
 */
public class AdvertisingDialogFragment extends BaseDialogFragment {
    ImageView mIvAdv;
    /**
     * Read from the arguments in initViews. onClick uses its url and isBrowser flag, so this must
     * be set before any click arrives.
     */
    private Advertising advertising;

    public static AdvertisingDialogFragment newInstance(Advertising advertising) {
        AdvertisingDialogFragment fragment = new AdvertisingDialogFragment();
        Bundle args = new Bundle();
        // Stored under the key "advertising", the same key initViews reads back. Advertising must
        // be Serializable for putSerializable to accept it.
        args.putSerializable("advertising", advertising);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_advertising;
    }

    @Override
    protected void initViews(View view) {
        advertising = (Advertising) getArguments().getSerializable("advertising");
        // Removes the dialog's title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageLoader.load(mIvAdv, advertising.image);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @OnClick({R.id.ivAdv, R.id.ibtClose})
    public void onClick(View view) {
        if (view.getId() == R.id.ivAdv) {
            // isBrowser: the system browser; otherwise the in-app web page.
            if (advertising.isBrowser) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertising.url)));
            } else {
                ActivityNavigator.startActivityWithExtras(context, WebActivity.class, WebActivity.buildBundle(advertising.url));
            }
        }
        // Both the image and the close button reach this line, so every click closes the dialog,
        // after any link has been opened.
        dismiss();
    }
}
