/*
 * setLogLevel in TLogAdapter sends the names of these constants as strings.
 */
package app.ha.log;

public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
