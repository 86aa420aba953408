/*
 * One-to-one chat screen on top of BaseChatActivity: it supplies a DefaultChatFragment, opens with
 * a slide animation through start, and shows the more button only when ImUtils.isInvalidKey
 * rejects nothing about the peer account. Pressing more fetches the peer's profile from the IM
 * SDK, parses a key pair out of its self signature, and opens a profile page unless the pair's
 * second value is 4; back just finishes the screen.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.core.util.Pair;

import app.chat.customeruser.DefaultChatFragment;
import app.call.state.ImUtils;
import app.ha.log.TLogAdapter;
import app.util.LogUtils;
import app.util.ProfileNavigator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class C2CChatActivity extends BaseChatActivity {

    @Override
    public BaseChatFragment createChatFragment() {
        TLogAdapter.logDebug("ChatPresenterDefaultImpl", "loadThisPager", "加载C2CChatFragment...");
        return new DefaultChatFragment();
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more:
                showLoadingDialog("");
                List<String> identity = new ArrayList<>(2);
                identity.add(imAccount);
                V2TIMManager.getInstance().getUsersInfo(identity, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        hideLoadingDialog();
                        // Only the first result is read; its self signature is what
                        // ImUtils.parseUserKey turns into a pair, and a null pair is reported with
                        // an error toast.
                        Pair userInfo = ImUtils.parseUserKey(v2TIMUserFullInfos.get(0).getSelfSignature());
                        if (userInfo == null) {
                            showToast("聊天服务器异常");
                        } else {
                            LogUtils.debugTag("data", userInfo.first, userInfo.second);
                            // The second value is cast to Integer and the first to String, so the
                            // pair must hold those types; when the second value is 4 nothing
                            // opens.
                            if (((Integer) userInfo.second).intValue() != 4) {
                                ProfileNavigator.openProfile(C2CChatActivity.this, (String) userInfo.first, 3);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The loading dialog is hidden on both outcomes so a failed lookup does
                        // not leave it on screen.
                        hideLoadingDialog();
                        LogUtils.errorTag("chat_data", "onError", code, desc);
                    }
                });
                break;
            default:
        }
    }


    public static void start(Context context, String identity, String title) {
        LogUtils.debugTag("C2CChat", identity);
        Intent intent = new Intent(context, C2CChatActivity.class);
        intent.putExtra(KEY_IM_ACCOUNT, identity);
        intent.putExtra(KEY_TITLE, title);
        // From an Activity the screen opens in the same task with the slide transition; any other
        // Context has no task to join, so FLAG_ACTIVITY_NEW_TASK is set.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void prepareIntentExtras(Intent intent, Bundle args) {
        // Runs when a new Intent switches to another account, after imAccount is updated; here an
        // invalid key hides the button while it keeps its space (INVISIBLE).
        if (ImUtils.isInvalidKey(imAccount)) {
            btnMore.setVisibility(View.INVISIBLE);
            btnMore.setVisibility(View.INVISIBLE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        super.onContentViewSet(savedInstanceState);
        // Checked after the base class has read imAccount from the Intent; on first show an
        // invalid key removes the button from the layout (GONE).
        if (ImUtils.isInvalidKey(imAccount)) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }
}
