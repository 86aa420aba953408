/*
 * Builds the signed reply to a method-trace request from its public fields. Unlike
 * LogConfigureReply, it takes only a request id and wraps it in a fresh RequestContext for
 * HeaderBuilder. Upload id, remote file infos, token type, token info, extra info and performance
 * info go into the data object only when non-null. The packet of version, type, headers and data
 * is then serialized and signed.
 */
package h.x.a.b.b.h.reply;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tlog.protocol.model.reply.base.RemoteFileInfo;
import tlog.remote.sdk.client.core.ProtocolConstants;
import tlog.remote.sdk.client.core.protocol.RequestContext;
import app.model2.RequestHeader;
import app.model2.StringMap;
import app.model2.TokenInfo;
import tlog.remote.sdk.client.core.util.HeaderBuilder;
import tlog.remote.sdk.client.core.util.Signer;
import java.util.LinkedHashMap;
import java.util.Map;

public class MethodTraceReply {

    /**
     * 协议名称
     */
    public String protocolName = "TLOG.Protocol.MethodTraceReply";

    /**
     * 报文类型
     */
    public String type = "REPLY";

    /**
     * 上传日志文件id
     */
    public String uploadId;

    /**
     * 文件对应的资源id
     */
    public RemoteFileInfo[] remoteFileInfos;

    /**
     * Token类型
     */
    public String tokenType;

    /**
     * TokenInfo
     */
    public TokenInfo tokenInfo;

    /**
     * 扩展信息
     */
    public Map<String, String> extraInfo;

    /**
     * 性能信息
     */
    public StringMap performanceInfo;

    /**
     * 构造回复报文
     * 
     * @param requestId
     * @param requestHeader
     * @return
     * @throws Exception
     */
    public String buildReply(String requestId, RequestHeader requestHeader) throws Exception
    {
        // A null header returns null before any context or header is built.
        if (requestHeader == null) return null;

        // The context is created here, so the caller controls only its requestId; other context
        // fields keep whatever the RequestContext constructor gives them.
        RequestContext requestContext = new RequestContext<>();

        requestContext.requestId = requestId;

        // 构造报文头
        Map<String, String> headers = HeaderBuilder.buildHeaders(requestContext, requestHeader);

        // 构造报文体
        JSONObject datas = new JSONObject();
        if (uploadId != null)
        {
            datas.put("uploadId", uploadId);
        }
        if (remoteFileInfos != null)
        {
            datas.put("remoteFileInfos", remoteFileInfos);
        }
        if (tokenType != null)
        {
            datas.put("tokenType", tokenType);
        }
        if (tokenInfo != null)
        {
            datas.put("tokenInfo", tokenInfo);
        }
        if (extraInfo != null)
        {
            datas.put("extraInfo", extraInfo);
        }
        if (performanceInfo != null)
        {
            datas.put("performanceInfo", performanceInfo);
        }

        // 搭建消息包
        JSONObject packet = new JSONObject();
     // 透传附加消息
        if(requestContext.forward != null)
        {
            // Forward bytes are decoded as UTF-8 and nested under a content key, giving "forward":
            // {"content": ...}.
            Map<String, String> forwardlist = new LinkedHashMap<String,String>();
            String forwardContent = new String(requestContext.forward,"utf-8");
            forwardlist.put("content", forwardContent);
            packet.put("forward", forwardlist);
        }
        packet.put("version", ProtocolConstants.VERSION);// 协议版本固定写死
        packet.put("type", type);// REPLY
        packet.put("headers", headers);
        packet.put("data", datas);

        // The caller receives Signer's output for the serialized packet, not the bare JSON.
        return Signer.sign(packet.toString());
    }
}
