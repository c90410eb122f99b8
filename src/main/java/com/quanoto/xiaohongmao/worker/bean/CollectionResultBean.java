/*
 * Reply to a favourite request: a status flag and a message to show the user.
 */
package com.quanoto.xiaohongmao.worker.bean;

import java.io.Serializable;

public class CollectionResultBean  implements Serializable {

	/**
	 * 收藏后返回的结果
	 */
	private static final long serialVersionUID = 971065918837617265L;
	
	public boolean state;//状态
	public String message;//提示信息

}
