/*
 * Turns vertical drags at the ends of a list into refresh requests. onInterceptTouchEvent watches
 * moves and takes the gesture from the list once startPull says a pull has begun. onTouchEvent
 * then measures the drag, switches the label and, on release, calls headerRefreshing or
 * footerRefreshing, which hand off to the listener. Both handlers and both ends share mDownY and
 * mRefreshState, so only one pull or refresh runs at a time, and a new one starts only after the
 * owner calls the matching complete method.
 */
package com.yd.ydzhongguolvyouwang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.R;

/**
 * 下拉刷新、上拉加载. Holds a header, the list from the layout and a footer. Pulling down while the
 * list shows its first row at the top, or up while it shows its last row at the bottom, and letting
 * go after mRefreshDistance calls the header or footer listener. The header or footer then shows
 * the progress until onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class CopyfPullToRefreshView extends LinearLayout
{
	/**
	 * One state machine serves both ends: NONE is idle, PULL_TO_REFRESH is dragging short of
	 * mRefreshDistance, RELEASE_TO_REFRESH is past it, and REFRESHING is waiting for a complete
	 * call.
	 */
	private static final int NONE = 0;
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;
	// 拉动方向
	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	private View mHeaderView;
	private View mFooterView;
	private TextView mHeaderTextView;
	private TextView mFooterTextView;
	private ImageView mHeaderImageView;
	private ImageView mFooterImageView;
	private ProgressBar mHeaderProgressBar;
	private ProgressBar mFooterProgressBar;
	private AdapterView<?> mAdapterView;
	/**
	 * Y of the last ACTION_DOWN, set by whichever handler saw it. Every delta is measured from
	 * here, not from the previous move.
	 */
	private int mDownY;
	/**
	 * Set by startPull and read on release to choose between header and footer; it has no meaning
	 * while mRefreshState is NONE.
	 */
	private int mPullState;
	private int mRefreshState = NONE;
	private int mTouchSlop;
	/**
	 * 60 dp in pixels, e.g. 120 at density 2; a pull must travel this far before letting go
	 * refreshes.
	 */
	private int mRefreshDistance;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public CopyfPullToRefreshView(Context context)
	{
		super(context);
		init();
	}

	public CopyfPullToRefreshView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		mRefreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		mHeaderView = inflater.inflate(R.layout.refresh_header, this, false);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mFooterView = inflater.inflate(R.layout.refresh_footer, this, false);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_refresh_text);
		mFooterImageView = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		// These run after all findViewById calls, so the header and footer start hidden, showing
		// the pull icon and label, with mRefreshState at NONE.
		onHeaderRefreshComplete();
		onFooterRefreshComplete();
		// The header goes in before the layout's own children, the footer after them.
		addView(mHeaderView);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i) instanceof AdapterView<?>)
			{
				// The layout must hold an AdapterView child, which isListAtTop and isListAtEnd
				// read. If there are several, the last one found is used.
				mAdapterView = (AdapterView<?>) getChildAt(i);
				// The list takes the space left by the header and footer, so both stay visible.
				mAdapterView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
			}
		}
		addView(mFooterView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e)
	{
		int y = (int) e.getY();
		switch (e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// Recorded here as well as in onTouchEvent because the list may consume the down, and
			// then only this method sees it.
			mDownY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Taking the move from the list once the pull starts.
			if (startPull(y - mDownY))
				return true;
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		int y = (int) e.getY();
		int deltaY = y - mDownY;
		switch (e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			// If intercepting already started the pull, the state is PULL_TO_REFRESH and this
			// check is skipped. Otherwise no child took the down, and the pull must start here.
			if (mRefreshState == NONE && !startPull(deltaY))
				break;
			if (mRefreshState == REFRESHING)
				break;
			// Example at density 2: a drag of 80 px stays PULL_TO_REFRESH with the pull label,
			// while 130 px passes the 120 px limit and shows the release label. Dragging back
			// under 120 returns to the pull label.
			boolean far = Math.abs(deltaY) >= mRefreshDistance;
			mRefreshState = far ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
			if (mPullState == PULL_DOWN_STATE)
				mHeaderTextView.setText(far ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			else
				mFooterTextView.setText(far ? "松开后加载" : "上拉加载更多");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a pull past the limit refreshes. One released short resets both ends, and a
			// release while NONE or REFRESHING changes nothing.
			if (mRefreshState == RELEASE_TO_REFRESH)
			{
				if (mPullState == PULL_DOWN_STATE)
					headerRefreshing();
				else
					footerRefreshing();
			} else if (mRefreshState == PULL_TO_REFRESH)
			{
				onHeaderRefreshComplete();
				onFooterRefreshComplete();
			}
			break;
		}
		return true;
	}

	/**
	 * Starts a pull when the move passes the touch slop: down with the list at its top shows the
	 * header, up with the list at its end shows the footer. Nothing starts while refreshing.
	 */
	private boolean startPull(int deltaY)
	{
		// With a slop of 16 px, a 10 px move starts nothing, and a 20 px downward move with the
		// list at its top shows the header.
		if (mRefreshState != NONE || Math.abs(deltaY) < mTouchSlop)
			return false;
		if (deltaY > 0 && mOnHeaderRefreshListener != null && isListAtTop())
		{
			mPullState = PULL_DOWN_STATE;
			mHeaderView.setVisibility(View.VISIBLE);
		} else if (deltaY < 0 && mOnFooterRefreshListener != null && isListAtEnd())
		{
			mPullState = PULL_UP_STATE;
			mFooterView.setVisibility(View.VISIBLE);
		} else
		{
			return false;
		}
		mRefreshState = PULL_TO_REFRESH;
		return true;
	}

	private boolean isListAtTop()
	{
		// An empty list counts as being at its top, and isListAtEnd treats it the same way, so
		// either pull can start on it.
		if (mAdapterView.getChildCount() == 0)
			return true;
		// A first row scrolled partly above the top padding does not count as the top.
		return mAdapterView.getFirstVisiblePosition() == 0
				&& mAdapterView.getChildAt(0).getTop() >= mAdapterView.getPaddingTop();
	}

	private boolean isListAtEnd()
	{
		int count = mAdapterView.getChildCount();
		if (count == 0)
			return true;
		return mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
				&& mAdapterView.getChildAt(count - 1).getBottom() <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom();
	}

	private void headerRefreshing()
	{
		// The state is set before the listener runs, so a listener that finishes at once and calls
		// onHeaderRefreshComplete leaves the view at NONE.
		mRefreshState = REFRESHING;
		mHeaderImageView.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
		mOnHeaderRefreshListener.onHeaderRefresh(this);
	}

	private void footerRefreshing()
	{
		mRefreshState = REFRESHING;
		mFooterImageView.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText(R.string.pull_to_refresh_refreshing_label);
		mOnFooterRefreshListener.onFooterRefresh(this);
	}

	/**
	 * 头部刷新完毕: hides the header and makes the view ready for the next pull.
	 */
	public void onHeaderRefreshComplete()
	{
		// This also clears a footer pull or refresh, since both ends share mRefreshState.
		mRefreshState = NONE;
		mHeaderView.setVisibility(View.GONE);
		mHeaderImageView.setVisibility(View.VISIBLE);
		mHeaderProgressBar.setVisibility(View.GONE);
		mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
	}

	/**
	 * 底部加载完毕: hides the footer and makes the view ready for the next pull.
	 */
	public void onFooterRefreshComplete()
	{
		mRefreshState = NONE;
		mFooterView.setVisibility(View.GONE);
		mFooterImageView.setVisibility(View.VISIBLE);
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterTextView.setText("上拉加载更多");
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener)
	{
		// While a listener is null, that direction never starts a pull.
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener)
	{
		mOnFooterRefreshListener = listener;
	}

	/**
	 * 下拉刷新的回调
	 */
	public interface OnHeaderRefreshListener
	{
		public void onHeaderRefresh(CopyfPullToRefreshView view);
	}

	/**
	 * 上拉加载的回调
	 */
	public interface OnFooterRefreshListener
	{
		public void onFooterRefresh(CopyfPullToRefreshView view);
	}
}
