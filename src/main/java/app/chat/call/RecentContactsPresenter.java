/*
 * Lists the signed-in user's one-to-one IM conversations for a refreshable contacts view. loadData
 * first makes sure the IM login is done, and only on a true result calls onReady, which reads the
 * conversation list from the Tencent IM SDK and hands it to view.showList before ending the
 * refresh.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.ui.activity.LoginActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.chat.contract.RecentContactsContract;
import app.im.conversation.BaseConversation;
import app.im.conversation.CustomerConversation;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsPresenter extends RecentContactsContract.Presenter {

    /**
     * A false result opens the login-required screen. An error ends the refresh and shows a
     * toast. Once logged in, the recent contacts are listed.
     */
    @Override
    public void loadData() {
        // bindLifecycle ties the login subscription to the presenter's lifecycle. onSubscribe and
        // onComplete do nothing, so only onNext and onError reach the view.
        App.loginImIfNeeded().compose(bindLifecycle()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean loginSuccess) {
                // loginSuccess is unboxed here, so a null emission would throw.
                if (loginSuccess) {
                    onReady();
                } else {
                    view.finishRefresh(false);
                    LoginActivity.showLoginRequired(view.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.finishRefresh(false);
                view.showErrorToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** The one-to-one conversations, newest first, as contacts (name, avatar, IM id). */
    private void onReady() {
        // Only one page is read: it starts at sequence 0 and holds at most 100 conversations. No
        // later page is requested.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<BaseConversation> contacts = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    // Group and other non-C2C conversations are skipped, so fewer than 100
                    // contacts can come back even from a full page.
                    if (c.getType() != V2TIMConversation.V2TIM_C2C) continue;
                    CustomerConversation contact = new CustomerConversation(c);
                    // The three setters carry other data: the sort key holds the show name, the
                    // remark holds the avatar URL, and the draft holds the user ID.
                    contact.setSortKey(c.getShowName());
                    contact.setRemark(c.getFaceUrl());
                    contact.setDraft(c.getUserID());
                    contacts.add(contact);
                }
                view.showList(contacts);
                // isFinished tells whether the SDK has no further pages, and it reaches the view
                // as its no-more-data flag.
                view.finishRefresh(result.isFinished());
            }

            @Override
            public void onError(int code, String desc) {
                view.finishRefresh(false);
                view.showErrorToast(desc);
            }
        });
    }
}
