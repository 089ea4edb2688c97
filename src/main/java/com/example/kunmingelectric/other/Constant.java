/*
 * Shared constants with no state or behavior: cache keys, Intent and Bundle extra keys, HTTP
 * header names, a broadcast action, activity request and result codes, and nested groups of
 * numeric status codes and display strings. Every field is a static final string or int, so the
 * compiler inlines its value into each class that uses it. Changing a value means recompiling all
 * of those classes, and two names with the same value cannot be told apart at runtime.
 */
package com.example.kunmingelectric.other;

public class Constant {

    /**
     * 缓存相关
     */
    public static final String SP_KEY_AUTH_MAP = "SpKeyAuthMap";

    public static final String SP_KEY_HISTORY = "SpKeyHistory";

    public static final String LOGIN_USER = "login_user_bean";

    public static final String FIRST_LOGIN_AGREE = "first_login_agree";

    public static final String IS_LOGIN = "login_is_login";

    public static final String WEB_LOGIN_TOKEN = "web_login_token";

    public static final String LOGIN_USER_UID = "login_user_uid";

    /**
     * This request code lies outside the 1000–1006 range below, so a shared result or permission
     * callback can tell it apart from those.
     */
    public static final int WRITE_STORAGE_REQUEST_CODE = 1;

    /**
     * bundle相关
     */
    public static final String ACTIVITY_BUNDLE_ORDER_DETAIL = "orderDetail";

    public static final String ACTIVITY_BUNDLE_CART_ID = "cart_id";

    public static final String ACTIVITY_BUNDLE_SETTLEMENT_TYPE = "settlementType";

    public static final String FRAGMENT_BUNDLE_KEY_START_TIME = "startTime";

    public static final String FRAGMENT_BUNDLE_KEY_FRAGMENT_TYPE = "fragmentType";

    public static final String FRAGMENT_BUNDLE_KEY_ALLOW_TIME = "allowTime";

    /**
     * ACTIVITY_BUNDLE_KEY_SEARCH_TYPE holds the same string, so an extra stored under either name
     * can be read with the other.
     */
    public static final String FRAGMENT_BUNDLE_KEY_SEARCH_TYPE = "searchType";

    public static final String FRAGMENT_BUNDLE_KEY_PRODUCT_INFO = "productInfo";

    public static final String FRAGMENT_BUNDLE_KEY_DEADLINE = "deadline";

    public static final String FRAGMENT_BUNDLE_KEY_MEAL_MAX = "mealMax";

    public static final String FRAGMENT_BUNDLE_KEY_MAX_RANGE = "maxRange";

    public static final String FRAGMENT_BUNDLE_KEY_MIN_RANGE = "minRange";

    public static final String FRAGMENT_BUNDLE_KEY_RULES_TYPE = "rulesType";

    public static final String FRAGMENT_BUNDLE_KEY_VERIFY_TYPE = "verifyType";

    public static final String FRAGMENT_BUNDLE_KEY_SIGN_QR = "signQr";

    public static final String ACTIVITY_BUNDLE_KEY_CHAT_TYPE = "chatType";

    public static final String ACTIVITY_BUNDLE_KEY_PAYED = "payed";

    public static final String ACTIVITY_BUNDLE_KEY_COMPANY_ID = "companyId";

    public static final String ACTIVITY_BUNDLE_KEY_SN = "sn";

    public static final String ACTIVITY_BUNDLE_KEY_STORE_ID = "storeId";

    public static final String ACTIVITY_BUNDLE_KEY_STORE_NAME = "storeName";

    public static final String ACTIVITY_BUNDLE_KEY_PRODUCT_ID = "productId";

    public static final String ACTIVITY_BUNDLE_KEY_CHECK_STORE_LIST = "checkStoreList";

    public static final String ACTIVITY_BUNDLE_KEY_VOLUME_LIST = "volumeList";

    public static final String ACTIVITY_BUNDLE_KEY_FROM_JOIN_COMPANY = "fromJoinCompany";

    public static final String ACTIVITY_BUNDLE_KEY_MESSAGE_WORD = "messageWord";

    public static final String ACTIVITY_BUNDLE_KEY_POSITION = "position";

    public static final String ACTIVITY_BUNDLE_KEY_STORE_BEAN = "storeBean";

    public static final String ACTIVITY_BUNDLE_KEY_CONTENT_BEAN = "contentBean";

