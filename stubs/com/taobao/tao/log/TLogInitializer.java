package com.taobao.tao.log;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.TokenInfo;
import app.request.ApplyTokenRequest;
import app.request.common.FileInfo;

/**
 * Stand-in for Alibaba TLog's set-up (com.taobao.tao.log.TLogInitializer, not served): the
 * settings the app passes, the log level, and the remote upload of one day's log: uploadTlog
 * signs an ApplyTokenRequest for it; the remote side's token reply (RemoteLogClient) hands the
 * file over, kept in getUploaded() under "uploadId/fileName".
 */
public class TLogInitializer {

    private static final TLogInitializer INSTANCE = new TLogInitializer();

    public String messageHostName;
    public String ossBucketName;
    public String accsTag;
    public String accsServiceId;

    boolean initialized;
    String logLevel = "INFO";
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String userNick;
    public String rsaPublicKey;
    public String configHost;
    public boolean debugMode;
    public boolean http;
    /** Files waiting for an upload token, by upload id. */
    private final Map<String, Map<String, String>> pending = new LinkedHashMap<>();
    private final Map<String, String> uploaded = new LinkedHashMap<>();
    /** The last signed token request (uploadTlog). */
    public app.SignedRequest lastRequest;

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appSecret, String appVersion, String userNick, String rsaPublicKey) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appVersion = appVersion;
        this.userNick = userNick;
        this.rsaPublicKey = rsaPublicKey;
        initialized = true;
    }

    public void setDebugMode(Boolean debugMode) { this.debugMode = Boolean.TRUE.equals(debugMode); }
    public void changeConfigHost(String host) { configHost = host; }
    public void changeRsaPublishKey(String key) { rsaPublicKey = key; }
    public void openHttp(boolean http) { this.http = http; }

    /** Unknown names leave the level as it is. */
    public void updateLogLevel(String level) {
        if (level != null && TLog.LEVELS.contains(level.toUpperCase())) logLevel = level.toUpperCase();
    }

    public String getLogLevel() {
        return logLevel;
    }

    /** date "yyyyMMdd": asks for a token to upload that day's lines (nothing when there are none). */
    public void uploadTlog(String date) {
        List<String> lines = TLog.getLines(date);
        if (!initialized || lines.isEmpty()) return;
        String content = TextUtils.join("\n", lines);
        FileInfo file = new FileInfo();
        file.fileName = date + ".tlog";
        file.contentLength = (long) content.getBytes(StandardCharsets.UTF_8).length;
        file.contentType = "text/plain";
        file.contentMD5 = md5(content);
        ApplyTokenRequest request = new ApplyTokenRequest();
        request.appKey = appKey;
        request.appId = appKey + "@android";
        request.deviceId = userNick;
        request.opCode = "APPLY_UPLOAD_TOKEN";
        request.uploadId = sdk.util.IdGenerator.generateId();
        request.fileInfos = new FileInfo[]{file};
        try {
            lastRequest = request.buildRequest();
        } catch (Exception e) {
            return;
        }
        Map<String, String> files = new LinkedHashMap<>();
        files.put(file.fileName, content);
        synchronized (pending) {
            pending.put(request.uploadId, files);
        }
    }

    /** Uploads the pending files the tokens name (all of them when a token names no file). */
    public void upload(String uploadId, TokenInfo[] tokens) {
        Map<String, String> files;
        synchronized (pending) {
            files = pending.get(uploadId);
        }
        if (files == null || tokens == null) return;
        for (TokenInfo token : tokens) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                if (token.fileInfo == null || file.getKey().equals(token.fileInfo.fileName)) {
                    uploaded.put(uploadId + "/" + file.getKey(), file.getValue());
                }
            }
        }
    }

    /** The upload is complete: its files no longer wait. */
    public void complete(String uploadId) {
        synchronized (pending) {
            pending.remove(uploadId);
        }
    }

    public Map<String, String> getUploaded() {
        return uploaded;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
