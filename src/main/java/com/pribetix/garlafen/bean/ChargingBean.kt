/*
 * Holds one charging station's details as an immutable data class, with location as latitude and
 * longitude doubles, a station count, and text fields for price, hours and payment.
 */
package com.pribetix.garlafen.bean

import androidx.annotation.Keep

/**
 * Code shrinking keeps this class and its members under their declared names, so reflection finds
 * them at runtime. Fields with defaults may be omitted at construction, and only electricizePrice
 * can be null.
 */
@Keep
data class ChargingBean(
    val address: String,//地址
    val businessTime: String,//营业时间
    val city: String = "",
    val cityName: String = "",
    val company: String,//所属运营商名称
    val connectorType: String = "",//电桩接口类型
    val currentType: String = "",
    val electricizePrice: String?,//充电价格
    val id: String = "",
    val isGs: String = "",
    val lat: Double,//纬度
    val lng: Double,//经度
    val maxOutPower: String,//最大充电功率
    val parks: String,//停车计费
    val payType: String = "",// 支付方式
    val payTypeDesc: String,// 支付方式描述
    val plugType: String = "",
    val priceParking: String = "",
    val province: String = "",
    val quantity: Int,//充电桩数量
)
