/*
 * Lets the user pick a country or region and its calling code from a list, and returns the choice
 * to the caller. Entries come from WalletRegionCodeUtil as name#code strings and take a section
 * letter from the first pinyin letter. They are sorted with PinyinComparator and shown through
 * SortAdapter. The side bar jumps to the first entry for a letter, the toolbar search view narrows
 * the list as the text changes, and a tap sets RESULT_OK with area_name and area_code, then
 * finishes the activity through AppManager.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.adapter.SortAdapter;
import com.nd.sdp.star.wallet.module.entity.SortModel;
import com.nd.sdp.star.wallet.module.widget.SlideBar;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.CharacterParser;
import com.nd.sdp.star.wallet.utils.PinyinComparator;
import com.nd.sdp.star.wallet.utils.WalletRegionCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalletSelectCountryActivity extends BaseActivity {
	private SearchView mSearchView;
	private ListView sortListView;
	private SlideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	/**
	 * 中文转换成拼音的工具类
	 */
	private CharacterParser characterParser;

	/**
	 * Full sorted list built once in initViews. filterData always filters from this list and shows
	 * all of it when the query is empty.
	 */
	private List<SortModel> SourceDataList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_wallet_select_country);
		initViews();
	}

	private void initViews() {
		setToolbar(R.string.module_wallet_select_country_and_area);
		setSupportActionBar(mToolbar);
		backAction();

		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SlideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.module_wallet_country_select_tip);
		sideBar.setTextView(dialog);

		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A position of -1 leaves the list where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.module_wallet_country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				//这里要利用adapter.getItem(position)来获取当前position所对应的对象
				SortModel sortModel = ((SortModel)adapter.getItem(position));
				// The caller's onActivityResult reads these two extras back.
				Intent intent = new Intent();
				intent.putExtra("area_name", sortModel.getName());
				intent.putExtra("area_code", sortModel.getValue());
				setResult(Activity.RESULT_OK, intent);
				AppManager.getInstance().finishActivity(WalletSelectCountryActivity.this);
			}
		});

		SourceDataList = filledData();

		//根据a-z进行排序源数据
		Collections.sort(SourceDataList, pinyinComparator);
		adapter = new SortAdapter(this, SourceDataList);
		sortListView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.wallet_menu_country_search, menu);
		MenuItem item = menu.findItem(R.id.weallet_menu_search);
		mSearchView = (SearchView) item.getActionView();
		// Filters on each text change; returning false keeps the default SearchView handling.
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				filterData(s);
				return false;
			}
		});
		return true;
	}

	/**
	 * Turns each name#code string into a SortModel. The pinyin of the whole string is taken and
	 * its first character uppercased. A letter from A to Z becomes the section letter; anything
	 * else falls under "#".
	 */
	private List<SortModel> filledData (){
		List<String> countries = WalletRegionCodeUtil.getCountryNameAndSmscode(this);
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for(String country : countries) {
			SortModel sortModel = new SortModel();
			sortModel.setName(country.split("#")[0]);
			sortModel.setValue(country.split("#")[1]);
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(country);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Keeps entries whose name contains the query or whose name's pinyin starts with it, both
	 * checks case-sensitive. The result is then sorted and pushed to the adapter. An empty query
	 * reuses SourceDataList itself.
	 */
	private void filterData(String filterStr){
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if(TextUtils.isEmpty(filterStr)){
			filterDateList = SourceDataList;
		}else{
			filterDateList.clear();
			for(SortModel sortModel : SourceDataList){
				String name = sortModel.getName();
				if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}
}
