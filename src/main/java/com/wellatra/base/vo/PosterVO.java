/*
 * Holds the URLs of the images a store can share: the goods poster, the bill images for the
 * official account and for the mini app, and the QR codes of the official account and the mini
 * app. Each field has a plain getter and setter, with no defaulting or checks, so an unset URL
 * comes back as null and callers must handle that.
 */
package com.wellatra.base.vo;

public class PosterVO extends BaseVO {
    // 商品海报
    private String miniGoodsUrl;
    // 公众号账单
    private String officialAccountBillUrl;
    // 小程序账单
    private String miniAppsBillUrl;
    // 公众号二维码
    private String officialAccountQrCodeUrl;
    // 小程序二维码
    private String miniAppsQrcodeUrl;

    public String getMiniAppsBillUrl() {
        return miniAppsBillUrl;
    }

    public String getMiniAppsQrcodeUrl() {
        return miniAppsQrcodeUrl;
    }

    public String getMiniGoodsUrl() {
        return miniGoodsUrl;
    }

    public String getOfficialAccountBillUrl() {
        return officialAccountBillUrl;
    }

    public String getOfficialAccountQrCodeUrl() {
        return officialAccountQrCodeUrl;
    }

    public void setMiniAppsBillUrl(String miniAppsBillUrl) {
        this.miniAppsBillUrl = miniAppsBillUrl;
    }

    public void setMiniAppsQrcodeUrl(String miniAppsQrcodeUrl) {
        this.miniAppsQrcodeUrl = miniAppsQrcodeUrl;
    }

    public void setMiniGoodsUrl(String miniGoodsUrl) {
        this.miniGoodsUrl = miniGoodsUrl;
    }

    public void setOfficialAccountBillUrl(String officialAccountBillUrl) {
        this.officialAccountBillUrl = officialAccountBillUrl;
    }

    public void setOfficialAccountQrCodeUrl(String officialAccountQrCodeUrl) {
        this.officialAccountQrCodeUrl = officialAccountQrCodeUrl;
    }
}
