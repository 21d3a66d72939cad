/*
 * Targets Constants.PERSON_SET with cache time 0; Gson reads the reply's "data" object into a
 * PersonDataBean kept in the public data field.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.bean.PersonDataBean;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//个人设置
public class PersonSetAPI extends BaseJsonEntity<PersonSetAPI> {

	@Override
	public String getUrl() {
		return Constants.PERSON_SET;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	@SerializedName("data")
	public PersonDataBean data;
}
