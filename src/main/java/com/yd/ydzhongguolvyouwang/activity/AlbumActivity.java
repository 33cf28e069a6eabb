/*
 * Shows one module's albums in a grid, under a row of navigation entries. initUI reads the module
 * name, the navigation list and the chosen entry from the intent. onCreate then binds AlbumAdapter
 * and asks for page currentPage, ten items per page, of that entry's albums. The reply reaches
 * myHandleMessage as a JSON array string under "msg" with what 1. Each element is parsed into an
 * AlbumBean and appended to mDatas, which the adapter reads and the application also keeps.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.AlbumBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相册: the module's albums, each with its picture and title. The list is kept in the application.
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	AlbumActivity mActivity;
	GridView gd;
	GridView albumGrid;
	TextView headTitleTv;
	String titleName;
	/**
	 * Replaced in initUI by the list from the intent's "data" extra, so this initial empty list is
	 * never shown.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	/**
	 * Page number sent with the request; nothing in this class changes it, so only the first page
	 * of ten is asked for.
	 */
	int currentPage = 1;
	/**
	 * One list is shared by three users: the handler appends to it, AlbumAdapter reads it, and the
	 * same object is handed to the application.
	 */
	ArrayList<AlbumBean> mDatas = new ArrayList<AlbumBean>();
	AlbumAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new AlbumAdapter();
		// albumGrid and currentNavigation are only set in initUI, so these lines rely on initUI
		// having run before them.
		albumGrid.setAdapter(mAdapter);

		showProgress();
		// The entry id selects the albums; the reply comes back through mHandler.
		HttpInterface.getAlbumList(mActivity, mHandler, 1, 1, currentNavigation.getId_N(), currentPage, 10);
	}

	@Override
	protected void initUI() {
		findViewById(R.id.back).setOnClickListener(this);
		albumGrid = (GridView) findViewById(R.id.gridview);
		// getExtras() is dereferenced directly, so the intent must carry extras, "name" among
		// them.
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no chosen entry the first one is used and marked clicked, so the "data" list must
		// then hold at least one entry.
		if (currentNavigation == null) {
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);

		NavigationGridAdapter ngd = new NavigationGridAdapter(this, navigationDatas, titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);
	}

	@Override
	protected int getTitleType() {
		return TITLE_TYPE_NO_TITLE;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_album;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// A reply that is exactly the empty string is toasted as is, the progress closed, and
		// handling stops before the switch.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				// A reply that is not a JSON array throws JSONException and shows the error toast;
				// beans added before a bad element stay in mDatas.
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(itemObj.toString(), AlbumBean.class);
						AlbumBean bean = (AlbumBean) parse.getObj();
						// Beans are appended, never replaced, so each reply adds to what is
						// already listed.
						mDatas.add(bean);
					}
					// Stores the same list object, not a copy made here, so later appends also
					// show up in the application's list.
					YidongApplication.App.setAlbumList(mDatas);
					mAdapter.notifyDataSetChanged();
				} else {
					makeToast("暂无相册!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("出错了!");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 相册列表: picture and title of each album.
	 */
	class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyrHolder holder;
			// The holder is stored under the layout id as the tag key, so a recycled view without
			// that tag is inflated again.
			if (convertView != null && convertView.getTag(R.layout.album_listview_item) != null) {
				holder = (MyrHolder) convertView.getTag(R.layout.album_listview_item);
			} else {
				holder = new MyrHolder();
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.album_listview_item, null);
				holder.picImg = (ImageView) convertView.findViewById(R.id.pic);
				holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(R.layout.album_listview_item, holder);
			}
			AlbumBean bean = mDatas.get(position);
			holder.titleTxt.setText(bean.getTitle());
			// A picture is only requested for a non-empty URL; otherwise the ImageView keeps
			// whatever it showed before.
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
				SimpleImageLoader.showImg(holder.picImg, bean.getImgurl());
			}
			return convertView;
		}
	}

	/**
	 * Caches the item's two child views so getView skips findViewById on recycled rows.
	 */
	static class MyrHolder {
		ImageView picImg;
		TextView titleTxt;
	}
}
