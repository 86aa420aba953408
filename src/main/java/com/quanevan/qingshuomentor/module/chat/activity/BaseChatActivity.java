/*
 * Base screen for a chat: it reads the peer account, title, id and group flag from the launching
 * Intent, copies them into the arguments of a chat fragment the subclass supplies, and adds that
 * fragment to the chat container. On a restore it reuses the fragment the system re-added instead
 * of creating one. A new Intent for another account updates the title and makes the same fragment
 * reload with fresh arguments, which subclasses can extend through prepareIntentExtras.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BasePresenter;
import app.util.AudioPlayer;
import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public abstract class BaseChatActivity<P extends BasePresenter> extends MVPActivity<P> {

    /**
     * The same keys name both the Intent extras and the fragment arguments, so the fragment reads
     * exactly what the activity writes.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IM_ACCOUNT = "im_account";
    public static final String KEY_GROUP = "GROUP";

    public BaseChatFragment chatFragment;

    public String imAccount = null;
    public String chatTitle = null;
    /**
     * -1 is also the default read when the Intent carries no id.
     */
    public long chatId = -1L;
    public Boolean isGroup = false;

    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.im_status)
    public TUITextView imStatus;
    @BindView(R.id.btn_more)
    public AppCompatImageButton btnMore;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.img_black_status)//拉黑状态控件
    public ImageView viewBlackStatus;

    @Override
    public int layoutId() {
        return R.layout.activity_base_chat;
    }

    /**
     * init chat fragment//子类自行创建chatFragment
     */
    public abstract BaseChatFragment createChatFragment();

    /** After a restore the system has re-added the chat fragment: take it back. */
    public void handleSavedState() {
        // Looks up whatever fragment sits in chat_container; if none is there, FragmentManager
        // returns null and chatFragment becomes null.
        chatFragment = (BaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_container);
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        // 如果是被系统回收，fragment 已经初始化，不需要在创建
        if (savedInstanceState != null) {
            handleSavedState();
            imAccount = getIntent().getStringExtra(KEY_IM_ACCOUNT);
            chatTitle = getIntent().getStringExtra(KEY_TITLE);
            chatId = getIntent().getLongExtra(KEY_ID, -1);
            isGroup = getIntent().getBooleanExtra(KEY_GROUP, false);
            title.setText(chatTitle);
            return;
        }

        chatFragment = createChatFragment();
        final Intent intent = getIntent();
        //获取参数

        Bundle args;
        // Keeps any arguments the subclass already set on the fragment and adds the chat keys on
        // top; a new Bundle is made only when none exist.
        if (chatFragment.getArguments() == null) {
            args = new Bundle();
            chatFragment.setArguments(args);
        } else {
            args = chatFragment.getArguments();
        }

        imAccount = intent.getStringExtra(KEY_IM_ACCOUNT);
        chatTitle = intent.getStringExtra(KEY_TITLE);
        chatId = intent.getLongExtra(KEY_ID, -1);
        isGroup = intent.getBooleanExtra(KEY_GROUP, false);

        // The Bundle is already attached to the fragment, so values put into it here still reach
        // the fragment.
        args.putString(KEY_IM_ACCOUNT, imAccount);
        args.putString(KEY_TITLE, chatTitle);
        args.putLong(KEY_ID, chatId);
        args.putBoolean(KEY_GROUP, isGroup);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.chat_container, chatFragment)
                .commit();

        title.setText(intent.getStringExtra(KEY_TITLE));
    }

    /**
     * 准备intent的数据
     */
    public void prepareIntentExtras(Intent intent, Bundle args) {

    }

    @Override
    public void onBackPressed() {
        // When isParentNotVisible returns true the press is swallowed and the activity stays open.
        if (!chatFragment.isParentNotVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared AudioPlayer instance once the chat screen is torn down.
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //判断是否是同一个聊天窗口
        String imAccount = intent.getStringExtra(KEY_IM_ACCOUNT);
        // A null account always counts as a different chat and triggers a reload; the same account
        // leaves the screen as it is.
        if (imAccount == null || !imAccount.equals(this.imAccount)) {
            this.imAccount = intent.getStringExtra(KEY_IM_ACCOUNT);
            this.chatTitle = intent.getStringExtra(KEY_TITLE);
            this.chatId = intent.getLongExtra(KEY_ID, -1);

            title.setText(chatTitle);

            Bundle args = new Bundle();
            args.putString(KEY_IM_ACCOUNT, this.imAccount);
            args.putString(KEY_TITLE, chatTitle);
            args.putLong(KEY_ID, chatId);
            // Called after the base keys are put, so a subclass can add or overwrite entries
            // before the fragment reloads.
            prepareIntentExtras(intent, args);

            //如果不是同一个聊天窗口,需要重新加载聊天页面
            chatFragment.reloadConversation(args);

        }
    }

    public void setChatTitle(String s) {
        chatTitle = s;
        title.setText(chatTitle);
    }
}
