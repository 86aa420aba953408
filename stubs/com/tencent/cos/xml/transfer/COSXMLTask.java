package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Tencent COS SDK's upload task: on a worker thread (as the SDK does) the file is
 * PUT to the backend replacement's object store (cos/upload), whose reply gives the address; listeners set right after upload() see every
 * event, because the task waits for them to be set (the SDK schedules its work the same way).
 */
public class COSXMLTask {
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
        synchronized (this) {
            notifyAll();
        }
    }

    void start() {
        Thread t = new Thread(this::run, "cos-upload");
        t.setDaemon(true);
        t.start();
    }

    private void run() {
        synchronized (this) {
            long until = System.currentTimeMillis() + 500;
            while (stateListener == null && System.currentTimeMillis() < until) {
                try {
                    wait(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        state(TransferState.IN_PROGRESS);
        // Uploads go to the cos/upload path of the endpoint() server instead of the bucket's COS
        // domain.
        String url = CosXmlSimpleService.endpoint() + "cos/upload?bucket=" + request.bucket + "&key=" + request.cosPath;
        File file = new File(request.srcPath == null ? "" : request.srcPath);
        try {
            if (!file.isFile()) {
                throw new CosXmlClientException(10001, "file not found: " + request.srcPath, null);
            }
            HttpURLConnection con;
            try {
                con = (HttpURLConnection) new URL(url).openConnection();
                con.setRequestMethod("PUT");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/octet-stream");
                con.setFixedLengthStreamingMode(file.length());
                // the temporary key the app got from tencent/get-sign, as the SDK signs with it
                con.setRequestProperty("x-cos-secret-id", service.credentialProvider.getCredentials().getSecretId());
                long done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file); OutputStream out = con.getOutputStream()) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        if (progressListener != null) progressListener.onProgress(done, file.length());
                    }
                }
            } catch (java.io.IOException e) {
                throw new CosXmlClientException(20000, e.toString(), e);
            }
            int code;
            JsonObject reply;
            try {
                code = con.getResponseCode();
                InputStream in = code / 100 == 2 ? con.getInputStream() : con.getErrorStream();
                reply = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (java.io.IOException | RuntimeException e) {
                throw new CosXmlClientException(20000, e.toString(), e);
            }
            // Success depends on the code field of the JSON reply, whereas COS answers in XML and
            // the SDK judges by HTTP status.
            if (!"200".equals(reply.get("code").getAsString())) {
                throw new CosXmlServiceException(reply.get("code").getAsString(), reply.get("msg").getAsString());
            }
            CosXmlResult result = new CosXmlResult();
            result.httpCode = code;
            // The address is whatever the server returns in data.url, not one the SDK would build
            // from the bucket, region and key.
            result.accessUrl = reply.getAsJsonObject("data").get("url").getAsString();
            if (resultListener != null) resultListener.onSuccess(request, result);
            state(TransferState.COMPLETED);
        } catch (CosXmlClientException e) {
            if (resultListener != null) resultListener.onFail(request, e, null);
            state(TransferState.FAILED);
        } catch (CosXmlServiceException e) {
            if (resultListener != null) resultListener.onFail(request, null, e);
            state(TransferState.FAILED);
        }
    }

    private void state(TransferState s) {
        if (stateListener != null) stateListener.onStateChanged(s);
    }
}
