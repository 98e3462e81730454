/*
 * Shows a bottom-anchored menu for a group chat with options to share to two targets, open the
 * member list, clear the local chat history or cancel. newInstance packs the members response and
 * group id into the arguments, and initViews reads them back before any click can use them.
 * onStart styles the window. onClick always dismisses first and then acts by view id. Share
 * results come back through shareListener as toasts, and clearing history refreshes the message
 * list of the hosting ChatActivity.
 */
package com.drabevo.tourism.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.drabevo.tourism.R;
import com.drabevo.tourism.share.ShareManager;
import com.drabevo.tourism.base.BaseDialogFragment;
import com.drabevo.tourism.base.utils.ActivityNavigator;
import com.drabevo.tourism.base.utils.ToastUtils;
import com.drabevo.tourism.hx.ui.ChatActivity;
import com.drabevo.tourism.model.GroupMembersListResponse;
import com.drabevo.tourism.ui.chat.GroupMembersActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class GroupMoreDialogFragment extends BaseDialogFragment {

  private GroupMembersListResponse membersResponse;

  private String groupId;

  /**
   * The values travel in the arguments Bundle, so the response must be Serializable and the keys
   * must match the ones read in loadArguments.
   */
  public static GroupMoreDialogFragment newInstance(GroupMembersListResponse membersResponse,String groupId) {
    GroupMoreDialogFragment fragment = new GroupMoreDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("groupMembersListResponse",membersResponse);
    bundle.putString("id",groupId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Fills the two fields used by onClick and clearChatHistory; getArguments() is null if the
   * fragment was built without newInstance, and this would then throw.
   */
  private void loadArguments() {
    membersResponse = (GroupMembersListResponse) getArguments().getSerializable("groupMembersListResponse");
    groupId = getArguments().getString("id");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_fragment_group_more;
  }

  @Override
  protected void initViews(View view) {
    loadArguments();
    // Drops the dialog's title area so the layout takes the whole window.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog() returns null when the fragment is not shown as a dialog, and the window styling
    // is skipped in that case.
    if (dialog != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setCanceledOnTouchOutside(true);
      Window window = dialog.getWindow();
      window.setWindowAnimations(R.style.AnimBottom);
      // Pins the window to the bottom edge at full width, with a height that follows the content,
      // so the menu slides up as a sheet.
      WindowManager.LayoutParams wl = window.getAttributes();
      wl.gravity = Gravity.BOTTOM;
      wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
      wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(wl);
    }
  }

  /**
   * Turns the share outcome into a toast; starting a share shows nothing.
   */
  private UMShareListener shareListener = new UMShareListener() {
    /**
     * @descrption 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
      ToastUtils.show("分享成功");
    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      // String concatenation turns a null error message into the text "null".
      ToastUtils.show("分享失败" + t.getMessage());
    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      ToastUtils.show("分享取消");
    }
  };

  @OnClick({R.id.tvWxFriends,R.id.tvFriendsCircle,R.id.tvGroupMembers,R.id.tvGroupClearChatHistory,R.id.tvCancel})
  public void onClick(View view) {
    // The dialog closes before any action runs. tvCancel has no case, so it reaches default and
    // only dismisses.
    dismiss();
    switch (view.getId()) {
      case R.id.tvWxFriends:
        // Both share options send the same title, link, image and text from membersResponse and
        // differ only in the number passed to shareWeb.
        ShareManager.getInstance().shareWeb(getActivity(), 2, membersResponse.shareTitle,membersResponse.shareUrl,membersResponse.shareImage ,membersResponse.shareContent,shareListener);
        break;
      case R.id.tvFriendsCircle:
        ShareManager.getInstance().shareWeb(getActivity(), 3, membersResponse.shareTitle,membersResponse.shareUrl, membersResponse.shareImage ,membersResponse.shareContent,shareListener);
        break;
      case R.id.tvGroupMembers:
        // Passes the whole members response to the member screen through its bundle.
        ActivityNavigator.startActivityWithExtras(getActivity(), GroupMembersActivity.class,
                GroupMembersActivity.buildBundle(membersResponse));
        break;
      case R.id.tvGroupClearChatHistory:
        clearChatHistory();
        break;
      default:
        break;
    }
  }

  /**
   * Looks up the local GroupChat conversation for groupId. When none exists yet, nothing is
   * deleted, but the list is still refreshed and the toast still shown. The host activity must be
   * a ChatActivity for the cast to succeed.
   */
  public void clearChatHistory() {
    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
    if (conversation != null) {
      // 删除当前会话的所有消息
      conversation.clearAllMessages();
    }
    ((ChatActivity)getActivity()).mMessageList.refresh();
    ToastUtils.show(R.string.messages_are_empty);
  }
}
