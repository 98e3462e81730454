/*
 * Integer error codes shared by the data layer: a hex block from 0x10100 (65792) to 0x10108
 * (65800) for failures raised on the client, and small codes compared with the code field of a
 * server reply, where 0 means success (1004 is instead raised by ListResultMapper for an empty
 * list).
 */
package com.drabevo.tourism.dao;

public class ErrorCodes {
    //网络错误码
    public static final int ERROR_UNKNOWN = 0x10100;  // 未知错误
    public static final int ERROR_NO_NETWORK = 0x10101;  //无网络
    public static final int ERROR_CODE_65794 = 0x10102;
    public static final int ERROR_CODE_65795 = 0x10103;
    public static final int ERROR_CONNECTION = 0x10104;  //连接系统错误
    public static final int ERROR_PARSE = 0x10105;  //系统错误
    public static final int ERROR_ENCRYPT = 0x10106;  //加密失败
    public static final int ERROR_LOGIN_TIMEOUT = 0x10107;  //登录过期
    public static final int ERROR_OTHER = 0x10108;  //其它错误

    //API错误码
    public static final int SUCCESS = 0;
    public static final int ERROR_FAILED = -1;
    public static final int ERROR_CODE_MINUS_101 = -101;
    public static final int ERROR_CODE_MINUS_102 = -102;
    public static final int ERROR_CODE_MINUS_103 = -103;
    public static final int ERROR_CODE_MINUS_104 = -104;
    /**
     * ResponseHandle.authRetryPredicate refreshes the login for 108 and the token for 107, then
     * retries; other codes are not retried.
     */
    public static final int ERROR_LOGIN_INVALID = 108;     //LoginInvalid
    public static final int ERROR_TOKEN_INVALID = 107;
    public static final int ERROR_CODE_109 = 109;
    public static final int ERROR_EMPTY_LIST = 1004;       //空数据出错码


}
