/*
 * Shows the user's donation totals and a paged, filterable list of donation records. onCreate
 * builds the views, wires the filter listeners and resets the static query state, then
 * getOrderList fetches the totals. Only when the cash or e-money total is nonzero does it go on to
 * getOrderList2 for the first page of rows. The month picker, channel and currency filters,
 * pull-to-refresh and load-more each reset or advance the static offset and call getOrderList2.
 * That method builds the query from the static fields and either replaces or appends to the row
 * list. Filter popups stay closed until a list response has supplied their option arrays.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.adapter.LoveFoundationAdapter;
import com.nd.sdp.star.wallet.module.cmd.cmdimpl.ModuleWalletServerInfImpl;
import com.nd.sdp.star.wallet.module.entity.LoveDonateQueryParam;
import com.nd.sdp.star.wallet.module.entity.LoveFoundationTotalItemBean;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateItem;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateResultInfo;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateRowsItem;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateSum;
import com.nd.sdp.star.wallet.module.entity.QueryPersonalDonateAmountResultInfo;
import com.nd.sdp.star.wallet.module.widget.DatePickerPopWin;
import com.nd.sdp.star.wallet.module.widget.LoveBillNoItemSelectPopWin;
import com.nd.sdp.star.wallet.module.widget.loadingview.XListView;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class WalletLoveFoundationBillNoDetailActivity extends BaseActivity implements XListView.IXListViewListener{
	
	
	/**
	 * Defaults that paramInit and the filter handlers restore; an empty code for channel or
	 * currency is the value sent before the user picks a filter.
	 */
	static private String DEFAULT_QUERY_CHANNEL_TYPE = "";
	static private  String DEFAULT_QUERY_COIN_TYPE = "";
	/**
	 * Page size sent as rows, and the step by which offset moves on each load-more.
	 */
	static private  int limit = 10;
	static private  int DEFAULT_QUERY_OFFSET = 0;
	
	/**
	 * Current query state, held statically so it outlives any single instance; paramInit resets it
	 * on every onCreate, and getOrderList2 reads it at call time.
	 */
	static private String channelType = DEFAULT_QUERY_CHANNEL_TYPE;
	static private String coinType = DEFAULT_QUERY_COIN_TYPE;
	static private int year;
	static private int month;
	static private int offset;
	
	private LinearLayout timeItem = null;
	private LinearLayout channelItem = null;
	private LinearLayout coinItemLin = null;
	
	private LinearLayout noSearchTip = null;
	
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
	private ImageView mTopTipDropdownImg0;
	private ImageView mTopTipDropdownImg1;
	private ImageView mTopTipDropdownImg2;
	private XListView mListView = null;
	/**
	 * Rows bound to the adapter: a fresh query replaces it with a new ArrayList, and load-more
	 * appends to it.
	 */
	private List<PersonalDonateRowsItem> list = new ArrayList<PersonalDonateRowsItem>();
	/**
	 * Filter options copied from the latest list response; they stay null until one arrives, and
	 * the popups only open when these are non-null.
	 */
	private PersonalDonateItem[] channelItems = null;
	private PersonalDonateItem[] coinItems = null;
	private  ModuleWalletServerInfImpl serverCmd = null;
	private  LoveDonateQueryParam param = null;
	private LoveFoundationAdapter adapter = null;
	
	private LoveBillNoItemSelectPopWin channelTypePopwin = null;
	private LoveBillNoItemSelectPopWin coinTypeWPopwin = null;
	private DatePickerPopWin pickerPopWin = null;
	
	
	/**
     * 总记录条数
     */
    private int total = -1;
	
	private TextView billno_year_tv = null;
	private TextView billno_month_tv = null;
	private TextView billno_transtype_tv = null;
	private TextView billno_cointype_tv = null;
	private LinearLayout mTopOperateArea=null;
	private ImageView rmbImg=null;
	private ImageView ndImg=null;
	
	private TextView rmbTv=null;
	private TextView ndTv=null;
	private LinearLayout mToptipLin;
	private LinearLayout mRmbLin;
	private LinearLayout mNdLin;
	
	
	
	/**
	 * Order matters: paramInit must set year and month, and param must exist, before the totals
	 * callback can call getOrderList2.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_love_billno_detail_activity);
		serverCmd = new ModuleWalletServerInfImpl(this);
		initView();
		param = new LoveDonateQueryParam();
		initEvent();
		paramInit();
		getOrderList();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		backAction();
	}
	
	
	private void initView(){
		mToolbar = (Toolbar) findView(R.id.module_wallet_main_title);
		mToolbar.setNavigationIcon(R.drawable.module_wallet_mainpage_back_selector);
		setSupportActionBar(mToolbar);
		timeItem = (LinearLayout) findView(R.id.wallet_billno_time_select);
		channelItem = (LinearLayout) findView(R.id.wallet_billno_type_sel);
		mListView = (XListView) findView(R.id.wallet_Love_found_list_view);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setRefreshTime(getTime());
		billno_year_tv = (TextView) findView(R.id.billno_year_tv);
		billno_month_tv = (TextView)findView(R.id.billno_month_tv);
		billno_transtype_tv = (TextView)findView(R.id.billno_trans_type_tv);
		noSearchTip = (LinearLayout)findView(R.id.wallet_billnodetail_no_search);
		mTopOperateArea = (LinearLayout) findView(R.id.module_wallet_billno_oper_area);
		coinItemLin = (LinearLayout) findView(R.id.wallet_billno_cointype_sel);
		billno_cointype_tv = (TextView) findView(R.id.billno_coin_type_tv);
		mInoutComeLin = (LinearLayout) findView(R.id.module_wallet_inoutcome_area);
		mIncoutDevideLineLin = (LinearLayout) findView(R.id.wallet_bill_no_inoutcome_devideline_lin);
		mOutcomeLin = (LinearLayout) findView(R.id.wallet_bill_no_outcome_lin);
		mOutcomeTitle = (TextView) findView(R.id.wallet_bill_no_outcome_title);
		mOutcomeUnit = (TextView) findView(R.id.wallet_bill_no_outcome_unit);
		mOutcomeValue = (TextView) findView(R.id.wallet_bill_no_outcome_value);
		
		mIncomeLin = (LinearLayout)findView(R.id.wallet_bill_no_income_lin);
		mIncomeTitle = (TextView) findView(R.id.wallet_bill_no_income_title);
		mIncomeUnit = (TextView) findView(R.id.wallet_bill_no_income_unit);
		mIncomeValue = (TextView) findView(R.id.wallet_bill_no_income_value);
		mTopTipDropdownImg0 = (ImageView)findView(R.id.module_wallet_billno_tip_img0);
		mTopTipDropdownImg1 = (ImageView)findView(R.id.module_wallet_billno_tip_img1);
		mTopTipDropdownImg2 = (ImageView)findView(R.id.module_wallet_billno_tip_img2);
		rmbImg= (ImageView) findView(R.id.love_found_rmb_img);
		ndImg= (ImageView) findView(R.id.love_found_nd_img);
		rmbTv= (TextView) findView(R.id.love_found_rmb_tv);
		ndTv= (TextView) findView(R.id.love_found_nd_tv);
		mToptipLin= (LinearLayout) findView(R.id.love_found_top_lin);
		mRmbLin= (LinearLayout) findView(R.id.love_found_rmb_lin);
		mNdLin= (LinearLayout) findView(R.id.love_found_nd_lin);
	}
	
	
	/**
	 * Restores the down-arrow icon on the given dropdown image when its popup closes; each opener
	 * switches that image to the up-arrow first.
	 */
	private class PopWindissmissListener implements PopupWindow.OnDismissListener{

		private ImageView img;
		
		public PopWindissmissListener(ImageView img){
			this.img = img;
		}
		
		@Override
		public void onDismiss() {
			img.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropdown);
		}
		
	}
	
	private void initEvent(){
		timeItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The month picker opens without a network check, unlike the two filters below.
				showTimeSelect();
			}
		});
		
		
		backAction();
		
		channelItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blocks the filter popup while offline so no query starts from a selection that
				// cannot be sent.
				if (!NetworkUtil.isNetworkConnected(WalletLoveFoundationBillNoDetailActivity.this)) {
					ToastUtil.show(R.string.module_wallet_net_work_err);
					return;
				}
				// Options come only from a list response, so a tap before the first successful one
				// does nothing.
				if (channelItems!=null) {
					channelTypePopwin = new LoveBillNoItemSelectPopWin(WalletLoveFoundationBillNoDetailActivity.this, channelItems);
			        channelTypePopwin.setListener(new LoveBillNoItemSelectPopWin.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(int position, String name, String code) {
							billno_transtype_tv.setText(name);
							channelTypePopwin.dismissPopWin();
							// A new channel restarts paging from the first page and shows the
							// loading dialog; passing false makes the response replace the list
							// rather than append to it.
							channelType = code;
							offset = DEFAULT_QUERY_OFFSET;
							serverCmd.setIsShowingLoadingDialog(true);
							getOrderList2(false);
						}
					});
			        channelTypePopwin.initView();
			        // Highlights the current selection; an unmatched code falls back to the first
			        // entry.
			        channelTypePopwin.setCurrentSelectedItem(getCurChannelTypeSort(channelType));
			        channelTypePopwin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg2));
			        channelTypePopwin.showPopWin(mTopOperateArea);
			        mTopTipDropdownImg2.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
			        
				}
				
			}
		});
		
		
		coinItemLin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (!NetworkUtil.isNetworkConnected(WalletLoveFoundationBillNoDetailActivity.this)) {
					ToastUtil.show(R.string.module_wallet_net_work_err);
					return;
				}
				
				// Same gating as the channel filter: without currency options from a list response
				// the tap is ignored.
				if (coinItems!=null) {
					coinTypeWPopwin = new LoveBillNoItemSelectPopWin(WalletLoveFoundationBillNoDetailActivity.this, coinItems);
					coinTypeWPopwin.setListener(new LoveBillNoItemSelectPopWin.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(int position, String name, String code) {
							billno_cointype_tv.setText(name);
							coinTypeWPopwin.dismissPopWin();
							// A new currency resets paging to the first page, and the response
							// replaces the current rows.
							coinType = code;
							offset = DEFAULT_QUERY_OFFSET;
							serverCmd.setIsShowingLoadingDialog(true);
							getOrderList2(false);
						}
					});
					coinTypeWPopwin.initView();
					coinTypeWPopwin.setCurrentSelectedItem(getCurCoinTypeSort(coinType));
					coinTypeWPopwin.showPopWin(mTopOperateArea);
					coinTypeWPopwin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg1));
					mTopTipDropdownImg1.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
				}
				
			}
		});
		
	}
	/**
	 * Linear search for the index whose code equals the current channel; it returns 0 when none
	 * matches. With the default empty code and no item coded "", the first item is selected.
	 * Callers must ensure channelItems is non-null.
	 */
	private int getCurChannelTypeSort(String curChannelType){
		int sort = 0 ;
		for (int i = 0; i < channelItems.length; i++) {
			if(curChannelType.equals(channelItems[i].getCode())){
				sort = i;
				break;
			}
		}
		return sort;
	}
	
	/**
	 * Same lookup over coinItems: the index of the first match, else 0. It is only called after
	 * the null check on coinItems.
	 */
	private int getCurCoinTypeSort(String curCoinType){
		int sort = 0 ;
		for (int i = 0; i < coinItems.length; i++) {
			if(curCoinType.equals(coinItems[i].getCode())){
				sort = i;
				break;
			}
		}
		return sort;
	}
	
	/**
	 * Resets the static state left by any earlier instance, then selects the current month.
	 * Calendar.MONTH is zero-based, so March reads 2 and becomes 3, shown as "03".
	 */
	private void paramInit() {
		offset = DEFAULT_QUERY_OFFSET;
		coinType = DEFAULT_QUERY_COIN_TYPE;
		channelType = DEFAULT_QUERY_CHANNEL_TYPE;
		Calendar cl =  GregorianCalendar.getInstance(); 
		int tmpYear = cl.get(Calendar.YEAR);  
        int tmpMonth = cl.get(Calendar.MONTH)+1;  
		year = tmpYear;
		month = tmpMonth;
		billno_year_tv.setText(String.valueOf(tmpYear)+ getResources().getString(R.string.module_wallet_year));
		billno_month_tv.setText(String.valueOf(tmpMonth<10?("0"+tmpMonth):tmpMonth));
		billno_transtype_tv.setText(getResources().getString(R.string.module_wallet_all));
	}
	
	
	/**
	 * Fetches one page of rows for the current static filters. With update true (load-more) the
	 * rows are appended; with false (new filter, refresh, first load) they replace the list.
	 */
	private void getOrderList2(final Boolean update) {
		param.setPage(offset);
		param.setRows(limit);
		param.setYear(year);
		param.setMonth(month);
		param.setChannel(channelType);
		param.setCurrency(coinType);
		
		serverCmd.queryPersonalDonateRows(param, new WalletHttpCallback<PersonalDonateResultInfo>() {
			
			@Override
			public void onHttpSuccess(final PersonalDonateResultInfo result) {
				if (null != result) {
					// Any non-null response hides the initial placeholder view.
					findViewById(R.id.line_fill_nothing).setVisibility(View.GONE);
					try {						
						total = result.getCount();
						// Filter options are refreshed from every response, so a popup always
						// offers what the server last returned.
						channelItems = result.getChannels();
						coinItems = result.getCurrencies();
						mTopOperateArea.setVisibility(View.VISIBLE);
						// An empty or null row array shows the no-result tip but leaves the list
						// contents unchanged.
						if (result.getRows()!=null&&result.getRows().length!=0) {
							mListView.setVisibility(View.VISIBLE);
							mInoutComeLin.setVisibility(View.VISIBLE);
							noSearchTip.setVisibility(View.GONE);
							if (update) {
								// Appends a copy of the new page, and the adapter then receives
								// the grown list.
								list.addAll(new ArrayList<PersonalDonateRowsItem>(Arrays.asList(result.getRows())));
							} else {
								// Replaces the list with a new ArrayList, and showOrderDetailsData
								// hands that new reference to the adapter.
								list = new ArrayList<PersonalDonateRowsItem>(Arrays.asList(result.getRows()));
							}
							showInOutComeData(result);
							showOrderDetailsData(list);
							
						}else{
							mListView.setVisibility(View.GONE);
							mInoutComeLin.setVisibility(View.GONE);
							noSearchTip.setVisibility(View.VISIBLE);
						}
						// Called on both the success and the exception path so the pull and load
						// indicators always stop.
						onLoadFinish();
					} catch (Exception e) {
						e.printStackTrace();
						onLoadFinish();
					}
					
				
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				// Undoes the offset step made by onLoadMore, never going below zero; for example a
				// failed load at offset 10 returns it to 0, so the same page is asked for again
				// next time.
				if (update) {
					offset = Math.max(DEFAULT_QUERY_OFFSET, offset - limit);
				}
				showExceptionMessage(e);
				onLoadFinish();
			}
		}.initDialog(serverCmd.getDialog()));
	}
	
	/**
	 * Fills the summary slots from result.getSum(). With one entry only the income slot is shown,
	 * titled by that entry's code. With two or more entries, e-money goes to the income slot and
	 * cash to the outcome slot. Other codes are ignored, and a missing or empty sum hides the area
	 * and shows the no-result tip.
	 */
	private void showInOutComeData(PersonalDonateResultInfo result){
		if (result == null) {
			return ;
		}
		PersonalDonateSum[] sumItems = result.getSum();
		if (sumItems == null || sumItems.length == 0) {
			mInoutComeLin.setVisibility(View.GONE);
			noSearchTip.setVisibility(View.VISIBLE);
		} else {
			if (sumItems.length == 1) {
				showOnlyOneItem();
				for (PersonalDonateSum PersonalDonateSum : sumItems) {
					if ("CHANNEL_EMONEY".equals(PersonalDonateSum.getCode())) {
						mIncomeTitle.setText(GlobalVariables.getInstance(
								WalletLoveFoundationBillNoDetailActivity.this)
								.getWallet_emoney_name());
						mIncomeValue.setText(PersonalDonateSum.getAmount());
					}
					if ("CHANNEL_CASH".equals(PersonalDonateSum.getCode())) {
						mIncomeTitle.setText(GlobalVariables.getInstance(
								WalletLoveFoundationBillNoDetailActivity.this)
								.getWallet_rmb_name());
						mIncomeValue.setText(PersonalDonateSum.getAmount());
					}
				}
			} else {
				showInOutComeView();
				for (PersonalDonateSum PersonalDonateSum : sumItems) {
					if ("CHANNEL_EMONEY".equals(PersonalDonateSum.getCode())) {
						mIncomeTitle.setText(GlobalVariables.getInstance(
								WalletLoveFoundationBillNoDetailActivity.this)
								.getWallet_emoney_name());
						mIncomeValue.setText(PersonalDonateSum.getAmount());
					}
					if ("CHANNEL_CASH".equals(PersonalDonateSum.getCode())) {
						mOutcomeTitle.setText(GlobalVariables.getInstance(
								WalletLoveFoundationBillNoDetailActivity.this)
								.getWallet_rmb_name());
						mOutcomeValue.setText(PersonalDonateSum.getAmount());
					}
				}
			}
		}
		
	}
	
	/**
	 * Treats values within one millionth of zero as zero, so a float total such as 0.0000005
	 * counts as empty but 0.01 does not.
	 */
	private boolean isNumZero(double num) {
		if (num < 0.000001 && num > -0.000001) {
			return true;
		}
		return false;
	}


	/**
	 * Two-column layout: both slots and the divider between them are visible.
	 */
	private void showInOutComeView() {
		mIncomeTitle.setVisibility(View.VISIBLE);
		mIncomeUnit.setVisibility(View.VISIBLE);
		mIncomeValue.setVisibility(View.VISIBLE);
		mOutcomeTitle.setVisibility(View.VISIBLE);
		mOutcomeValue.setVisibility(View.VISIBLE);
		mOutcomeUnit.setVisibility(View.VISIBLE);
		mIncomeLin.setVisibility(View.VISIBLE);
		mOutcomeLin.setVisibility(View.VISIBLE);
		mIncoutDevideLineLin.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Single-column layout: only the income slot is visible, and the outcome slot and divider are
	 * gone.
	 */
	private void showOnlyOneItem(){
		mIncomeTitle.setVisibility(View.VISIBLE);
		mIncomeUnit.setVisibility(View.VISIBLE);
		mIncomeValue.setVisibility(View.VISIBLE);
		mIncomeLin.setVisibility(View.VISIBLE);
		
		mOutcomeTitle.setVisibility(View.GONE);
		mOutcomeValue.setVisibility(View.GONE);
		mOutcomeUnit.setVisibility(View.GONE);
		mOutcomeLin.setVisibility(View.GONE);
		mIncoutDevideLineLin.setVisibility(View.GONE);
	}
	
	/**
	 * Time stamp for the pull header, formatted as month-day and hour:minute.
	 */
	private String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date());
	}
	
	/**
	 * Reads the static year and month and builds the first day of that month as year-MM-01,
	 * zero-padding single-digit months, so month 3 gives "-03-" and month 11 gives "-11-"; the
	 * picker uses it as its preselected date.
	 */
	public static String getStrDate(){
		return year + "-" + (month < 10?("0"+month):(""+month)) + "-" + "01";
	}
	
	
	/**
	 * Stops both the refresh and the load-more indicators and stamps the refresh time; called
	 * after every request outcome.
	 */
	private void onLoadFinish() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(getTime());
	}
	
	/**
	 * Creates the adapter once and afterwards only passes it the new list, so the view keeps one
	 * adapter.
	 */
	private void showOrderDetailsData(List<PersonalDonateRowsItem> rowsItems) {
		if (adapter == null) {
			adapter = new LoveFoundationAdapter(rowsItems, this);
			mListView.setAdapter(adapter);
		} else {
			adapter.updateList(rowsItems);
		}
	}
	
	
	/**
	 * Fetches the all-time totals per currency, sets each currency's icon and amount, and parses
	 * the amounts to decide whether any donation exists. Cash is parsed as a float and e-money as
	 * an int, so an e-money amount that is not a whole number makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private void getOrderList() {
		serverCmd.queryPersonalDonateTotal(new WalletHttpCallback<QueryPersonalDonateAmountResultInfo>() {

			@Override
			public void onHttpSuccess(QueryPersonalDonateAmountResultInfo result) {
				int ndNum=0;
				float rmbNum=0;
				if (null != result) {
					LoveFoundationTotalItemBean[] totalAmounts = result.getTotal_amount();
					for(int i =0 ;i<totalAmounts.length;i++){
						LoveFoundationTotalItemBean totalAmount=totalAmounts[i];
						if(totalAmount.getCurrency().equals("CHANNEL_CASH")){//人民币
							rmbNum=Float.parseFloat(totalAmount.getAmount());
							ImageLoader.getInstance().displayImage(totalAmount.getPic(),rmbImg);
							rmbTv.setText(totalAmount.getAmount());
						}
						if(totalAmount.getCurrency().equals("CHANNEL_EMONEY")){//能点数
							ndNum=Integer.parseInt(totalAmount.getAmount());
							ImageLoader.getInstance().displayImage(totalAmount.getPic(),ndImg);
							ndTv.setText(totalAmount.getAmount());
						}
					}
					// The row list is fetched only when at least one total is nonzero; otherwise
					// showTopArea has already switched to the empty state.
					boolean showTopArea=showTopArea(ndNum, rmbNum);
					if(showTopArea){
						mToptipLin.setVisibility(View.VISIBLE);
						getOrderList2(false);
						
					}
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				e.printStackTrace();
				showExceptionMessage(e);
			}
		}.initDialog(serverCmd.getDialog()));
	}


	/**
	 * Hides each zero-valued total badge. When both are zero it hides every data area, shows the
	 * no-result tip and returns false. For example, e-money 0 and cash 5.0 hides only the e-money
	 * badge and returns true.
	 */
	private boolean showTopArea(int ndNum, float rmbNum) {
		if(ndNum==0){
			mNdLin.setVisibility(View.GONE);
		}
		if(isNumZero(rmbNum)){
			mRmbLin.setVisibility(View.GONE);
		}
		if(ndNum==0&&isNumZero(rmbNum)){
			mToptipLin.setVisibility(View.GONE);
			mTopOperateArea.setVisibility(View.GONE);
			mInoutComeLin.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			noSearchTip.setVisibility(View.VISIBLE);
			return false;
		}
		return true;
		
	}
	
	/**
	 * Builds a month picker limited to the years 2013 to 2031 and preselected from getStrDate. It
	 * anchors the picker below the filter bar and flips the time dropdown arrow until the picker
	 * closes.
	 */
	private void showTimeSelect() {
		int miniYear = 2013;
		int maxYear  = 2031;
		pickerPopWin = new DatePickerPopWin.Builder(WalletLoveFoundationBillNoDetailActivity.this, new DatePickerPopWin.OnDatePickedListener() {
			@Override
			public void onDatePickCompleted(int year, int month, String dateDesc) {
				// Pads single-digit months for display, so 7 is shown as "07".
				String path = month < 10?("0"+month):""+month;
				billno_year_tv.setText(year+getResources().getString(R.string.module_wallet_year));
				billno_month_tv.setText(String.valueOf(path));
				pickerPopWin.dismissPopWin();
				// The class name is needed because the callback's parameters shadow the static
				// year and month fields.
				WalletLoveFoundationBillNoDetailActivity.year = year;
				WalletLoveFoundationBillNoDetailActivity.month = month;
				// A new month resets paging, and the response replaces the list.
				offset = DEFAULT_QUERY_OFFSET;
				serverCmd.setIsShowingLoadingDialog(true);
				getOrderList2(false);
			}
		}).textConfirm(getResources().getString(R.string.module_wallet_complete)) // 载入determine
				.textCancel(getResources().getString(R.string.module_wallet_cancel)) // 载入Cancel
				.btnTextSize(16) // configure button size
				.viewTextSize(25) // configure Date text size
				.colorCancel(getResources().getColor(R.color.module_wallet_color14)) // configure color of cancel button
				.colorConfirm(getResources().getColor(R.color.module_wallet_color14))// configure color of confirm button
				.minYear(miniYear)
				.maxYear(maxYear)
				.dateChose(getStrDate())
				.build();
		pickerPopWin.showPopWin(mTopOperateArea);
		pickerPopWin.setOnDismissListener(new PopWindissmissListener(mTopTipDropdownImg0));
		mTopTipDropdownImg0.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
	}


	/**
	 * 异步加载数据
	 */
	@Override
	public void onLoadMore() {
		// Loads another page only while fewer rows are shown than the server's count. For example,
		// with a count of 25 and 20 rows shown, offset rises by 10 and the next page is appended;
		// at 25 rows, or before any adapter exists, it reports no more data.
		if (adapter != null && adapter.getCount() < total) {
			// Gesture-driven loads rely on the list footer instead of the blocking loading dialog.
			serverCmd.setIsShowingLoadingDialog(false);
			mListView.setPullLoadEnable(true);
			offset += limit;
			getOrderList2(true);
		} else {
			onLoadFinish();
			mListView.setNoMoreData();
		}
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the first page under the current filters and replaces the rows,
		// without the loading dialog.
		serverCmd.setIsShowingLoadingDialog(false);
		offset = DEFAULT_QUERY_OFFSET;
		getOrderList2(false);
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
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.wallet_menu_love_found_help, menu);  
		this.mSkin.enableMenuChangeable(this, menu, R.menu.wallet_menu_love_found_help);
	    return true;  
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {  
	    // The help item opens the protocol page through AppFactory, and every menu selection is
	    // reported as handled.
	    if(item.getItemId()==R.id.wallet_withdraw_help){  
	    	AppFactory.instance().goPage(this, getLoveFoundationProtocolUrl());
	    }  
	    return true;  
	}
	
	/**
	 * Builds the help URL from the configured protocol base plus a fixed protocol code. It appends
	 * the current time in milliseconds, so each request URL differs.
	 */
	private String getLoveFoundationProtocolUrl() {
		String languageCode = getResources().getConfiguration().locale
				.getLanguage();
		return GlobalVariables.getInstance(this).getmProtocolUrl()
				+ "/walletprotocol/?protocolCode=LoveFundHelpProtocol"
				+ "&timestamp=" + String.valueOf(System.currentTimeMillis());
	}
	
}
