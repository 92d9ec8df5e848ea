/*
 * Carries a bug report result; id, support code and status may each be null.
 */
package com.syteto.tv.data

data class BugReportResult(val id: Int?, val supportCode: String?, val status: String?)
