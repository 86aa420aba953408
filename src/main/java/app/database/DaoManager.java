/*
 * Sets up a single shared greenDAO database in dao.db and hands out the DAOs of its current
 * session. init opens the database through DaoOpenHelper, creates the DaoMaster and a session,
 * then copies old order tip records into the push content table. Every getter reads daoSession, so
 * init must run before any of them. startNewSession replaces the shared session that later getter
 * calls use.
 */
package app.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.quanevan.qingshuomentor.dao.ChatOrderTipEntryDao;
import com.quanevan.qingshuomentor.dao.DaoMaster;
import com.quanevan.qingshuomentor.dao.DaoSession;
import com.quanevan.qingshuomentor.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuomentor.dao.JournalEditEntryDao;
import com.quanevan.qingshuomentor.dao.PushCustomContentBeanDao;
import com.quanevan.qingshuomentor.dao.SplashEntryDao;
import com.quanevan.qingshuomentor.dao.TIMSoundMsgReadDao;
import com.quanevan.qingshuomentor.dao.UserDao;
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean;

import app.constants.PushConfig;
import app.data.bean.SortedRecord;
import app.util.AppContext;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * greendao
 */

public class DaoManager {
    public static final String DATABASE_NAME = "dao.db";
    /**
     * Volatile so that the double-checked locking in getInstance never sees a partly built
     * instance from another thread.
     */
    public volatile static DaoManager INSTANCE;

    public DaoMaster daoMaster;
    public DaoSession daoSession;

    /**
     * Creates the instance only on the first call and does not call init, so callers still have to
     * initialise it.
     */
    public static DaoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DaoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DaoManager();
                }
            }
        }
        return INSTANCE;
    }

    // 将旧的订单提示记录复制为推送内容记录
    private void migratePushEntries() {
        // Reads through the singleton rather than this, which is the same object when init is
        // called on getInstance(). No old records are removed, so the copy repeats on every init.
        List<SortedRecord> chatOrderTipEntries = DaoManager.getInstance().getChatOrderTipEntryDao().loadAll();
        if (EmptyUtils.isEmptyCollection(chatOrderTipEntries)) {
            return;
        }
        List<PushCustomContentBean> newEntries = new ArrayList<>(chatOrderTipEntries.size());
        for (SortedRecord oldReadCount : chatOrderTipEntries) {
            PushCustomContentBean pushCustomContentBean = new PushCustomContentBean();
            // Each old record becomes a push content record of type PUSH_CODE_14, and its fields
            // are moved across one by one under the names set below.
            pushCustomContentBean.setType(PushConfig.PUSH_CODE_14);
            pushCustomContentBean.setMasterId(oldReadCount.getUpdatedAt());
            pushCustomContentBean.setTitle(oldReadCount.getKey());
            pushCustomContentBean.setContent(oldReadCount.getUrl());
            pushCustomContentBean.setTime(oldReadCount.getSortOrder());
            pushCustomContentBean.setId((int) oldReadCount.getCreatedAt());
            pushCustomContentBean.setNumber(oldReadCount.getTitle());
            newEntries.add(pushCustomContentBean);
        }
        // insertOrReplaceInTx writes the whole list in one transaction and replaces rows whose key
        // already exists instead of adding copies.
        DaoManager.getInstance().getPushCustomContentBeanDao().insertOrReplaceInTx(newEntries);
    }

    @Deprecated
    public ChatOrderTipEntryDao getChatOrderTipEntryDao() {
        return daoSession.getChatOrderTipEntryDao();
    }

    public IMGroupMessagePushDao getImGroupMessagePushDao() {
        return daoSession.getIMGroupMessagePushDao();
    }

    public JournalEditEntryDao getJournalEditEntryDao() {
        return daoSession.getJournalEditEntryDao();
    }

    /**
     * Getters called after this return DAOs from the new session; DAOs obtained earlier still
     * belong to the old session.
     */
    public DaoSession startNewSession() {
        daoSession = daoMaster.newSession();
        return daoSession;
    }

    public PushCustomContentBeanDao getPushCustomContentBeanDao() {
        return daoSession.getPushCustomContentBeanDao();
    }

    public SplashEntryDao getSplashEntryDao() {
        return daoSession.getSplashEntryDao();
    }

    public TIMSoundMsgReadDao getTimSoundMsgReadDao() {
        return daoSession.getTIMSoundMsgReadDao();
    }

    public UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    public void init() {
        SQLiteOpenHelper helper = new DaoOpenHelper(AppContext.getApp(), DATABASE_NAME, null);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        migratePushEntries();
    }
}
