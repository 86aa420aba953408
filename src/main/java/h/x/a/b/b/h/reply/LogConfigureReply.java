/*
 * Builds the signed reply to a log-configuration request. HeaderBuilder makes the headers from the
 * caller's context and request header. The data object gets tokenType and tokenInfo only when they
 * are non-null, and any forward bytes in the context are echoed back as UTF-8 text. The packet of
 * version, type, headers and data is serialized and passed to Signer, and Signer's result is
 * returned.
 */
package h.x.a.b.b.h.reply;

import com.alibaba.fastjson.JSONObject;
import tlog.remote.sdk.client.core.ProtocolConstants;
import tlog.remote.sdk.client.core.protocol.RequestContext;
import app.model2.RequestHeader;
import app.model2.TokenInfo;
import tlog.remote.sdk.client.core.util.HeaderBuilder;
import tlog.remote.sdk.client.core.util.Signer;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogConfigureReply {

    /**
     * 协议名称
     */
    public String protocolName = "TLOG.Protocol.LogConfigureReply";

    /**
     * 报文类型
     */
    public String type = "REPLY";

    /**
     * Token类型
     */
    public String tokenType;

    /**
     * TokenInfo
     */
    public TokenInfo tokenInfo;

    /**
     * 构造回复报文
     * 
     * @param requestContext
     * @param requestHeader
     * @return
     * @throws Exception
     */
    public String buildReply(RequestContext requestContext, RequestHeader requestHeader) throws Exception
    {
        // A missing request header returns null instead of a packet. Otherwise requestContext must
        // be non-null, because its forward field is read below.
        if (requestHeader == null) return null;

        // 构造报文头
        Map<String, String> headers = HeaderBuilder.buildHeaders(requestContext, requestHeader);

        // 构造报文体
        JSONObject datas = new JSONObject();
        if (tokenType != null)
        {
            datas.put("tokenType", tokenType);
        }
        if (tokenInfo != null)
        {
            datas.put("tokenInfo", tokenInfo);
        }

        // 搭建消息包
        JSONObject packet = new JSONObject();
        // 透传附加消息
        if(requestContext.forward != null)
        {
            Map<String, String> forwardlist = new LinkedHashMap<String,String>();
            String forwardContent = new String(requestContext.forward,"utf-8");
            forwardlist.put("content", forwardContent);
            packet.put("forward", forwardlist);
        }
        packet.put("version", ProtocolConstants.VERSION);//协议版本固定写死
        packet.put("type", type);//REPLY
        packet.put("headers", headers);
        packet.put("data", datas);

        return Signer.sign(packet.toString());
    }
}
