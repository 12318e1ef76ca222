/*
 * Holds the backend's base address and its relative API paths as string fields, plus a helper that
 * reads the installed app's version code. Each instance sets BASE_URL once while it is being
 * built, through getDomain, which uses the bussticket.server system property when it is set and
 * serverUrl otherwise. The path fields all begin with a slash so they can be appended to that
 * base. Most paths are read straight from the public fields, three through getters, and the two
 * payment paths are static. getAppVersionCode needs no instance and only queries the
 * PackageManager of the Context it is given.
 */
package com.dralatec.bussticket.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 服务器url
 */
public class UrlBuilder {
    public final String serverUrl = "https://www.transit-app.example";
    public final String serverUrlTest = "http://10.0.2.2:8190/";
    /**
     * Runs during construction, after serverUrl above has been assigned in textual order. The
     * result is fixed for the life of the instance, so setting the property later affects only
     * UrlBuilder objects created afterwards.
     */
    public final String BASE_URL = getDomain();
    public final String SmsSend = "/api/SmsSend";
    public final String login = "/api/login";
    public final String getSts = "/api/vod/getSts";
    public final String getVideoUploadAuth = "/api/vod/getVideoUploadAuth";
    public final String getImageUploadAuth = "/api/vod/getImageUploadAuth";
    public final String videoPublish = "/api/vod/videoPublish";
    public final String putCoupon = "/api/putCoupon";
    public final String getBannerList = "/api/getBannerList";
    public final String getCategroy = "/api/getCategroy";
    public final String getRecommendVideoList = "/api/vod/getRecommendVideoList";
    public final String authenSale = "/api/authenSale";
    public final String getUser = "/api/getUser";
    public final String updateUser = "/api/updateUser";
    public final String uploadHeadPicture = "/api/uploadHeadPicture";
    public final String getUserCouponList = "/api/getUserCouponList";
    public final String getCouponByUser = "/api/getCouponByUser";
    public final String getCouponList = "/api/getCouponList";
    public final String getSaleVodeoList = "/api/vod/getSaleVodeoList";
    public final String getVideoListByCateOneId = "/api/vod/getVideoListByCateOneId";
    public final String getVideoListByCateTwoId = "/api/vod/getVideoListByCateTwoId";
    public final String getPersonalVideoList = "/api/vod/getPersonalVideoList";
    public final String getGazeList = "/api/getGazeList";
    public final String userCoupon = "/api/userCoupon";
    public final String addPlayNum = "/api/vod/addPlayNum";
    public final String search = "/api/search";
    public final String gazeIt = "/api/gazeIt";
    public final String hasGaze = "/api/hasGaze";
    public final String deleteVideoById = "/api/vod/deleteVideoById";
    public final String getVersion = "/api/getVersion";
    public final String getSaleInfo = "/api/getSaleInfo";
    /**
     * The field name and the path differ; callers of this field reach the applyOnePutCode
     * endpoint.
     */
    public final String getOneLevePushCode = "/api/applyOnePutCode";
    public final String getOnePutCode = "/api/getOnePutCode";
    public final String getCouponLogs = "/api/getCouponLogs";
    public final String updateSaleApply = "/api/updateSaleApply";
    public final String getSuggest = "/api/getSuggest";
    /**
     * The value has no get prefix; the server sees /api/addSite whatever the field is called.
     */
    public final String getAddSite = "/api/addSite";
    public final String delSite = "/api/delSite";
    public final String upDateSite = "/api/upDateSite";
    public final String getSiteDefault = "/api/getSiteDefault";
    public final String getSiteList = "/api/getSiteList";
    public final String getShopCenterByVideoId = "/api/getShopCenterByVideoId";
    public final String getGoodsBySortId = "/api/getGoodsBySortId";
    //通过商品id获取商品信息
    public final String getGoodsByGoodsId = "/api/getGoodsByGoodsId";
    public final String getGoodsListbyId = "/api/getGoodsListbyId";
    public final String addGoods = "/api/addGoods";
    public final String updateGoodsById = "/api/updateGoodsById";
    //加入购物车
    public final String addShopping = "/api/addShopping";
    public final String delShopping = "/api/delShopping";
    public final String getShopping = "/api/getShopping";
    //减少购物车商品
    public final String subShopping = "/api/subShopping";
    /**
     * The path spells byId with a lowercase b, unlike the field name; only the string value is
     * sent.
     */
    public final String postChangeGoodsById = "/api/postChangeGoodsbyId";
    public final String getSort = "/api/getSort";
    //用户添加新分类
    public final String postNewSort = "/api/postNewSort";
    public final String postAOrder = "/api/postAOrder";
    public final String authenSaleNew = "/api/authenSaleNew";
    public final String getMySaleCouponList = "/api/getMySaleCouponList";
    public final String orderList = "/api/orderList";
    public final String delOrder = "/api/delOrder";
    public final String confirmReceipt="/api/confirmReceipt";
    public final String detOrder = "/api/detOrder";
    public final String getUserSafe = "/api/getUserSafe";
    public final String saveRealname = "/api/saveRealname";
    //加点赞
    public final String postVideosLike = "/api/postVideosLike";
    //获取点赞数量
    public final String getVideosLikeCount = "/api/getVideosLikeCount";
    //获取最新消息
    public final String getNewMessage = "/api/getNewMessage";
    public final String getSysMessage = "/api/getSysMessage";
    //获取点赞消息
    public final String getUserMessageByZan = "/api/getUserMessageByZan";
    public final String getStoreMain = "/api/getStoreMain";
    public final String getStoreByOneSort = "/api/getStoreByOneSort";
    public final String getStoreByTwoSort = "/api/getStoreByTwoSort";
    public final String getSendMoney = "/api/getSendMoney";
    public final String getPreOrderByGoods = "/api/getPreOrderByGoods";
    public final String putCarMessage = "/api/putCarMessage";
    public final String putRideMessage = "/api/putRideMessage";
    public final String getRealState = "/api/getRealState";
    public final String getUserStore = "/api/getUserStore";
    public final String postUserStore = "/api/postUserStore";
    //生成订车单
    public final String postPlayCarOrder= "/api/postPlayCarOrder";
    //生成打车订单
    public final String postCarOrder = "/api/postCarOrder";
    public final String getDispatching = "/api/getDispatching";
    //查询用户打车订单
    public final String CarOrderList = "/api/CarOrderList";
    public final String takingList = "/api/takingList";
    public final String postDispatching = "/api/postDispatching";
    public final String updateCarOrder = "/api/updateCarOrder";
    public final String cancelCarOrder = "/api/cancelCarOrder";
    //查询已取货和订单状态
    public final String orderStatusList = "/api/orderStatusList";
    public final String postOrderFinish = "/api/postOrderFinish";
    //商户自己联系
    public final String deliverGoods="/api/deliverGoods";
    //送货到用户自定义地址
    public final String deliverFreedomGoods = "/api/deliverFreedomGoods";
    public final String postStoreDistance = "/api/postStoreDistance";
    public final String transferToPerson = "/api/transferToPerson";
    public final String getPayCashInfo = "/api/getPayCashInfo";
    /**
     * Static and not final, so all instances share one value, it is reachable without constructing
     * a UrlBuilder, and it can be reassigned at runtime.
     */
    public static String aliPayUrl = "/api/toAlipay";
    public static String weixinPayUrl = "/api/weixin/weixinPay";

