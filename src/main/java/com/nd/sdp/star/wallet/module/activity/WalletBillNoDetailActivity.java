/*
 * Shows a month-by-month list of wallet transactions, with filters for trade type, income or
 * expense direction and coin channel, and a summary bar of totals above the list. onCreate builds
 * the views, resets the query state and sends the first request. Filter picks, date picks,
 * pull-to-refresh and regained connectivity all end in getOrderList, which copies the static query
 * fields into the request parameter and sends it. Each successful response replaces the filter
 * option arrays, the total count and the summary, then either replaces or appends the rows given
 * to the adapter. Load-more advances start_page only while the adapter holds fewer rows than the
 * server total.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.adapter.WalleBillNoAdapter;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.BIllNoDetailNoRowsItem;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailResultInfo;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailSum;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailTypeItemBean;
import com.nd.sdp.star.wallet.module.entity.GetOrderDetailRequestParam;
import com.nd.sdp.star.wallet.module.widget.BillNoItemSelectPopWin;
import com.nd.sdp.star.wallet.module.widget.DatePickerPopWin;
import com.nd.sdp.star.wallet.module.widget.loadingview.XListView;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the list's pull listener, so XListView gestures call onRefresh and onLoadMore.
 */
public class WalletBillNoDetailActivity extends BaseActivity implements XListView.IXListViewListener {
	
	private LinearLayout timeItem = null;
	private LinearLayout typeItem = null;
	private LinearLayout orderItem = null;
	private LinearLayout coinItemLin = null;//币种
	private LinearLayout noSearchTip = null;//查询到空结果显示布局
	
	private LinearLayout mInoutComeLin = null;
	private LinearLayout mIncoutDevideLineLin = null;
	private LinearLayout mOutcomeLin = null;
	private TextView mOutcomeTitle = null;
	private TextView mOutcomeUnit = null;
	private TextView mOutcomeValue = null;
	
	private LinearLayout mIncomeLin = null;
	private TextView mIncomeTitle = null;
	private TextView mIncomeUnit = null;
	private TextView mIncomeValue = null;
	
	private XListView mListView = null;
	private List<BIllNoDetailNoRowsItem> list = new ArrayList<BIllNoDetailNoRowsItem>();
	
	/**
	 * These three arrays are filled from each successful response and stay null until the first
	 * one arrives. Until then the three filter buttons do nothing when clicked.
	 */
	private BillNoDetailTypeItemBean[] typeItems = null;//交易类型
	private BillNoDetailTypeItemBean[] inoutItems = null;//收支类型
	private BillNoDetailTypeItemBean[] coinItems = null;//币种
	
	private ModuleWalletServerInfImpl serverCmd = null;
	private GetOrderDetailRequestParam param = null;
	private WalleBillNoAdapter adapter = null;
	
	private BillNoItemSelectPopWin inoutPopwin = null;
	private BillNoItemSelectPopWin transTypePopwin = null;
	private BillNoItemSelectPopWin coinTypeWPopwin = null;
	private DatePickerPopWin pickerPopWin = null;

	/**
	 * Row count reported by the server. It stays -1 until the first response, which keeps
	 * onLoadMore from paging before any data is known.
	 */
	private int total = -1;//列表总项

	/**
	 * Static, so these paging fields are shared by every instance of this activity; paramInit
	 * resets them each time onCreate runs.
	 */
	private static int start_page;
	private static int off_set;
	
	private TextView billno_year_tv = null;
	private TextView billno_month_tv = null;
	private TextView billno_transtype_tv = null;
	private TextView billno_inouttype_tv = null;
	private TextView billno_cointype_tv = null;//币种
	
	/**
	 * Query year and month (1 to 12), also read by the static getStrDate.
	 */
	private static int year = 0;
	private static int month = 0;

	/**
	 * An empty code is paired with the "all" label in paramInit, so the first query sends no
	 * trade, direction or coin filter.
	 */
	private static final String  DEFAULT_QUERY_TRANS_TYPE = ""; 
	private static final String  DEFAULT_QUERY_INOUT_TYPE = ""; 
	private static final String  DEFAULT_QUERY_COIN_TYPE = ""; 
	private static final int DEFAULT_QUERY_PAGE = 1;
	private static final int DEFAULT_QUERY_OFFSET = 10;
	
