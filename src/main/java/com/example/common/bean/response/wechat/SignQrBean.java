/*
 * Holds a signed QR-code message in two parts. The header carries signature, error code and info,
 * business type, system code, version and auth code. The content carries QR type, operation time,
 * an integer flag, an id and a nested QrInfo record.
 */
package com.example.common.bean.response.wechat;

public class SignQrBean {

    /**
     * The snake_case names have no renaming annotation, so a name-based JSON mapper must find
     * these exact keys.
     */
    public MessageContent message_content;
    public MessageHeader message_header;

    public class MessageContent {
        public QrInfo qrinfo;
        public String qrtype;
        public String opertime;
        public int operflag;
        public String qrid;
    }

    public class QrInfo {
        public String r;
        public String n;
        public String st;
        public String t;
        public String c;
        public String u;
        public String v;
    }

    public class MessageHeader {
        public String sign;
        public String errorCode;
        public String errorInfo;
        public String businesstype;
        public String syscode;
        public String version;
        public String authcode;
    }
}
