package tlog.remote.sdk.client.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.TLogInitializer;

import java.nio.charset.StandardCharsets;

import app.model2.RequestHeader;
import h.x.a.b.b.h.reply.ApplyTokenReplyParser;
import h.x.a.b.b.h.reply.ApplyUploadCompleteReply;
import h.x.a.b.b.h.reply.ApplyUploadReplyParser;
import h.x.a.b.b.h.reply.LogConfigureReply;
import h.x.a.b.b.h.reply.MethodTraceReply;
import tlog.remote.sdk.client.core.protocol.RequestContext;

/**
 * Stand-in for the TLog remote-log client (tlog.remote.sdk, not served): takes a packet from the
 * remote-log side ({"type","headers":{X-Rdwp-*},"forward":{"content"},"data"}), hands it to the
 * app's protocol classes by its op code and acts on what they parse. Returns the signed reply for
 * a REQUEST (LOG_CONFIGURE, METHOD_TRACE), null for a REPLY.
 */
public class RemoteLogClient {

    public static String onMessage(String message) throws Exception {
        JSONObject packet = JSON.parseObject(message);
        JSONObject h = packet.getJSONObject("headers");
        JSONObject data = packet.containsKey("data") ? packet.getJSONObject("data") : new JSONObject();
        RequestContext<JSONObject> context = new RequestContext<>();
        context.requestId = h.getString("X-Rdwp-Request-Id");
        context.content = data;
        JSONObject forward = packet.getJSONObject("forward");
        if (forward != null && forward.getString("content") != null) {
            context.forward = forward.getString("content").getBytes(StandardCharsets.UTF_8);
        }
        RequestHeader header = new RequestHeader();
        header.appKey = h.getString("X-Rdwp-App-Key");
        header.appId = h.getString("X-Rdwp-App-Id");
        header.deviceId = h.getString("X-Rdwp-Device-Id");
        header.sessionToken = h.getString("X-Rdwp-Session-Id");
        header.opCode = h.getString("X-Rdwp-Op-Code");
        TLogInitializer tlog = TLogInitializer.getInstance();
        switch (String.valueOf(header.opCode)) {
            case "LOG_CONFIGURE": {
                tlog.updateLogLevel(data.getString("logLevel"));
                LogConfigureReply reply = new LogConfigureReply();
                reply.tokenType = data.getString("tokenType");
                return reply.buildReply(context, header);
            }
            case "METHOD_TRACE": {
                MethodTraceReply reply = new MethodTraceReply();
                reply.uploadId = data.getString("uploadId");
                reply.tokenType = data.getString("tokenType");
                return reply.buildReply(context.requestId, header);
            }
            case "APPLY_UPLOAD_TOKEN": {
                ApplyTokenReplyParser reply = new ApplyTokenReplyParser();
                reply.parseReply(data, context);
                tlog.upload(reply.uploadId, reply.tokenInfos);
                return null;
            }
            case "APPLY_UPLOAD": {
                ApplyUploadReplyParser reply = new ApplyUploadReplyParser();
                reply.parseReply(data, context);
                tlog.upload(reply.uploadId, reply.tokenInfos);
                return null;
            }
            case "APPLY_UPLOAD_COMPLETE": {
                new ApplyUploadCompleteReply().parseReply(data, context);
                tlog.complete(data.getString("uploadId"));
                return null;
            }
            default:
                return null;
        }
    }
}
