/*
 * Gson-mapped response envelope: errcode and errmsg map to errorCode and errorMsg, the other
 * fields keep their own names, and data carries the typed payload.
 */
package com.wellatra.base.mvvm.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaseResponse<out T>(@SerializedName("errcode") val errorCode: String,
                               @SerializedName("errmsg") val errorMsg: String,
                               val globalTicket: String,
                               val monitorTrackId: String,
                               val data: T) : Serializable
