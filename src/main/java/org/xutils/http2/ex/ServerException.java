package org.xutils.http2.ex;

/**
 * 网络通信异常（服务器返回的数据的异常）
 *
 */
public class ServerException extends NetworkException {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 默认构造器
	 */
	public ServerException() {
		// errCode and message both stay null.
		super();
	}

	/**
	 * 构造器
	 *
	 * @param exception Exception
	 */
	public ServerException(Exception exception) {
		super(exception);
	}

	/**
	 * 构造器
	 *
	 * @param pErrCode String
	 */
	public ServerException(String pErrCode) {
		// As in NetworkException, a lone String is the error code and the message stays null.
		super();
		errCode = pErrCode;
	}

	/**
	 * 构造器
	 *
	 * @param detailMessage String
	 * @param exception      Exception
	 */
	public ServerException(String detailMessage, Exception exception) {
		super(detailMessage, exception);
	}

	/**
	 * 构造器
	 *
	 * @param pErrCode      String
	 * @param detailMessage String
	 */
	public ServerException(String pErrCode, String detailMessage) {
		// Code first, message second. NetworkException stores the code.
		super(pErrCode, detailMessage);
	}

}
