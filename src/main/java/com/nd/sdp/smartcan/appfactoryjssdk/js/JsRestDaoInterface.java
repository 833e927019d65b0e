package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * RestDao的JS接口类<br>
 * 主要是封装JSRestDao并通过JS的方式提供对restFul的post、get、put、patch、delete请求。<br>
 */
public class JsRestDaoInterface implements IJsModule {

	/**
	 * Boolean.FALSE unboxes to false, so this branch never runs; it only keeps a reference to Hack
	 * in this class.
	 */
	public JsRestDaoInterface() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}

	/**
	 *
	 * @param context  回调上下文
	 * @param json  请求参数 （String uri http请求的地址 ，String data 请求体 ，String param http请求的参数）
     */
	@JsMethod(sync = false)
	public void post(INativeContext context, JSONObject json) {

		// A missing argument object still answers through fail with code 600, so the JS side
		// always gets exactly one callback.
		if (json == null){
			Logger.w(TAG, "param is null");
			context.fail(returnString(ERROR_CODE,"param is null"));
			return;
		}
		// optString gives "" for absent keys, so data, param and id are never null; only uri is
		// checked.
		String uri = json.optString("uri");
		String data = json.optString("data");
		String param = json.optString("param");
		if(isEmpty(uri)){
			Logger.w(TAG, "uri is null");
			context.fail(returnString(ERROR_CODE,"uri is null"));
			return;
		}
		String result;
		// Each call gets its own JSRestDao, so the trace id read in returnErrorString belongs to
		// this request.
		JSRestDao jsRestDao = new JSRestDao();
		try {
			// getOption returns null unless the flag _maf_no_authorization is true.
			result = jsRestDao.post(uri,param,data,getOption(json));
		} catch (DaoException e) {
			Logger.e(TAG, e.getMessage());
			context.fail(returnErrorString(e, jsRestDao));
			return;
		}
		// The result is placed under data as raw text, so it must be valid JSON or empty.
		context.success(returnString(SUCCESS_CODE, result));
	}

	/**
	 *
	 * @param context 回调上下文
	 * @param json  请求参数 （String uri http请求的地址 ，String id http请求的id  (http请求 uri 后添加的id) ，String param http请求的参数）
     */
	@JsMethod(sync = false)
	public void delete(INativeContext context, JSONObject json) {

		if (json == null){
			Logger.w(TAG, "param is null");
			context.fail(returnString(ERROR_CODE,"param is null"));
			return;
		}
		String uri = json.optString("uri");
		String id = json.optString("id");
		String param = json.optString("param");
		if(isEmpty(uri)){
			Logger.w(TAG, "uri is null");
			context.fail(returnString(ERROR_CODE,"uri is null"));
			return;
		}
		String result;
		JSRestDao jsRestDao = new JSRestDao();
		try {
			// Argument order here is id, then param; post passes param, then data.
			result = jsRestDao.delete(uri,id,param,getOption(json));
		} catch (DaoException e) {
			Logger.e(TAG, e.getMessage());
			context.fail(returnErrorString(e, jsRestDao));
			return;
		}
		context.success(returnString(SUCCESS_CODE,result));
	}

	/**
	 *
	 * @param context  回调上下文
	 * @param json  请求参数 （String uri http请求的地址 ，String data 请求体 ，String param http请求的参数 ，String id http请求的id  (http请求 uri 后添加的id)）
     */
	@JsMethod(sync = false)
	public void patch(INativeContext context, JSONObject json) {

		if (json == null){
			Logger.w(TAG, "param is null");
			context.fail(returnString(ERROR_CODE,"param is null"));
			return;
		}
		String uri = json.optString("uri");
		String data = json.optString("data");
		String param = json.optString("param");
		String id = json.optString("id");
		if(isEmpty(uri)){
			Logger.w(TAG, "uri is null");
			context.fail(returnString(ERROR_CODE,"uri is null"));
			return;
		}
		String result;
		JSRestDao jsRestDao = new JSRestDao();
		try {
			// patch and put pass id, param, data in that order.
			result = jsRestDao.patch(uri,id,param,data,getOption(json));
		} catch (DaoException e) {
			Logger.e(TAG, e.getMessage());
			context.fail(returnErrorString(e, jsRestDao));
			return;
		}
		context.success(returnString(SUCCESS_CODE,result));

	}

	/**
	 *
	 * @param context  回调上下文
	 * @param json  请求参数 （String uri http请求的地址 ，String id http请求的id  (http请求 uri 后添加的id) ，String param http请求的参数）
     */
	@JsMethod(sync = false)
	public void get(INativeContext context, JSONObject json) {

		if (json == null){
			Logger.w(TAG, "param is null");
			context.fail(returnString(ERROR_CODE,"param is null"));
			return;
		}
		String uri = json.optString("uri");
		String id = json.optString("id");
		String param = json.optString("param");
		if(isEmpty(uri)){
			Logger.w(TAG, "uri is null");
			context.fail(returnString(ERROR_CODE,"uri is null"));
			return;
		}
		String result;
		JSRestDao jsRestDao = new JSRestDao();
		try {
			result = jsRestDao.get(uri,id,param,getOption(json));
		} catch (DaoException e) {
			Logger.e(TAG, e.getMessage());
			context.fail(returnErrorString(e, jsRestDao));
			return;
		}

		context.success(returnString(SUCCESS_CODE,result));

	}

	/**
	 *
	 * @param context  回调上下文
	 * @param json  请求参数 （String uri http请求的地址 ，String data 请求体 ，String param http请求的参数 ，String id http请求的id  (http请求 uri 后添加的id)）
     */
	@JsMethod(sync = false)
	public void put(INativeContext context, JSONObject json) {

		if (json == null){
			Logger.w(TAG, "param is null");
			context.fail(returnString(ERROR_CODE,"param is null"));
			return;
		}
		String uri = json.optString("uri");
		String data = json.optString("data");
		String param = json.optString("param");
		String id = json.optString("id");
		if(isEmpty(uri)){
			Logger.w(TAG, "uri is null");
			context.fail(returnString(ERROR_CODE,"uri is null"));
			return;
		}
		String result;
		JSRestDao jsRestDao = new JSRestDao();
		try {
			result = jsRestDao.put(uri,id,param,data,getOption(json));
		} catch (DaoException e) {
			Logger.e(TAG, e.getMessage());
			context.fail(returnErrorString(e, jsRestDao));
			return;
		}
		context.success(returnString(SUCCESS_CODE,result));
	}

	/**
	 * 将错误详情拼装为 JSON 字符串
	 * @param e
	 * @return
     */
	public String returnErrorInfo(ExtraErrorInfo e){

		// Every field, including code and server_time, is written as a JSON string, e.g.
		// {"code":"X","message":"m","request_id":"r","host_id":"h","server_time":"t"}.
		StringBuffer result = new StringBuffer();
		result.append("{");
		result.append("\"code\":\"").append(e.getCode()).append("\"").append(",");
		result.append("\"message\":\"").append(e.getMessage()).append("\"").append(",");
		result.append("\"request_id\":\"").append(e.getID()).append("\"").append(",");
		result.append("\"host_id\":\"").append(e.getHost()).append("\"").append(",");
		result.append("\"server_time\":\"").append(e.getServerTime()).append("\"");
		result.append("}");

		return result.toString();
	}

	public String returnErrorString(DaoException e){

		// Without a dao, the output has no trace_id field.
		return returnErrorString(e, null);
	}

	/**
	 * restDao 错误参数的返回。
	 * @param e
	 * @param restDao
     * @return
     */
	public String returnErrorString(DaoException e, JSRestDao restDao) {

		StringBuffer result = new StringBuffer();
		String errorInfo = returnErrorInfo(e.getExtraErrorInfo());
		result.append("{");
		// The top-level code is the HTTP status as a bare number, and the error details go under
		// data as an object, e.g. {"code":404,"data": {...},"trace_id": "t"}.
		result.append("\"code\":").append(e.getStatus().getCode()).append(",");
		result.append("\"data\": ").append(errorInfo);
		if(restDao != null){
			result.append(",").append("\"trace_id\": \"").append(restDao.getTraceId()).append("\"");
		}
		result.append("}");
		return result.toString();
	}

	/**
	 * 拼装返回结果，成功时 data 原样输出，否则作为字符串输出
	 * @param code
	 * @param result
     * @return
     */
	public String returnString(int code, String result){

		StringBuffer returnString = new StringBuffer();
		returnString.append("{");
		returnString.append("\"code\":").append(code).append(",");
		// With code 200, data is inserted as raw JSON, null when empty; with any other code it is quoted, e.g.
		// returnString(600, "uri is null") gives {"code":600,"data": "uri is null"}.
		if (code == SUCCESS_CODE){
			returnString.append("\"data\": ").append(isEmpty(result) ? "null" : result);
		}else{
			returnString.append("\"data\": \"").append(result).append("\"");
		}

		returnString.append("}");
		return returnString.toString();
	}

	/**
	 * 空串判断
	 * @param json
	 * @return
     */
	public static boolean isEmpty(String json){

		// null, "" and whitespace-only strings such as "  " all count as empty.
		return json == null || json.trim().length() == 0  ? true : false;
	}

	public static Map<String, Object> getOption(JSONObject json) {
		Map<String, Object> option = null;
		// The option map exists only when the flag is true; otherwise null is passed on to
		// JSRestDao.
		if (json != null && json.optBoolean("_maf_no_authorization", false)) {
			option =new HashMap<String,Object>();
			option.put("_maf_no_authorization",true);
		}
		return option;
	}


	private static final String TAG = "JsRestDaoInterface";
	private static final int SUCCESS_CODE = 200;
	private static final int ERROR_CODE = 600;
	private static final int ERROR_CODE_RESULT_NULL = 666;
	private static final String MODULE_NAME = "Maf-RestDao,sdp.restDao";
}