    public static final String ACTIVITY_BUNDLE_KEY_MONTH_LIST = "monthList";

    public static final String ACTIVITY_BUNDLE_KEY_SEARCH_TYPE = "searchType";

    public static final String ACTIVITY_BUNDLE_KEY_INVITATION_NO = "invitationNo";

    public static final String ACTIVITY_BUNDLE_KEY_INVITATION_TYPE = "invitationType";

    public static final String ACTIVITY_BUNDLE_KEY_DEFAULT_PARAMS = "defaultParams";

    public static final String ACTIVITY_BUNDLE_KEY_VOLUME_ALL = "volumeAll";

    public static final String ACTIVITY_BUNDLE_KEY_TRANSACTION_UNIT_NUM = "transactionUnitNum";

    public static final String ACTIVITY_BUNDLE_ORDER_STATUS = "orderStatus";

    public static final String ACTIVITY_BUNDLE_ORDER_ID = "orderId";

    /**
     * The value is upper-case "MEAL_ID", while Meal.MEAL_ID is "meal_id". These are different
     * keys, and an extra put under one is not found under the other.
     */
    public static final String ACTIVITY_BUNDLE_MEAL_ID = "MEAL_ID";

    /**
     * The extra key is the plain string "url", not a longer name like its neighbours.
     */
    public static final String ACTIVITY_BUNDLE_ORDER_URL = "url";

    public static final String ACTIVITY_RETAIL_RLAT_ID = "retailRlatId";

    public static final String ACTIVITY_BUNDLE_COMMENT_ID = "commentId";

    public static final String ACTIVITY_BUNDLE_CHANGE_OLD_COMMENT = "oldCommentBean";

    public static final String ACTIVITY_BUNDLE_CHANGE_COMMENT = "canChangeComment";

    public static final String ACTIVITY_BUNDLE_APPEAL_ID = "appealId";

    public static final String ACTIVITY_BUNDLE_OPERATE = "operate";

    public static final String ACTIVITY_BUNDLE_PRODUCT_NAME = "productName";

    public static final String ACTIVITY_BUNDLE_START_VALID_TIME = "startValidTime";

    public static final String ACTIVITY_OLDPRODUCTDEADLINE = "oldProductDeadline";

    public static final String ACTIVITY_BUNDLE_BILL_ITEM = "billItem";

    public static final String ACTIVITY_BUNDLE_ELECTRIC_TOTAL = "electricTotal";

    public static final String ACTIVITY_BUNDLE_SETTLEMENT_SN = "settlementSn";

    public static final String ACTIVITY_BUNDLE_KEY_SHOW_PAGE = "showPage";

    /**
     * These strings are used as HTTP header names, so the text must match what the receiving
     * server reads.
     */
    public static final String HEADER_TYPE_SMS = "Sms-Verify-UUID";

    public static final String HEADER_TYPE_ELECTRONIC = "Electronic-Sign-Qrid";

    /**
     * A broadcast is delivered only to receivers whose filter names this exact action string; the
     * compiler does not link it to any class.
     */
    public static final String BROADCAST_RECEIVER_ACTION_CHAT = "com.example.kunmingelectric.ui.chat.ChatReceiver";

    /**
     * Request codes 1000–1006 are distinct, so onActivityResult can tell each caller apart by its
     * code alone.
     */
    public static final int REQUEST_CODE_EDIT_VOLUME = 1000;

    public static final int REQUEST_CODE_CHECK_STORE = 1001;

    public static final int REQUEST_CODE_TO_CAMERA = 1002;

    public static final int REQUEST_CODE_SELECT_PHOTO = 1003;

    public static final int REQUEST_CODE_SELECT_FILE = 1004;

    public static final int REQUEST_CODE_DOWNLOAD_FILE = 1005;

    public static final int REQUEST_CODE_DOWNLOAD_IMG = 1006;

    /**
     * Android's RESULT_OK is -1 and RESULT_CANCELED is 0, so 2 cannot be confused with either.
     */
    public static final int RESULT_CODE_REFRESH = 2;

