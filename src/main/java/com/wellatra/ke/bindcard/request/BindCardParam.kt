/*
 * Collects the data for binding a bank card as one mutable request object built on BaseParam.
 * Personal fields (holder, ID card, household location) and enterprise fields (licence, legal
 * person, contact) sit side by side. Every field is a nullable String that starts at null, so
 * callers fill in only the set that applies, and nothing here checks that a set is complete.
 */
package com.wellatra.ke.bindcard.request

import com.wellatra.base.mvp.v2.model.BaseParam

/**
 * A plain class rather than a data class, so equality is by reference and the readable text comes
 * only from the hand-written toString below.
 */
class BindCardParam : BaseParam() {
    //类型 1个人/2企业
    var custType: String? = null

    //持卡人（户名）
    var accountName: String? = null

    //持卡人（户名）手机号
    var accountPhone: String? = null

    //卡号
    var accountCardno: String? = null

    //银行名称
    var bankName: String? = null

    //开户支行
    var bankBranchName: String? = null

    //持卡人身份证号
    var accountIdNum: String? = null

    //身份证有效期开始日期
    var cardStartDate: String? = null

    //身份证有效期结束日期 （长期传 6 个9 ）
    var cardEndDate: String? = null

    //家庭地址
    var homeAddr: String? = null

    //职业
    var professional: String? = null

    //职业名称
    var professionalName: String? = null

    //户籍省份编码
    var provinceCode: String? = null

    //户籍省份名称
    var provinceName: String? = null

    //户籍城市编码
    var cityCode: String? = null

    //户籍城市名称
    var cityName: String? = null

    //区/县编码
    var areaCode: String? = null

    //区/县名称
    var areaName: String? = null

    //身份证正面图片
    var idCardFront: String? = null

    //身份证反面图片
    var idCardBack: String? = null

    //企业名
    var entName: String? = null

    //营业执照编号
    var licenseNo: String? = null

    //法人姓名
    var legalName: String? = null

    //法人身份证号码
    var legalIdNum: String? = null

    //账户类型 （ 00 个人借记卡、02 法人账户、04 其它类型账户）
    var accountType: String? = null

    //银行名称编码
    var bankCode: String? = null

    //支行编号
    var branchCode: String? = null

    //营业执照图片
    var businessLicenseImage: String? = null

    //法人手持身份证开始日期
    var corporationIdStartDate: String? = null

    //法人手持身份证结束日期
    var corporationIdEndDate: String? = null

    //法人手持身份证正面图片
    var corporationCardFrontImage: String? = null

    //法人手持身份证反面图片
    var corporationCardReverseImage: String? = null

    //业务地址
    var businessLocation: String? = null

    //联系人（法人）手机号
    var corporationPhone: String? = null

    //联系人（法人）职务
    var corporationJob: String? = null

    //联系人（法人）身份证地址
    var corporationPlace: String? = null

    //联系人（法人）居住详细地址
    var corporationHomeAddr: String? = null

    /**
     * Lists each of the 37 declared fields as name=value in declaration order, except
     * professionalName, which comes last. It reads only this class's own fields, so nothing held
     * by BaseParam appears.
     */
    override fun toString(): String {
        // Kotlin string templates print an unset field as the text null, so an empty custType
        // shows as custType=null. A new field stays out of this output until it is added to this
        // template by hand.
        return "BindCardParam(custType=$custType, accountName=$accountName, accountPhone=$accountPhone, accountCardno=$accountCardno, bankName=$bankName, bankBranchName=$bankBranchName, accountIdNum=$accountIdNum, cardStartDate=$cardStartDate, cardEndDate=$cardEndDate, homeAddr=$homeAddr, professional=$professional, provinceCode=$provinceCode, provinceName=$provinceName, cityCode=$cityCode, cityName=$cityName, areaCode=$areaCode, areaName=$areaName, idCardFront=$idCardFront, idCardBack=$idCardBack, entName=$entName, licenseNo=$licenseNo, legalName=$legalName, legalIdNum=$legalIdNum, accountType=$accountType, bankCode=$bankCode, branchCode=$branchCode, businessLicenseImage=$businessLicenseImage, corporationIdStartDate=$corporationIdStartDate, corporationIdEndDate=$corporationIdEndDate, corporationCardFrontImage=$corporationCardFrontImage, corporationCardReverseImage=$corporationCardReverseImage, businessLocation=$businessLocation, corporationPhone=$corporationPhone, corporationJob=$corporationJob, corporationPlace=$corporationPlace, corporationHomeAddr=$corporationHomeAddr, professionalName=$professionalName)"
    }
}
