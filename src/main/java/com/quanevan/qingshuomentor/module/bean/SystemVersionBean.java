/*
 * Holds a version-check result (current and minimum supported codes, two on/off flags, a changelog
 * and a download address) and turns it into an update dialog that is already shown.
 * showUpdateDialog splits the semicolon-separated log into lines, drops empty pieces, and passes
 * each flag as a boolean where only the value 1 counts as on.
 */
package com.quanevan.qingshuomentor.module.bean;

import android.content.Context;

import com.quanevan.qingshuomentor.ui.dialog.UpdateDialog;

import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemVersionBean {
    public int code;//版本号
    /**
     * Read by showUpdateDialog as require == 1; 0 or any other value is passed to the dialog as
     * false, and minRequire is read the same way.
     */
    public int require;//更新开关
    public String log;//更新日志
    public String url;//下载地址
    public String version;//版本名
    public int minCode;//最小支持版本
    public int minRequire;//提示最小更新开关

    public int getCode() {
        return code;
    }

    public String getLog() {
        return log;
    }

    public int getMinCode() {
        return minCode;
    }

    public int getMinRequire() {
        return minRequire;
    }

    public int getRequire() {
        return require;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setMinCode(int minCode) {
        this.minCode = minCode;
    }

    public void setMinRequire(int minRequire) {
        this.minRequire = minRequire;
    }

    public void setRequire(int require) {
        this.require = require;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 显示更新弹窗
     */
    public UpdateDialog showUpdateDialog(Context context) {
        // Stays empty when log is null or empty, so the dialog then gets an empty changelog list
        // rather than null.
        List<String> list = new ArrayList<>();
        if (!EmptyUtils.isEmptyCharSequence(log)) {
            // Example: "Fix A;;Fix B;" splits into "Fix A", "", "Fix B", because String.split
            // drops trailing empty pieces; the empty middle piece is skipped below, leaving two
            // lines.
            String[] split = log.split(";");
            if (!EmptyUtils.isEmptyCharSequence(log)) {
                for (String s : split) {
                    if (!EmptyUtils.isEmptyCharSequence(s)) {
                        list.add(s);
                    }
                }
            }
        }
        // The title is a fixed prefix plus the version name; a null version shows up as the text
        // "null" in it.
        UpdateDialog updateDialog = new UpdateDialog(context, "情说专家版" + version + "版本已发布",
                version, list, url, require == 1, minCode, minRequire == 1);
        // Shown before it is returned, so the caller always receives a dialog that is already on
        // screen.
        updateDialog.show();
        return updateDialog;
    }
}
