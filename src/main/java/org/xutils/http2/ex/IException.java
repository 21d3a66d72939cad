/*
 * Checked exception that the HTTP layer uses to carry a displayable message to views; every
 * constructor passes its arguments unchanged to Exception.
 */
package org.xutils.http2.ex;

public class IException extends Exception {
	private static final long serialVersionUID = 1L;

	public IException() {
		super();
	}

	public IException(String detailMessage) {
		super(detailMessage);
	}

	public IException(String detailMessage, Exception exception) {
		super(detailMessage, exception);
	}

	public IException(Exception exception) {
		super(exception);
	}

	public IException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public IException(Throwable throwable) {
		super(throwable);
	}
}
