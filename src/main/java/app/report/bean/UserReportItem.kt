/*
 * Holds one report option's text and whether it is selected.
 */
package app.report.bean

class UserReportItem(
    var content: String = "",
    var selected: Boolean = false
)
