/*
 * Entity for Constants.PAY_ORDER with cache time 0; the "data" object of the reply is mapped into
 * a PayOrderResult for the caller to read.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.PayOrderResult;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//微信支付统一下单
public class PayOrderAPI extends BaseJsonEntity<PayOrderAPI> {

	@Override
	public String getUrl() {
		return Constants.PAY_ORDER;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public PayOrderResult data;
}
