/*
 * ServerException without code or message, thrown when Gson cannot map a response.
 */
package org.xutils.http2.ex;

/**
 * 网络通信异常（服务器返回的数据的异常）
 *
 */
public class JsonServerException extends ServerException {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public JsonServerException() {
		super();
	}

}