	/**
	 * Current filter codes, replaced by the code of whichever popup item is picked.
	 */
	private static String orderType = DEFAULT_QUERY_INOUT_TYPE;
	private static String operateType = DEFAULT_QUERY_TRANS_TYPE;
	private static String coinType = DEFAULT_QUERY_COIN_TYPE;
	

	/**
	 * With this trade type and a non-empty direction, the summary bar switches to the red-packet
	 * layout.
	 */
	private static  final String SEND_REDPACKET_CODE = "SEND_REDPACKET";
	private static  final String EXPEND_CODE = "expend";//支出
	private static final String INCOME_CODE = "income";//收益
	
	private ConnectionChangeReceiver netWorkReceiver = null;
	
	private LinearLayout mTopOperateArea = null;
	
	private ImageView mTopTipDropdownImg0;
	private ImageView mTopTipDropdownImg1;
	private ImageView mTopTipDropdownImg2;
	private ImageView mTopTipDropdownImg3;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_billno_detail_activity);
		serverCmd = new ModuleWalletServerInfImpl(this);
		// The loading dialog is off, so requests depend on onLoadFinish to stop the list's refresh
		// and load-more states.
		serverCmd.setIsShowingLoadingDialog(false);
		initView();
		// param must exist before getOrderList, and initEvent needs the views found by initView,
		// so these steps must stay in this order.
		param = new GetOrderDetailRequestParam();
		initEvent();
		paramInit();
		// Unregistered again in onDestroy.
		registerNetworkReceiver();
		getOrderList(false);
	}
	
	private void initView(){
		timeItem = (LinearLayout) findView(R.id.wallet_billno_time_select);
		typeItem = (LinearLayout) findView(R.id.wallet_billno_type_sel);
		mListView = (XListView) findView(R.id.WalletDetailLoadinView);
		// Pull-down refresh and pull-up load are enabled but automatic loading is off, so further
		// pages are only requested through onLoadMore.
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setRefreshTime(getTime());
		
		billno_year_tv = (TextView) findView(R.id.billno_year_tv);
		billno_month_tv = (TextView) findView(R.id.billno_month_tv);
		billno_transtype_tv = (TextView) findView(R.id.billno_trans_type_tv);
		billno_inouttype_tv = (TextView) findView(R.id.billno_inout_type_tv);
		noSearchTip = (LinearLayout) findView(R.id.wallet_billnodetail_no_search);
		orderItem = (LinearLayout) findView(R.id.wallet_billno_inout_type);
		
		mTopOperateArea = (LinearLayout) findView(R.id.module_wallet_billno_oper_area);
		
		coinItemLin = (LinearLayout) findView(R.id.wallet_billno_cointype_sel);
		billno_cointype_tv = (TextView) findView(R.id.billno_coin_type_tv);
		mInoutComeLin = (LinearLayout) findView(R.id.module_wallet_inoutcome_area);
		mIncoutDevideLineLin = (LinearLayout) findView(R.id.wallet_bill_no_inoutcome_devideline_lin);
		mOutcomeLin = (LinearLayout) findView(R.id.wallet_bill_no_outcome_lin);
		mOutcomeTitle = (TextView) findView(R.id.wallet_bill_no_outcome_title);
		mOutcomeUnit = (TextView) findView(R.id.wallet_bill_no_outcome_unit);
		mOutcomeValue = (TextView) findView(R.id.wallet_bill_no_outcome_value);

		mIncomeLin = (LinearLayout) findView(R.id.wallet_bill_no_income_lin);
		mIncomeTitle = (TextView) findView(R.id.wallet_bill_no_income_title);
		mIncomeUnit = (TextView) findView(R.id.wallet_bill_no_income_unit);
		mIncomeValue = (TextView) findView(R.id.wallet_bill_no_income_value);
		
		mTopTipDropdownImg0 = (ImageView) findView(R.id.module_wallet_billno_tip_img0);
		mTopTipDropdownImg1 = (ImageView) findView(R.id.module_wallet_billno_tip_img1);
		mTopTipDropdownImg2 = (ImageView) findView(R.id.module_wallet_billno_tip_img2);
		mTopTipDropdownImg3 = (ImageView) findView(R.id.module_wallet_billno_tip_img3);

		setToolbar(R.string.module_wallet_bill_detail);
	}
	private void initEvent(){
		timeItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimeSelect();
			}
		});
		backAction();
		
		typeItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click rebuilds the popup from the latest typeItems and preselects the index
				// of the current code (-1 if absent). It also turns the arrow icon up; the dismiss
				// listener turns it back down.
				if(NetworkUtil.isNetworkConnected(WalletBillNoDetailActivity.this)){
					if(typeItems!=null){
						transTypePopwin = new BillNoItemSelectPopWin(WalletBillNoDetailActivity.this,typeItems);
						//设置选项监听
						transTypePopwin.setListener(new BillNoItemSelectPopWin.OnItemSelectedListener() {
							
							@Override
							public void onItemSelected(int position, String name, String code) {
								billno_transtype_tv.setText(name);
								transTypePopwin.dismissPopWin();
								operateType = code;
								start_page = DEFAULT_QUERY_PAGE;
								off_set = DEFAULT_QUERY_OFFSET;
								getOrderList(false);
							}
						});
						transTypePopwin.initView();
						transTypePopwin.setCurrentSelectedItem(getCurOperateTypeSort(operateType));
						transTypePopwin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg2));
						transTypePopwin.showPopWin(mTopOperateArea);
						mTopTipDropdownImg2.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
					}
				}else{
					ToastUtil.show(R.string.module_wallet_net_work_err);
				}
			}
		});
		
		orderItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same flow as the trade-type popup, using the direction items and orderType.
				if(NetworkUtil.isNetworkConnected(WalletBillNoDetailActivity.this)){
					if(inoutItems!=null){
						inoutPopwin = new BillNoItemSelectPopWin(WalletBillNoDetailActivity.this,inoutItems);
						//设置选项监听
						inoutPopwin.setListener(new BillNoItemSelectPopWin.OnItemSelectedListener() {
							
							@Override
							public void onItemSelected(int position, String name, String code) {
								billno_inouttype_tv.setText(name);
								inoutPopwin.dismissPopWin();
								orderType = code;
								start_page = DEFAULT_QUERY_PAGE;
								off_set = DEFAULT_QUERY_OFFSET;
								getOrderList(false);
							}
						});
						//初始化界面
						inoutPopwin.initView();
						//设置默认选项
						inoutPopwin.setCurrentSelectedItem(getCurInoutTypeSort(orderType));
						inoutPopwin.showPopWin(mTopOperateArea);
						inoutPopwin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg3));
						mTopTipDropdownImg3.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
					}
				}else{
					ToastUtil.show(R.string.module_wallet_net_work_err);
				}
			}
		});
		
		
		coinItemLin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same flow for the coin items; the chosen code is later sent as the request's
				// channel.
				if(NetworkUtil.isNetworkConnected(WalletBillNoDetailActivity.this)){
					if(coinItems!=null){
						coinTypeWPopwin = new BillNoItemSelectPopWin(WalletBillNoDetailActivity.this,coinItems);
						//设置选项监听
						coinTypeWPopwin.setListener(new BillNoItemSelectPopWin.OnItemSelectedListener() {
							
							@Override
							public void onItemSelected(int position, String name, String code) {
								billno_cointype_tv.setText(name);
								coinTypeWPopwin.dismissPopWin();
								coinType = code;
								start_page = DEFAULT_QUERY_PAGE;
								off_set = DEFAULT_QUERY_OFFSET;
								getOrderList(false);
							}
						});
						//初始化界面
						coinTypeWPopwin.initView();
						//设置默认选项
						coinTypeWPopwin.setCurrentSelectedItem(getCurCoinTypeSort(coinType));
						//显示popView
						coinTypeWPopwin.showPopWin(mTopOperateArea);
						coinTypeWPopwin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg1));
						mTopTipDropdownImg1.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
					}
				}else{
					ToastUtil.show(R.string.module_wallet_net_work_err);
				}
			}
		});
		
		//list的Item点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent(WalletBillNoDetailActivity.this, WalletBillNoDetailItemActivity.class);
				// position is one ahead of the index into list, so the first data row arrives as
				// position 1. The order id is passed as a string extra.
				intent.putExtra("trade_order_id", String.valueOf(list.get(position-1).getOrder_id()));
				//跳转到详情页面
				startActivity(intent);
			}
			
		});
		
	}
	
	/**
	 * Restores the default filters and the current calendar month. Calendar.MONTH is zero-based,
	 * hence the +1, and months under ten are padded, so 3 shows as "03".
	 */
	private void paramInit(){
		start_page = DEFAULT_QUERY_PAGE;
		off_set = DEFAULT_QUERY_OFFSET;
		orderType = DEFAULT_QUERY_INOUT_TYPE;
		operateType = DEFAULT_QUERY_TRANS_TYPE;
		coinType = DEFAULT_QUERY_COIN_TYPE;
		Calendar calendar = GregorianCalendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH)+1;
		billno_year_tv.setText(String.valueOf(year)+getResources().getString(R.string.module_wallet_year));
		billno_month_tv.setText(String.valueOf(month<10?"0"+month:month));
		billno_transtype_tv.setText(getResources().getString(R.string.module_wallet_all));
		billno_inouttype_tv.setText(getResources().getString(R.string.module_wallet_all));
	}
	
	/**
	 * With update true, the fetched page is appended to list; with false, it replaces list and the
	 * empty-result tip is toggled.
	 */
	private void getOrderList(final boolean update){
		// Every field is read from static state, so callers only change that state and then call
		// this method.
		param.setPage(start_page);
		param.setRows(off_set);
		param.setYear(year);
		param.setMonth(month);
		param.setOrderType(orderType);
		param.setOperateType(operateType);
		param.setChannel(coinType);
		serverCmd.queryOrderList(param, new WalletHttpCallback<BillNoDetailResultInfo>() {
			
			@Override
			public void onHttpSuccess(BillNoDetailResultInfo info) {
				try{
					mToolbar.setTitle(info.getMsg());
					total = info.getTotal();
					typeItems = info.getOperate_type();
					inoutItems = info.getOrder_type();
					coinItems = info.getChannel();
					// The red-packet layout needs trade type SEND_REDPACKET and a non-empty
					// direction; any other combination uses the generic summary.
					if (operateType.equals(SEND_REDPACKET_CODE) && !"".equals(orderType)) {//如果是发红包
						showInOutComeDataWithRedpacket(info.getSum(), orderType, info.getTotal());
					} else {
						showInOutComeData(info.getSum());
					}
					if(update){
						// Append mode skips the empty check, so an empty page leaves the current
						// rows and visibility unchanged.
						list.addAll(new ArrayList<BIllNoDetailNoRowsItem>(Arrays.asList(info.getRows())));
					}else{
						if(info.getRows()==null||info.getRows().length==0){
							mListView.setVisibility(View.GONE);
							noSearchTip.setVisibility(View.VISIBLE);
						}else{
							mListView.setVisibility(View.VISIBLE);
							noSearchTip.setVisibility(View.GONE);
						}
						// A fresh list object; the adapter receives it through
						// showOrderDetailsData.
						list = new ArrayList<BIllNoDetailNoRowsItem>(Arrays.asList(info.getRows()));
					}
					
					showOrderDetailsData(list);
					onLoadFinish();
				}catch (Exception e) {
					e.printStackTrace();
					onLoadFinish();
				}
				
			}
			
			@Override
			public void onHttpFail(Exception e) {
				// A failed append undoes the page increment made by onLoadMore, never going below
				// page one. For example, a failed page 3 returns start_page to 2, so the next pull
				// asks for page 3 again.
				if (update) {
					start_page = Math.max(DEFAULT_QUERY_PAGE, start_page - 1);
				}
				showExceptionMessage(e);
				onLoadFinish();
			}
		}.initDialog(serverCmd.getDialog()));
	}

	/**
	 * 显示订单详情数据列表
	 * @param list
	 */
	private void showOrderDetailsData(List<BIllNoDetailNoRowsItem> list) {
		// The adapter is created and attached once; later responses pass their list to updateList.
		if (adapter == null) {
			adapter = new WalleBillNoAdapter(list, this);
			mListView.setAdapter(adapter);
		}else {
			adapter.updateList(list);
		}
	}
	
	//加载完成后停止刷新并更新刷新时间
	private void onLoadFinish(){
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(getTime());
	}
	
	private String getTime() {
	    // The pattern gives a zero-padded month-day and a 24-hour time for the list's last-refresh
	    // label.
	    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	    return format.format(new Date());
	}

	@Override
	public void onRefresh() {
		// Only the page goes back to one. Filters, date and row count stay as they are, and the
		// list is replaced.
		start_page = 1;
		getOrderList(false);
	}
	
	@Override
	public void onLoadMore() {
		//判断能否加载更多
		if(adapter!=null&&adapter.getCount()<total){
			mListView.setPullLoadEnable(true);
			start_page++;
			getOrderList(true);
		}else{
			onLoadFinish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers destruction before registerNetworkReceiver ran.
		if (netWorkReceiver != null) {
			unregisterReceiver(netWorkReceiver);
		}
	}
	
	private void showTimeSelect(){
		 // The picker opens at the first day of the current query month (from getStrDate) and is
		 // limited to years 2013 to 2031.
		 pickerPopWin = new DatePickerPopWin.Builder(WalletBillNoDetailActivity.this, new DatePickerPopWin.OnDatePickedListener() {
			
			@Override
			public void onDatePickCompleted(int tyear, int tmonth, String dateDesc) {
				// The picker's dateDesc is ignored and rebuilt as the zero-padded month, so 7
				// becomes "07" and 11 stays "11".
				dateDesc = tmonth<10?"0"+tmonth:""+tmonth;
				billno_year_tv.setText(tyear+(getResources().getString(R.string.module_wallet_year)));
				billno_month_tv.setText(String.valueOf(dateDesc));
				pickerPopWin.dismissPopWin();
				// The new year and month reset paging and trigger a full, non-appending reload.
				year = tyear;
				month = tmonth;
				start_page = DEFAULT_QUERY_PAGE;
				off_set = DEFAULT_QUERY_OFFSET;
				getOrderList(false);
				
			}
		}).textConfirm(getResources().getString(R.string.module_wallet_complete))
				.textCancel(getResources().getString(R.string.module_wallet_cancel)).btnTextSize(16).viewTextSize(25)
				.colorCancel(getResources().getColor(R.color.module_wallet_color14))//确定取消按钮文字颜色
				.colorConfirm(getResources().getColor(R.color.module_wallet_color14))//确定取消按钮文字颜色
				.minYear(2013) //最小年份
				.maxYear(2031) //最大年份   
				.dateChose(getStrDate())//title显示的时间
				.build();
		pickerPopWin.showPopWin(mTopOperateArea);
		pickerPopWin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg0));
		mTopTipDropdownImg0.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
	}
	
	/**
	 * Built from the static year and month, so month 3 gives year + "-03-01" and month 12 gives
	 * year + "-12-01".
	 */
	public static String getStrDate() {
		return year + "-" + (month < 10 ? "0" + month : "" + month) + "-01";
	}
	
	/**
	 * Shared by all four popups; each instance turns the arrow on the icon it was given back down.
	 */
	private class PopWindissmissListener implements PopupWindow.OnDismissListener{

		private ImageView img;
		
		public PopWindissmissListener(ImageView img) {
			super();
			this.img = img;
		}
		
		@Override
		public void onDismiss() {
			img.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropdown);
		}
	}
	
	/**
	 * Returns the index of the first item whose code equals key, or -1 if none. inoutItems must be
	 * non-null, which the click handler checks before calling.
	 */
	private int getCurInoutTypeSort(String key){
		int current = -1;
		for (int i=0;i<inoutItems.length;i++) {
			if (key.equals(inoutItems[i].getCode())) {
				current = i;
				break;
			}
		}
		return current;
	}
	
	/**
	 * Same first-match search over typeItems, which the trade-type click handler has already
	 * checked for null.
	 */
	private int getCurOperateTypeSort(String key){
		int current = -1;
		for (int i=0;i<typeItems.length;i++) {
			if (key.equals(typeItems[i].getCode())) {
				current = i;
				break;
			}
		}
		return current;
	}
	/**
	 * Same first-match search over coinItems, which is non-null at its only call site.
	 */
	private int getCurCoinTypeSort(String key){
		int index = -1;
		for (int i=0;i<coinItems.length;i++) {
			if (key.equals(coinItems[i].getCode())) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Scans every item without stopping, so the last matching name wins. Returns null when the
	 * array is null or empty or nothing matches.
	 */
	private String getOperateTypeValue(String key) {
		String value = null;
		if (typeItems != null && typeItems.length > 0) {
			for (int i=0;i<typeItems.length;i++) {
				if (key.equals(typeItems[i].getCode())) {
					value = typeItems[i].getName();
				}
			}
		}
		return value;
	}
	
	/**
	 * Maps a trade code to its summary title; any other code gives an empty string.
	 */
	private String getOperateValue(String type) {
		String value;
		switch (type) {
		case "TO_CASH"://提现
			value = getString(R.string.module_wallet_withdraw_total);
			break;
		case "RECHARGE"://充值
			value = getString(R.string.module_wallet_recharge_total);
			break;
		case "CONSUME"://消费
			value = getString(R.string.module_wallet_consume_total);
			break;
		default:
			value = "";
			break;
		}
		return value;
	}
	/**
	 * RECHARGE is the only trade type treated as money in.
	 */
	private boolean hasInOperateType(String operateValue){
		return "RECHARGE".equals(operateValue);
	}
	/**
	 * TO_CASH and CONSUME are the trade types treated as money out.
	 */
	private boolean hasOutOperateType(String operateValue){
		return "TO_CASH".equals(operateValue) || "CONSUME".equals(operateValue);
	}
	/**
	 * 
		1、当交易类型为空，收支为空的情况下出现双线和双金额
		2、当交易类型为空，收支为正数的情况下，显示收入总计和收入金额（count），不显示双线
		3、当交易类型为空，收支为负数的情况下，显示支出总计和支出金额（count），不显示双线
		4、当交易类型为充值，收支为空的情况下，显示收入总计和收入金额（count），不显示双线
		5、当交易类型为提现或者消费，收支为空的情况下，显示支出总计和支出金额（count），不显示双线
		6、当交易类型为充值，收支为正数的情况下，显示收入总计和收入金额（count），不显示双线
		7、当交易类型为充值，收支为负数的情况下，不显示收支区域
		8、当交易类型为提现或者消费，收支为正数的情况下，不显示收支区域
		9、当交易类型为提现或者消费，收支为负数的情况下，显示支出总计和支出金额（count），不显示双线
	 * 
	 * */
	private void showInOutComeData(BillNoDetailSum sum) {
		// Visibility, titles and the expense color are reset first, because the red-packet layout
		// and earlier calls may have changed them.
		showInOutComeView();
		mOutcomeTitle.setText(getResources().getString(R.string.module_wallet_bill_no_expend_total));
		mIncomeTitle.setText(getResources().getString(R.string.module_wallet_bill_no_income_total));
		mOutcomeValue.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
		// Hides the whole bar when there is no sum or when the trade type and the direction point
		// opposite ways (cases 7 and 8 above).
		if ((sum == null) || isShowInoutComeLin()) {
			mInoutComeLin.setVisibility(View.GONE);
			return;
		}
		// Trade type is checked before direction. So RECHARGE with an empty or income direction
		// shows only the income side, titled by getOperateValue.
		if (hasInOperateType(operateType)) {
			mIncomeTitle.setText(getOperateValue(operateType));
			mOutcomeLin.setVisibility(View.GONE);
			mIncoutDevideLineLin.setVisibility(View.GONE);
		} else if (hasOutOperateType(operateType)) {
			mIncomeLin.setVisibility(View.GONE);
			mOutcomeTitle.setText(getOperateValue(operateType));
			mIncoutDevideLineLin.setVisibility(View.GONE);
		} else if (INCOME_CODE.equals(orderType)) {
			mOutcomeLin.setVisibility(View.GONE);
			mIncoutDevideLineLin.setVisibility(View.GONE);
		} else if ( EXPEND_CODE.equals(orderType)) {
			mIncomeLin.setVisibility(View.GONE);
			mIncoutDevideLineLin.setVisibility(View.GONE);
		}
		// Both sides are filled even when one is hidden. Zero shows unsigned and other amounts get
		// a sign, so an income of "12.5" shows "+12.5" and an expense of "12.5" shows "-12.5".
		mIncomeUnit.setText(getResources().getString(R.string.module_wallet_bill_no_unit, sum.getIncome().getChannel()));
		mIncomeValue.setText("0".equals(sum.getIncome().getAmount()) ? sum.getIncome().getAmount() : "+" + sum.getIncome().getAmount());
		mOutcomeUnit.setText(getResources().getString(R.string.module_wallet_bill_no_unit, sum.getExpend().getChannel()));
		mOutcomeValue.setText("0".equals(sum.getExpend().getAmount()) ? sum.getExpend().getAmount() : "-" + sum.getExpend().getAmount());
	}
	
	private void showInOutComeDataWithRedpacket(BillNoDetailSum sum, String redpacketType, int count) {
		// Also hides the bar when there is no direction. A direction other than income or expend
		// leaves the bar as showInOutComeView set it.
		if (TextUtils.isEmpty(redpacketType) || sum == null) {
			mInoutComeLin.setVisibility(View.GONE);
			return;
		}
		showInOutComeView();
		// For income, the outcome slot shows the received total in the highlight color. The income
		// slot's unit line shows the packet count with its digits colored.
		if (redpacketType.equals("income")) {		
			mOutcomeValue.setTextColor(getResources().getColor(R.color.module_wallet_color16));
			mOutcomeTitle.setText(getResources().getString(R.string.module_wallet_bill_no_income_total));
			mOutcomeUnit.setText(getResources().getString(R.string.module_wallet_bill_no_unit, sum.getIncome().getChannel()));
			mOutcomeValue.setText("0".equals(sum.getIncome().getAmount()) ? sum.getIncome().getAmount() : "+" + sum.getIncome().getAmount());
			//显示红包数
			mIncomeTitle.setVisibility(View.GONE);
			mIncomeValue.setVisibility(View.GONE);
			// count is the server total passed in by getOrderList, not the number of rows on
			// screen.
			String str = getResources().getString(R.string.module_wallet_bill_receive_redpacket, String.valueOf(count));
			GetNumIndexInStr numGet = new GetNumIndexInStr(str);
			int start = numGet.getNumStartIndex();
			int end = numGet.getNumEndIndex();
			SpannableStringBuilder ssb = new SpannableStringBuilder(str);
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.module_wallet_color16)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mIncomeUnit.setText(ssb);
		} else  if (redpacketType.equals("expend")) {//发出
			// For expend, the usual expense color and title are kept, and the count line again
			// goes in the income unit view.
			mOutcomeValue.setTextColor(getResources().getColor(R.color.module_wallet_text_color3));
			mOutcomeTitle.setText(getResources().getString(R.string.module_wallet_bill_no_expend_total));
			mIncomeTitle.setVisibility(View.GONE);
			String str = getResources().getString(R.string.module_wallet_bill_send_redpacket, String.valueOf(count));
			//显示红包数
			GetNumIndexInStr numGet = new GetNumIndexInStr(str);
			int start = numGet.getNumStartIndex();
			int end = numGet.getNumEndIndex();
			SpannableStringBuilder ssb = new SpannableStringBuilder(str);
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.module_wallet_color16)),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mIncomeUnit.setText(ssb);
			mIncomeValue.setVisibility(View.GONE);
			mOutcomeValue.setText("0".equals(sum.getExpend().getAmount()) ? sum.getExpend().getAmount() : "-" + sum.getExpend().getAmount());
			mOutcomeUnit.setText(getResources().getString(R.string.module_wallet_bill_no_unit, sum.getExpend().getChannel()));
		}
	}
	/**
	 * Undoes every GONE set by the summary methods, so each response starts from the full layout.
	 */
	private void showInOutComeView(){
		mIncomeTitle.setVisibility(View.VISIBLE);
		mIncomeUnit.setVisibility(View.VISIBLE);
		mIncomeValue.setVisibility(View.VISIBLE);
		mOutcomeTitle.setVisibility(View.VISIBLE);
		mOutcomeValue.setVisibility(View.VISIBLE);
		mOutcomeUnit.setVisibility(View.VISIBLE);
		mIncomeLin.setVisibility(View.VISIBLE);
		mOutcomeLin.setVisibility(View.VISIBLE);
		mIncoutDevideLineLin.setVisibility(View.VISIBLE);
		mInoutComeLin.setVisibility(View.VISIBLE);
	}
	//交易类型与收支方向相反时返回true，此时隐藏收支区域
	private boolean isShowInoutComeLin(){
		return (hasInOperateType(operateType) && orderType.equals(EXPEND_CODE))
			  || hasOutOperateType(operateType) && orderType.equals(INCOME_CODE);
	}
	
	/**
	 * Finds where the digits sit in a formatted string so they can be colored. Start is the first
	 * digit and end is one past the last, which matches setSpan's exclusive end. For "Got 12
	 * items", the first digit is at 4; reversed, the first digit is at 6, so end = 12 - 6 = 6 and
	 * the span covers "12". Any text between the first and last digit is inside the span too.
	 */
	private class GetNumIndexInStr {
		private String numStr;

		public GetNumIndexInStr(String numStr) {
			super();
			this.numStr = numStr;
		}
		/**
		 * Returns the index of the first ASCII digit, or -1.
		 */
		private int getArrNumIndex(char[] chars) {
			int index = -1;
			for (int i=0;i<chars.length;i++) {
				char cVal = chars[i];
				if ((cVal >= '0') && (cVal <= '9')) {
					index=i;
					break;
				}
			}
			return index;
		}
		/**
		 * Searching the reversed string gives the last digit's distance from the end, and
		 * subtracting that from the length gives the exclusive end. A null or empty string gives
		 * -1.
		 */
		public int getNumEndIndex() {
			int index = -1;
			if (!TextUtils.isEmpty(numStr)) {
				StringBuffer sb = new StringBuffer(numStr);
				String reverseStr = sb.reverse().toString();
				char[] chars = reverseStr.toCharArray();
				index = getArrNumIndex(chars);
				index = numStr.length() - index;
			}
			return index;
		}
		/**
		 * Returns -1 for a null or empty string or when there is no digit.
		 */
		public int getNumStartIndex() {
			int index = -1;
			if (!TextUtils.isEmpty(numStr)) {
				char[] chars = numStr.toCharArray();
				index = getArrNumIndex(chars);
			}
			return index;
		}
	}

	/**
	 * 注册网络监听
	 */
	private void registerNetworkReceiver() {
		IntentFilter net_filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		netWorkReceiver = new ConnectionChangeReceiver();
		registerReceiver(netWorkReceiver, net_filter);
	}
	/**
	 * On a connectivity broadcast, reloads page one if mobile or Wi-Fi is connected; otherwise it
	 * shows the network error toast.
	 */
	private class ConnectionChangeReceiver extends BroadcastReceiver {
		 
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 0 and 1 are the values of ConnectivityManager's TYPE_MOBILE and TYPE_WIFI.
			NetworkInfo mobileRuteInfo = conMgr.getNetworkInfo(0);
			NetworkInfo wifiRuteInfo = conMgr.getNetworkInfo(1);
			if ((mobileRuteInfo == null || !mobileRuteInfo.isConnected()) && (wifiRuteInfo == null || !wifiRuteInfo.isConnected())) {
				ToastUtil.show(R.string.module_wallet_net_work_err);
				return;
			}
			// Only the page is reset; filters, date and row count stay, and the list is replaced.
			start_page = DEFAULT_QUERY_PAGE;
			getOrderList(false);
		}
	}

}
