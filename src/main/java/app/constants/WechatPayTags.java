/*
 * Integer pay-type codes 0 to 3 and string tags for payment flows. Every tag begins with
 * "wechat_pay_tag_" and is distinguished only by its suffix.
 */
package app.constants;

/**
 * Contains WeChat payment related constants.
 */
public final class WechatPayTags {

    public static final int PAY_TYPE_ZERO = 0;
    public static final int PAY_TYPE_ONE = 1;
    public static final int PAY_TYPE_TWO = 2;
    /**
     * Referencing PAY_TYPE_THREE triggers a compiler deprecation warning; codes 0 to 2 carry no
     * such marking.
     */
    @Deprecated
    public static final int PAY_TYPE_THREE = 3;

    /**
     * Tags are compared as whole strings, so each suffix must stay unique for its payment flow to
     * be identified.
     */
    public static final String PAY_ORDER_TAG = "wechat_pay_tag_pay_order";
    public static final String BALANCE_TAG = "wechat_pay_tag_balance";
    public static final String GOLD_TAG = "wechat_pay_tag_gold";
    public static final String WEIKE_COLUMN_TAG = "wechat_pay_tag_weike_column";
    public static final String WEIKE_DETAIL_TAG = "wechat_pay_tag_weike_detail";
}
