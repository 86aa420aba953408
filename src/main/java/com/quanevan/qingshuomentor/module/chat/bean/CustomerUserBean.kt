/*
 * Holds one customer's chat fields; only remark is optional, defaulting to null.
 */
package com.quanevan.qingshuomentor.module.chat.bean

class CustomerUserBean(var nickname:String, var photoUrl:String, var userId:String, var time:String, var timeStr:String, var imAccount:String, var remark:String?=null, var isMember:Int)