    /**
     * This is an inner class, not a static one, but its constant fields can still be read as
     * Constant.chatResponseCode.X without an instance. Its codes 1000–1002 share values with the
     * request codes above. That is harmless only because the two sets are never compared with each
     * other. PING and PONG are a request/reply pair, 10000 and 10001.
     */
    public class chatResponseCode {
        public final static int ERROR = 500;
        public static final int UNAUTHORIZED = 401;
        public final static int OFFLINE = 1001;
        public final static int ONLINE = 1000;
        public final static int MESSAGE = 10;
        public final static int INITIALIZATION = 1;
        public final static int CLOSE_CHAT = 3;
        public final static int INITIATE_CHAT = 2;
        public final static int DELIVER_CHAT = 4;
        public final static int PING = 10000;
        public final static int MESSAGE_RECORD = 20;
        public final static int MESSAGE_SEARCH = 22;
        public final static int PONG = 10001;
        public final static int READ = 11;
        public final static int REVOKE = 12;
        public final static int INPUTTING = 13;
        public final static int CANCEL_INPUTTING = 14;
        public final static int SUPPORTER_LIST = 21;
        public final static int MESSAGE_BACK = 15;
        public final static int KICK_OUT = 1002;
        public final static int SUPPORTER_NOT_FOUND = 23;
    }

    /**
     * The TYPE key carries either TYPE_MEAL (0) or TYPE_SNAPSHOT (1) as its value.
     */
    public static class Meal {
        public static final String PRODUCT_CODE = "product_code";
        public static final String MEAL_ID = "meal_id";
        public static final String TYPE = "the_page_type__meal_or_snap";
        public static final String SNAPSHOT_ID = "snapshot_id";
        public static final String ORDER_SN = "order_sn";
        public static final int TYPE_MEAL = 0;
        public static final int TYPE_SNAPSHOT = 1;
        //按钮显示：1,加入购物车；2，立即购买；3，立即变更；
        public static final int ADD_CART = 1;
        public static final int PLACE = 2;
        public static final int CHANGE = 3;
    }


    /**
     * The values run from 3 to 9 but are not declared in numeric order; compare against the named
     * constants, not against their order.
     */
    public static class Black {
        public static final int NORMAL = 3;
        public static final int BLACK = 5;
        public static final int FORBIDDEN = 7;
        public static final int BLACKED = 6;
        public static final int DELIST = 8;
        public static final int UNSIGN = 9;
        public static final int ACCESS = 4;

    }

    public static class Sign {
        public static final int HAS_SIGN = 1;
        public static final int SIGNING = 2;
        public static final int SIGN_FAILED = 4;
        /**
         * NOT_SIGN is 3 and sits between SIGNING (2) and SIGN_FAILED (4), even though it is
         * declared last.
         */
        public static final int NOT_SIGN = 3;
    }


    /**
     * Several names share a value: HAS_CREATE and CONVERT_WAIT are 1, WAIT_CONFIRM and WAIT_END
     * are 2, and HAS_CHANGE, HAS_END and RETAIL_APPLY_END are 3. A status of 3 therefore matches
     * all three of those names, and two names with the same value cannot both be case labels in
     * one switch. HAS_WAIT_PAY is 6, apart from the rest.
     */
    public static class ChangeStatus {
        //1已提交 2主体确认 3 已结束
        public static final int NOT_APPLY = 0;
        public static final int HAS_CREATE = 1;
        public static final int HAS_WAIT_PAY = 6;
        public static final int WAIT_CONFIRM = 2;
        public static final int WAIT_END = 2;
        public static final int HAS_CHANGE = 3;
        public static final int HAS_END = 3;

        public static final int RETAIL_APPLY_END = 3;

        public static final int HAS_REFUSE = 4;
        public static final int HAS_INVALID = 5;

        public static final int CONVERT_WAIT = 1;
    }

    /**
     * 变更的模式
     */
    public static class ChangeInPriceMode {
        /**
         * These are display text, not codes. Any equality test against a mode name must match
         * every character, including spaces and punctuation.
         */
        public static final String MODE_1 = "价差收益型";
        public static final String MODE_2 = "价差收益+比例分成型,";
        public static final String MODE_3 = "合同能源管理型";
        public static final String MODE_4 = "代理服务型-有约束";
        public static final String MODE_5 = "代理服务型-有约束 按次月收取";
        public static final String MODE_6 = "代理服务型-免费";
        public static final String MODE_7 = "代理服务型-无约束";
        public static final String MODE_8 = "代理服务型-无约束 按次月收取";

        public static final String MODE_9 = "阶梯计费型";

        public static final String MODE_10 = "自定义收益模式";

    }
}
