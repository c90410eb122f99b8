/*
 * Request parameters for favouriting a worker: the worker, profession and user ids, the worker's
 * user id, and collectFlag.
 */
package com.quanoto.xiaohongmao.worker.bean;

import java.io.Serializable;

public class CollectionParamBean  implements Serializable {

	/**
	 * 收藏装修工人，参数
	 */
	private static final long serialVersionUID = 8505607464319103530L;

	public String workerId;
	public String professionId;

	public String userId;
	public boolean collectFlag;
	public String workerUserId;
}
