/*
 * Lists the comments for a navigation module, or for one news item, and posts new ones. initUI
 * reads the intent extras (navigation list, current module, optional news item and title) and
 * wires the grid and send button, and onCreate then asks the adapter for page 1 of comments,
 * filtered by the news item's id when one was passed. Replies reach myHandleMessage: what 1
 * appends the parsed comments to the adapter, and what 15 answers a posted comment. Sending needs
 * non-blank text and a logged-in user; otherwise the user goes to LoginActivity with this screen's
 * extras.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NewsCommentAdapter;
import com.yd.ydzhongguolvyouwang.beans.CommentBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.NewsDetailBean;
import com.yd.ydzhongguolvyouwang.beans.NewsListBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCommentActivity extends BaseActivity implements View.OnClickListener{

    NewsCommentAdapter mAdapter;

    ListView mListView;

    NewsCommentActivity mActivity;

    /**
     * Detail bean passed as "currentBean"; when present, its id is the bid sent with a new
     * comment.
     */
    NewsDetailBean currentBean;

    NewsListBean newsListBean;
    /**当前页码*/
    int currentPage = 1;

    EditText inputEdit;
    Button sendBtn;

    LinearLayout horizontalLay;

    /**
     * News item id used to filter the comment list; stays empty when no "newsList" extra is given.
     */
    String id = "";
    /**
     * The four scores and tid_N are never assigned in this class, so every post sends them as
     * empty strings.
     */
    String score1 = "";
    String score2 = "";
    String score3 = "";
    String score4 = "";
    String tid_N = "";
    String bid_N = "";
    String infoid_N = "";
    String userName = "";


    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    GridView gd;

    TextView headTitleTv;

    CustomerNavigationBean currentNavigation;
    String titleName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        // Null when the screen is opened without a detail bean; onClick then falls back to the
        // application's news detail bean.
        currentBean = (NewsDetailBean) getIntent().getSerializableExtra("currentBean");

        mAdapter = new NewsCommentAdapter(this);
        // mListView and currentNavigation are assigned in initUI, so both lines depend on initUI
        // having run during super.onCreate.
        mListView.setAdapter(mAdapter);

        // A news item opened before ("newsList") limits the list to its comments; a module opened
        // from the navigation lists all of the module's comments.
        if(newsListBean!=null)
        {
            id = newsListBean.getId_N();
        }
        showProgress();
        // The current module's id fills both of the first two id arguments, followed by page 1,
        // page size 10 and either an empty id or the news item's id.
        mAdapter.getCommentList(mHandler, currentNavigation.getId_N(), currentNavigation.getId_N(), currentPage, 10, id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.send:
                // trim() makes input of only spaces count as empty, so it is rejected.
                String content = inputEdit.getText().toString().trim();
                if(content==null||content.length()<=0)
                {
                    makeToast("请输入要评论的内容!");
                    return;
                }

                // No current user bean in the application counts as not logged in.
                if(YidongApplication.App.getCurrentBean()==null)
                {
                    makeToast(getString(R.string.store_need_login_label));
                    // The extras use the same keys this screen reads ("data", "currentNavigaiton",
                    // "currentBean", "newsList", "name"), for LoginActivity to reopen it with them.
                    Intent intent = new Intent(mActivity,LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data",navigationDatas);
                    b.putSerializable("currentNavigaiton",currentNavigation);
                    b.putSerializable("currentBean",currentBean);
                    b.putSerializable("newsList",newsListBean);
                    intent.putExtras(b);
                    intent.putExtra("name",titleName);
                    intent.putExtra("login_success_activity",NewsCommentActivity.class.getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    return;
                }
                showProgress();
                infoid_N = currentNavigation.getId_N();
                // currentBean takes priority, then the application's news detail bean. A module
                // opened from the navigation (no news item seen) posts with an empty bid.
                if(currentBean!=null)
                {
                    bid_N = currentBean.getId_N();
                }else if(YidongApplication.App.getNewsDetailBean()!=null){
                    bid_N = YidongApplication.App.getNewsDetailBean().getId_N();
                }
                // The logged-in bean's getTruename value is sent as the comment's user name.
                userName = YidongApplication.App.getCurrentBean().getTruename();
                // 15 is the value myHandleMessage handles for the post reply.
                HttpInterface.postComment(mActivity,mHandler, 0,15,infoid_N,userName,content,score1,score2,score3,score4,tid_N,bid_N);
                break;
                default:
                    break;
        }
    }

    @Override
    protected void initUI() {


        mListView = (ListView) findViewById(R.id.listview);

        // getExtras() is dereferenced directly, so this screen needs an intent with extras.
        titleName = getIntent().getExtras().getString("name");
        newsListBean = (NewsListBean) getIntent().getSerializableExtra("newsList");

        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
        currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");

        // Same fallback as the news screen: the first navigation entry becomes current and is
        // flagged clicked, which needs a non-empty "data" list.
        if(currentNavigation==null)
        {
            currentNavigation = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }

        gd = (GridView) findViewById(R.id.gd);
        headTitleTv = (TextView) findViewById(R.id.head_title);
        headTitleTv.setText(titleName);


        inputEdit = (EditText) findViewById(R.id.input);
        sendBtn = (Button) findViewById(R.id.send);
        sendBtn.setOnClickListener(this);

        NavigationGridAdapter ngd = new NavigationGridAdapter(
                this,
                navigationDatas,
                titleName);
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
        return R.layout.activity_news_comment;
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");

        if(content!=null&&content.equals(""))
        {
            makeToast(content);
            closeProgress();
        }else{
            switch (msg.what) {
                case 1:
                    try {
                        // Comments arrive as a top-level JSON array, unlike the news reply, which
                        // is an object.
                        JSONArray array = new JSONArray(content);
                        if(array.length()>0)
                        {
                            for (int i=0;i<array.length();i++)
                            {
                                JSONObject obj = array.getJSONObject(i);
                                JsonObjectParse parse = new JsonObjectParse(obj.toString(), CommentBean.class);
                                CommentBean bean = (CommentBean) parse.getObj();
                                // Comments are appended to the adapter's own list in place, so
                                // each reply adds to what is shown, and notifyDataSetChanged runs
                                // once after the whole batch.
                                mAdapter.mDatas.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // An empty array only shows a toast; comments already listed stay.
                            makeToast("暂无评论!");
                        }
                        closeProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("出错了!");
                        closeProgress();
                    }
                    break;

                // The post reply only closes the progress indicator; the list and the input box
                // are left as they are.
                case 15:
                    closeProgress();
                    break;
                default:
                    break;
            }
        }
    }
}
