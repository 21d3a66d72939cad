/*
 * Targets Constants.ORDER_LIST with cache time 0 and reads the reply's "data" object into an
 * OrderPageBean; a missing key leaves data null.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OrderPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//订单列表
public class OrderListAPI extends BaseJsonEntity<OrderListAPI> {

	@Override
	public String getUrl() {
		return Constants.ORDER_LIST;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OrderPageBean data;
}
