/*
 * Fetches the child areas of a parent code from the areas endpoint. It builds the path like
 * AddressDao, from AddressSdkManager's host_url, "v0.1/" and a business type that falls back to
 * "auction".
 */
package com.nd.social.trade.sdk.address.dao;

import android.net.Uri;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.AreaList;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import java.util.HashMap;
import java.util.Map;

public class AreaDao extends RestDao<AreaList>{
	
	private String getHost(ParamObj paramObj){
		String type;
		if(paramObj==null||StringUtils.isEmpty(paramObj.getBizTypeVaule())){
			type="auction";
		}else{
			type=paramObj.getBizTypeVaule();
		}
		return getResourceUri()+"v0.1/"+type;
	}
	
	public AreaList getAreaList(String parent_code,ParamObj paramObj)throws DaoException {
		// Only the fixed filter text is URL-encoded, so the space becomes %20. The "${code}"
		// placeholder stays literal, matched by the "code" entry in the map passed to get.
		String filter=Uri.encode("parent_id eq ");
		String reqStr="${code}";
		String path=getHost(paramObj)+"/areas?$filter="+filter+reqStr;
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("code",parent_code);
		return get(path,map,new TypeReference<AreaList>(){});
		
	}

	@Override
	protected String getResourceUri() {
		return AddressSdkManager.getInstance().getHost_url();
	}

}
