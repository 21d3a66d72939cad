/*
 * Targets Constants.ORDER_DETAIL with cache time 0; its "data" is a single nested
 * OrderPageBean.OrderlistBean, not the whole OrderPageBean that OrderListAPI reads.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.OrderPageBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//订单详情
public class OrderDetailAPI extends BaseJsonEntity<OrderDetailAPI> {

	@Override
	public String getUrl() {
		return Constants.ORDER_DETAIL;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public OrderPageBean.OrderlistBean data;
}
