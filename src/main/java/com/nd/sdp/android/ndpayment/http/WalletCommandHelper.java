/*
 * Runs StarRequest jobs through StarCommandHelper. Before each job it points URLConstants at the
 * service URL for the stored context and, if enabled, shows a PaymentLoadingDialog. The dialog is
 * created at construction only when showing is on, and doHttpCommand shows it only when the flag
 * is set and the dialog exists. Nothing in this class dismisses the dialog.
 */
package com.nd.sdp.android.ndpayment.http;

import android.content.Context;

import com.nd.sdp.android.ndpayment.common.URLConstants;
import com.nd.sdp.android.ndpayment.widget.PaymentLoadingDialog;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;

/**
 * 请求类工具类
 */
public class WalletCommandHelper {
	/**
	 * Defaults to true, so the one-argument constructor always builds and later shows a dialog.
	 */
	private boolean isShowLoadingDialog = true;
	private PaymentLoadingDialog dialog = null;
	private Context mContext = null;
	
	public WalletCommandHelper(Context context){
		dialog = new PaymentLoadingDialog(context);
		mContext = context;
	}
	
	public WalletCommandHelper(Context context, boolean isShowLoadingDialog){
		this.isShowLoadingDialog = isShowLoadingDialog;
		// The dialog is built only when showing is on, so getDialog() returns null otherwise.
		if(this.isShowLoadingDialog){
			dialog = new PaymentLoadingDialog(context);
		}
		mContext = context;
	}
	
	public <T> void doHttpCommand(StarRequest<T> request, WalletHttpCallback<T> callBack){
		// The service URL is refreshed from the context on every call, before the dialog is shown
		// and the request is handed off.
		URLConstants.setServiceUrl(mContext);
		if(isShowLoadingDialog && dialog != null){
			dialog.show();
		}
		StarCommandHelper.doHttpCommand(request, callBack);
	}
	
	public PaymentLoadingDialog getDialog(){
		return dialog;
	}

	public void setShowLoadingDialog(boolean isShowLoadingDialog) {
		this.isShowLoadingDialog = isShowLoadingDialog;
	}
	
}
