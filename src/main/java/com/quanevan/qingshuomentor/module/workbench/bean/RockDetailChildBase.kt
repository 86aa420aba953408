/*
 * Pairs a rocket log record with nullable used, overdue and acquired counts.
 */
package com.quanevan.qingshuomentor.module.workbench.bean

class RockDetailChildBase(
    var rocketLogs: RockDetailChildRecord,
    var usedNum: String? = "",
    var overdueNum: String? = "",
    var acquiredNum:String? = "") {

}
