/*
 * Serializable request for a QR signing call: method, url, phone, body and order fields plus a
 * nested message built from a header and a content part. Several header and content strings start
 * with fixed defaults, so a caller fills only the remaining ones.
 */
package com.example.common.bean.request;

import java.io.Serializable;

public class SignQrDto implements Serializable {


    /**
     * body :
     * url :
     */

    public String method;
    public Message message;
    public String url;
    public String phone;
    public String body;

    public String secondPhone;
    public String previewOrderSn;
    public String orderSn;
    public int busnessenum;

    /**
     * Message and its two parts are non-static inner classes, so each needs an enclosing instance,
     * as in dto.new Message() then message.new MessageHeader(), and each keeps a hidden reference
     * to it.
     */
    public class Message implements Serializable {
        public MessageHeader message_header;
        public MessageContent message_content;
        public class MessageHeader implements Serializable {
            public String businesstype = "003"; //(签章类型)
            public String sign = "sign";
            public String syscode; //(交易方
            public String authcode; //(交易方验证码)
            public String version = "2";
        }
        public class MessageContent implements Serializable {
            public String signtype = "10";
            public String uniscid; //(手机号,机构号)
            public String plain; //(待签名内容
            public String qrtype = "1201";
            public String qrinfotype = "0";
            public String rettype = "1";
            public String bussinfo; //(业务区字段
            public String opertime; //(交易时间
        }
    }
}
