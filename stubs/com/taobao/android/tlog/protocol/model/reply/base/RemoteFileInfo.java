package com.taobao.android.tlog.protocol.model.reply.base;

/** Stand-in for TLog protocol's uploaded-file entry (not served): the file and where it went. */
public class RemoteFileInfo {
    public String fileName;
    public String url;
}
