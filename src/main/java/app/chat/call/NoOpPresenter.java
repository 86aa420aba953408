/*
 * Implements the group-list contract with update and delete methods that do nothing.
 */
package app.chat.call;

import app.chat.contract.GroupListContract;

public class NoOpPresenter extends GroupListContract.Presenter {

    @Override
    public void updateGroup(String id, String title, String content) {

    }

    @Override
    public void deleteGroup(String id) {

    }
}
