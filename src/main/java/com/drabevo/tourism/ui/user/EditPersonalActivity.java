/*
 * Lets the signed-in user edit their avatar, nickname, gender and introduction. initView fills the
 * form from the user held by UserManager. Tapping the avatar row opens a single-image gallery with
 * cropping, then compresses the crop. The save button sends the form and the picked image to
 * TravelApiClient. On success editSuccess writes the returned values back to the stored user,
 * posts a LoginEvent and closes the screen.
 */
package com.drabevo.tourism.ui.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.TravelApiClient;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.base.BaseActivity;
import com.drabevo.tourism.base.utils.ImageCompressor;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.base.utils.glide.ImageLoader;
import com.drabevo.tourism.model.User;
import com.drabevo.tourism.model.event.LoginEvent;
import com.drabevo.tourism.view.dialog.SelectGenderDialogFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditPersonalActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.edtNickName)
    EditText mEdtNickName;
    @BindView(R.id.edtIntroduction)
    EditText mEdtIntroduction;
    @BindView(R.id.tvGender)
    public TextView mTvGender;
    @BindView(R.id.ivEditAvatar)
    ImageView mIvAvatar;
    /**
     * Holds the picked and cropped avatar. It stays null until an image is chosen and is passed as
     * is to the update call, so a save without picking an image sends null.
     */
    private ImageCropBean mImageCropBean;
    /**
     * The user read from UserManager in initView; editSuccess updates this object in place and
     * stores it back.
     */
    private User mUser;
    private String nickName;
    private String introduction;
    /**
     * Public, unlike the other state fields. initView seeds it from the stored user, and the save
     * action sends whatever value it holds at that moment.
     */
    public String gender;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_personal;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initView expects a signed-in user: a null from getUser would throw on the next line.
        mUser = UserManager.getInstance().getUser();

        ImageLoader.displayImage(mIvAvatar, mUser.avatar);
        // Any gender for which isMan() is false shows as 女, so the label has only two outcomes.
        mTvGender.setText(mUser.isMan() ? "男" : "女");
        mEdtNickName.setText(mUser.nickName);
        mEdtIntroduction.setText(mUser.signature);
        // Keeps the raw gender value rather than the display label, so a save sends it unchanged
        // unless something sets gender first.
        gender = mUser.gender;

    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("编辑个人资料");

        // This right-hand toolbar text acts as the save button that onClick handles under
        // R.id.tvRight.
        mTvRight.setText("保存");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.llAvatar, R.id.llNickName, R.id.llGender, R.id.llIntroduction, R.id.tvRight})
    public void onClick(View view) {
        // Clicks on llNickName and llIntroduction match no case here and do nothing; their text is
        // edited directly in the fields.
        switch (view.getId()) {
            case R.id.llAvatar:
                // radio() limits the choice to one image and crop() adds a cropping step; onEvent
                // runs once the user has picked and cropped.
                RxGalleryFinal.with(this).image().radio().crop().subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent bean) throws Exception {
                        // The crop is shown at once; the path used for upload is swapped to the
                        // compressed file only when compression calls back.
                        mImageCropBean = bean.getResult();
                        ImageLoader.displayImage(mIvAvatar, mImageCropBean.getCropPath());
                        Log.d("result", mImageCropBean.getOriginalPath() + "点" + mImageCropBean.getCropPath());
                        // Replace the cropped image with its compressed copy once compression finishes
                        ImageCompressor.with(mContext)
                                .load(mImageCropBean.getCropPath())
                                .compress(new ImageCompressor.CompressCallback() {
                                    @Override
                                    public void onSuccess(File file) {
                                        // Overwrites the bean's crop path so a later save uploads
                                        // the compressed file; a save tapped before this runs
                                        // sends the uncompressed crop.
                                        mImageCropBean.setCropPath(file.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the bean keeps the uncompressed crop path, so
                                        // the picked image is still what gets sent.
                                        Log.d("result", "图片选择失败");

                                    }
                                });
                    }

                }).openGallery();

                break;
            case R.id.llGender:
                SelectGenderDialogFragment fragment = new SelectGenderDialogFragment();
                fragment.show(getSupportFragmentManager(), "selectGenderDialogFragment");
                break;
            case R.id.tvRight:
                // Both texts are read at click time, so whatever is in the fields, including empty
                // strings, is sent.
                nickName = mEdtNickName.getText().toString();
                introduction = mEdtIntroduction.getText().toString();
                // bindToLifecycle ties the request to this activity's lifecycle; getSubscribe,
                // given the editIng string, wraps the request and calls editSuccess with the
                // returned User.
                TravelApiClient.updatePersonalInfo(nickName, gender, introduction, mImageCropBean)
                        .compose(bindToLifecycle())
                        .subscribe(getSubscribe(R.string.editIng, user -> {
                            editSuccess(user);
                        }));


                break;
        }
    }

    /**
     * Copies only the four edited fields from the server's reply onto the stored user, leaving its
     * other fields as they were, then saves it through UserManager.
     */
    private void editSuccess(User user) {
        mUser.nickName = user.nickName;
        mUser.gender = user.gender;
        mUser.signature = user.signature;
        mUser.avatar = user.avatar;
        UserManager.getInstance().setUser(mUser);
        // Posted after setUser, so subscribers that read UserManager see the new values.
        EventBus.getDefault().post(new LoginEvent());
        ToastUtils.show(R.string.editSuccess);
        finish();


    }
}
