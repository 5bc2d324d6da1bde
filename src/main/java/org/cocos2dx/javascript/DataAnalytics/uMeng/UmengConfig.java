package org.cocos2dx.javascript.DataAnalytics.uMeng;

/*
 *  友盟及各分享平台的配置
 */
class UmengConfig
{
    // 友盟app Key
    static String UM_App_Key = "YOUR_UMENG_APP_KEY";
    // 微信app Key
    static String WX_APP_ID = "YOUR_WX_APP_ID";
    // 微信 app Secret
    static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    // 钉钉 app Key
    static String DING_ID = "";
    // QQ APP ID
    static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    // QQ APP KEY
    static String QQ_APP_Key = "YOUR_QQ_APP_KEY";
    // 微博 app Key
    static String SINA_WEIBO_ID = "";
    // 微博App Secret
    static String SINA_WEIBO_KEY = "";
    // 微博重定向地址
    static String SINA_WEIBO_URL = "http://sns.whalecloud.com";
    // 易信 app Key
    static String YIXIN_ID = "";
    // 支付宝 app Key
    static String ALIPAY_ID = "";
}
