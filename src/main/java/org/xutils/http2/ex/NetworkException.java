package org.xutils.http2.ex;

/**
 * 网路异常
 *
 */
public class NetworkException extends IException {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 错误码，系统内部的
     */
    protected String errCode = null;

    /**
     * 默认构造器
     */
    public NetworkException() {
        // errCode stays null unless a constructor that takes a code is used.
        super();
    }

    /**
     * 构造器
     *
     * @param exception Exception
     */
    public NetworkException(Exception exception) {
        super(exception);
    }

    /**
     * 构造器
     *
     * @param pErrCode String
     */
    public NetworkException(String pErrCode) {
        // A lone String here is the error code, not the message, so getMessage() returns null.
        super();
        errCode = pErrCode;
    }

    /**
     * 构造器
     *
     * @param detailMessage String
     * @param exception      Exception
     */
    public NetworkException(String detailMessage, Exception exception) {
        super(detailMessage, exception);
    }

    /**
     * 构造器
     *
     * @param pErrCode      String
     * @param detailMessage String
     */
    public NetworkException(String pErrCode, String detailMessage) {
        // The code comes first and the message second.
        super(detailMessage);
        errCode = pErrCode;
    }

    /**
     * getErrorCode
     *
     * @return String
     */
    public String getErrorCode() {
        // Null unless set by a constructor that takes a code.
        return errCode;
    }
}
