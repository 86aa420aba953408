package tlog.remote.sdk.client.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.taobao.tao.log.TLogInitializer;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the TLog remote-log signer (not served): signs a packet (JSON text) and returns the
 * signed packet, its fields in their order and "sign", the HMAC-SHA256 (hex) of the text, keyed by
 * the app secret.
 */
public class Signer {

    public static String sign(String content) throws Exception {
        String secret = TLogInitializer.getInstance().appSecret;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        JSONObject signed = JSON.parseObject(content, Feature.OrderedField);
        signed.put("sign", hex.toString());
        return signed.toJSONString();
    }
}
