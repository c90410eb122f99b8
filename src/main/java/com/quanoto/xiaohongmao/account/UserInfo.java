/*
 * Serializable holder for one user response split into a body bean and a header bean; UserManger
 * stores it as Gson JSON, and CommonHeaders reads the body's token id from it.
 */
package com.quanoto.xiaohongmao.account;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private ResponseBodyBean responseBody;
	private ResponseHeaderBean responseHeader;

	public ResponseBodyBean getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(ResponseBodyBean responseBody) {
		this.responseBody = responseBody;
	}

	public ResponseHeaderBean getResponseHeader() {
		return responseHeader;
	}

	public void setResponseHeader(ResponseHeaderBean responseHeader) {
		this.responseHeader = responseHeader;
	}

}
