/*
 * Calls the address endpoints through RestDao's get, post, put, patch and delete. Every path is
 * host_url from AddressSdkManager, then "v0.1/", then a business type from ParamObj, then the
 * address subpath, so AddressSdkManager.init must run first. Jackson maps the responses into
 * Address or AddressList, and DaoException from RestDao passes straight to the caller.
 */
package com.nd.social.trade.sdk.address.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.AddressList;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AddressDao extends RestDao<Address>{
	
	private String getHost(ParamObj paramObj){
		String type;
		// A null ParamObj or an empty type falls back to "auction". For example, host "svc/" with
		// type "mall" gives "svc/v0.1/mall".
		if(paramObj==null||StringUtils.isEmpty(paramObj.getBizTypeVaule())){
			type="auction";
		}else{
			type=paramObj.getBizTypeVaule();
		}
		return getResourceUri()+"v0.1/"+type;
	}
	
	public Address addAddress(Address address,ParamObj paramObj)throws DaoException{
		String path=getHost(paramObj)+"/address";
		return post(path,address,null,new TypeReference<Address>(){});
	}
	
	public Address deleteAddress(String id,ParamObj paramObj)throws DaoException{
		String path=getHost(paramObj)+"/address/"+id;
		return delete(path,null,Address.class);
	}
	
	public Address getAddressDetail(String id,ParamObj paramObj)throws DaoException{
		String path=getHost(paramObj)+"/address/"+id;
		return get(path,null,new TypeReference<Address>(){});
	}
	
	public AddressList getAddressList(ParamObj paramObj)throws DaoException{
		String path=getHost(paramObj)+"/address";
		return get(path,null,new TypeReference<AddressList>() {
			
			@Override
			public Type getType() {
				return super.getType();
			}
		});
	}
	
	public Address getDefaultAddressDetail(ParamObj paramObj)throws DaoException{
		// The default endpoint answers with a list rather than a single object.
		String path=getHost(paramObj)+"/address/default";
		AddressList addressList= get(path,null,new TypeReference<AddressList>(){});
		Address address=null;
		// Returns only the first item. The result is null when the list is missing or empty.
		if(addressList!=null&&addressList.getList()!=null&&addressList.getList().size()>0){
			address=addressList.getList().get(0);
		}
		return address;
	}
	
	@Override
	protected String getResourceUri() {
		return AddressSdkManager.getInstance().getHost_url();
	}

	public Address modifyAddress(Address address,ParamObj paramObj)throws DaoException{
		// The id comes from the body itself, so address must be non-null with its id set.
		String path=getHost(paramObj)+"/address/"+address.getId();
		return put(path,address,null,new TypeReference<Address>(){});
	}
	
	public Address modifyAddressDefault(String id,ParamObj paramObj)throws DaoException{
		String path=getHost(paramObj)+"/address/"+id;
		HashMap<String, Object> map=new HashMap<String, Object>();
		// Only is_default is sent as the PATCH body, instead of the whole address.
		map.put("is_default",true);
		return patch(path,map,null,new TypeReference<Address>(){});
	}
}
