/*
 * Pairs the report screen's view and presenter. The presenter is given the report target, fetches
 * an image-upload credential for the view and submits the report, after which the view is told it
 * succeeded.
 */
package com.quanevan.qingshuomentor.ui.contract;

import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import app.core.callback.BasePresenter;
import app.core.callback.MvpContract;

/**
 * 举报用户或动态
 */
public interface ReportUserContract {

    interface View extends MvpContract.View2 {
        /** 图片上传签名已获取 */
        void loadTencentBean(QCloudCredentialBean bean);

        /** 举报已提交 */
        void onReportSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        /** 举报对象：类型（1 用户，2 动态）与动态 id */
        public abstract void setReportInfo(int type, String dynamicId);

        /** 获取图片上传签名 */
        public abstract void requestCredential();

        /** 提交举报 */
        public abstract void submitReport(String userId, String reportType, String reportContent, String imageUrl);
    }
}
