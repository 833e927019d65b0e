package com.nd.sdp.star.wallet.module.cmd;

import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailResultInfo;
import com.nd.sdp.star.wallet.module.entity.CreateOrderRequestBean;
import com.nd.sdp.star.wallet.module.entity.GetOrderDetailRequestParam;
import com.nd.sdp.star.wallet.module.entity.LoveDonateQueryParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletAllGoodsInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletCheckSmsCodeParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletExemptPwdInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletFindPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletPaymentPasswordCheckParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryEmoneyBalanceResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletQueryIsSetPasswordResultInfo;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletSetttingPasswordBean;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdParam;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletUpdateExemptPwdResultInfo;
import com.nd.sdp.star.wallet.module.entity.PasswordCheckResult;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryEmoneyBalanceOldResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryPersonalDonateAmountResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryWithrawResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryWithrawResultInfoForEmoney;
import com.nd.sdp.star.wallet.module.entity.WalletChargeOrderResultInfo;
import com.nd.sdp.star.wallet.module.entity.WalletGetProtocolResultInfo;
import com.nd.sdp.star.wallet.module.entity.WithdrawParam;
import com.nd.sdp.star.wallet.module.widget.ModuleWalletLoadingDialog;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

import java.util.HashMap;

/**
 * Wallet server operations. Each call reports its outcome through the WalletHttpCallback typed
 * with its result body.
 */
public interface ModuleWalletServerInf {

  void queryEmoney( WalletHttpCallback<ModuleWalletQueryEmoneyBalanceResultInfo> callback);

  void queryEmoneyOld( WalletHttpCallback<QueryEmoneyBalanceOldResultInfo> callback);

  /**
   * Turns on or off the loading dialog for calls made through this object.
   */
  void setIsShowingLoadingDialog(boolean isShoeLoadingDialog);

  ModuleWalletLoadingDialog getDialog();

  void getProtocolUrl( WalletHttpCallback<WalletGetProtocolResultInfo> callback);

  void getDynamicKey( WalletHttpCallback<ModuleWalletGetDynamicKeyResultInfo> callback);

  /**
   * Calls that use WalletHttpCallback<Void> carry no result body; only success or failure matters.
   */
  void setPayPassword(ModuleWalletSetttingPasswordBean pwdBean, WalletHttpCallback<Void> callback);

  void checkPayPassword(final ModuleWalletPaymentPasswordCheckParam moduleWalletPaymentPasswordCheckParam,WalletHttpCallback<PasswordCheckResult> callback);

  void findPaymentPasswordCheck(ModuleWalletFindPaymentPasswordCheckParam moduleWalletFindPaymentPasswordCheckParam,WalletHttpCallback<Void> callback);

  void queryIsSetPassword(WalletHttpCallback<ModuleWalletQueryIsSetPasswordResultInfo> callback);

  void createOrder(CreateOrderRequestBean createOrderRequestBean,WalletHttpCallback<WalletChargeOrderResultInfo> callback);

  /**
   * The result arrives as a raw HashMap, so callers read its keys without type checks.
   */
  void verifyPayOrder(String orderId,WalletHttpCallback<HashMap> callback);

  void queryOrderDetail(String orderId,   WalletHttpCallback<BillNoDetailOrderItem> callback);

  void bindMobileSmsVeryfy(final ModuleWalletCheckSmsCodeParam  moduleWalletCheckSmsCodeParam, WalletHttpCallback<Void> callback);

  void modifyMobileSmsVerify(final ModuleWalletCheckSmsCodeParam  moduleWalletCheckSmsCodeParam,WalletHttpCallback<Void> callback);

  void queryPersonalDonateRows(final LoveDonateQueryParam loveDonateQueryParam, WalletHttpCallback<PersonalDonateResultInfo> callback);

  void queryPersonalDonateTotal( WalletHttpCallback<QueryPersonalDonateAmountResultInfo> callback);

  /**
   * The ForEmoney variants pair with these calls and take the same userId but use their own result
   * type.
   */
  void queryWithDrawParam(String userId,WalletHttpCallback<QueryWithrawResultInfo> callback);

  void queryWithDrawParamForEmoney(String userId,WalletHttpCallback<QueryWithrawResultInfoForEmoney> callback);

  /**
   * The withdrawal is keyed by userId, and WithdrawParam carries the request details. Only success
   * or failure comes back.
   */
  void withDrawRequest(String userId, WithdrawParam withdrawParam, WalletHttpCallback<Void> callback);

  void withDrawRequestForEmoney(String userId, WithdrawParam withdrawParam, WalletHttpCallback<Void> callback);

  void queryOrderList(GetOrderDetailRequestParam getOrderDetailRequestParam, WalletHttpCallback<BillNoDetailResultInfo> callback);

  /**
   * Takes a PayOrderParam, even though the parameter is named payOrderResultInfo.
   */
  void payConsumeOrder(PayOrderParam payOrderResultInfo,WalletHttpCallback<PayOrderResultInfo> callback);

  /**
   * 小额免密查询接口
   * @param callback
   */
  void queryExemptPwdConfig(String userId,WalletHttpCallback<ModuleWalletExemptPwdInfo> callback);

  /**
   * 小额免密修改接口
   * @param moduleWalletUpdateExemptPwdParam
   * @param walletHttpCallback
   */
  void updateExemptPwdConfig(ModuleWalletUpdateExemptPwdParam moduleWalletUpdateExemptPwdParam,WalletHttpCallback<ModuleWalletUpdateExemptPwdResultInfo> walletHttpCallback);

  /**
   * Paged goods query. pageIndex selects the page and pageSize sets how many goods each page
   * holds.
   */
  void queryGoodList(int pageIndex,int pageSize ,WalletHttpCallback<ModuleWalletAllGoodsInfo> moduleWalletAllGoodsInfoWalletHttpCallback);
}