    /**
     * 服务器地址: the system property bussticket.server when set, else serverUrl.
     */
    public String getDomain() {
        // The two-argument getProperty returns serverUrl when the key is not set. The method is
        // called during field initialisation, so it reads serverUrl as it stands at that moment.
        return System.getProperty("bussticket.server", serverUrl);
    }

    /**
     * One of three accessors for path fields. Each returns the bare relative path, with no base
     * address added, exactly as the public field holds it.
     */
    public String getRealState() {
        return getRealState;
    }

    public String getDispatching() {
        return getDispatching;
    }

    /**
     * The getter name differs from getDispatching above; this one returns the postDispatching
     * path.
     */
    public String getPostDispatching() {
        return postDispatching;
    }


    /**
     * Static, so it can be called before any UrlBuilder exists. It returns 0 whenever the lookup
     * fails.
     */
    public static int getAppVersionCode(Context context) {

        // Starts at 0 so that any failure below leaves this default in place.
        int versionCode  = 0;

        PackageManager manager;

        PackageInfo info;

        // Catches every Exception, including a missing package and a NullPointerException from a
        // null context, and leaves versionCode at 0.
        try {

            manager = context.getPackageManager();

            // Looks up the app's own package name; flags 0 asks for no extra data, because only
            // the version fields are read.
            info  = manager.getPackageInfo(context.getPackageName(),0);

            // Reads the integer versionCode rather than versionName, so results compare
            // numerically, e.g. 12 > 11.
            versionCode = info.versionCode;

        } catch (Exception e) {
            // 获取失败时返回0
        }
        // A successful lookup gives the installed build's code; a failure gives the 0 set at the
        // start.
        return versionCode;
    }
}
