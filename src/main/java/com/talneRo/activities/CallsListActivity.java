/*
 * Lists calls from the local calls table in pages, inside the drawer layout. Each resume, each
 * swipe-to-refresh and each local "unseenMsgOrMissCall" broadcast reloads the first page and
 * rebuilds the adapter. Scrolling to the bottom appends the next page, read at an offset equal to
 * the rows already held. A toolbar search box passes the typed text to the adapter's filter.
 * Resuming also resets the unseen calls counter in the users table, and the broadcast receiver is
 * registered only between onResume and onPause.
 */
package com.talneRo.activities;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.talneRo.R;
import com.talneRo.adapters.CallsListAdapter;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityCallsListBinding;
import com.talneRo.models.CallModel;
import com.talneRo.utils.AndroidUtils;

import java.util.ArrayList;

public class CallsListActivity extends DrawerActivity
{

	protected ActivityCallsListBinding binding;
	private DataBaseYSignDatasHelper dataBaseYSignHelper;
	private ArrayList<CallModel> callList = Lists.newArrayList();
	private CallsListAdapter callListAdapter = null;
	private SearchView mSearchView = null;
	/**
	 * Registered in onResume and unregistered in onPause, so broadcasts sent while the screen is
	 * paused do not reload the list; the reload in onResume shows any calls added in the meantime.
	 */
	private BroadcastReceiver receiver;
	private RecyclerView.OnScrollListener scrollListener;

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_calls_list, bindingDrawer.contentFrame, true);
		dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);

		if (getSupportActionBar() != null)
			getSupportActionBar().setTitle(getString(R.string.calls_title));

		// reload the list when an unseen message or missed call is broadcast
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive (Context context, Intent intent)
			{
				checkAndSetViewForEmptyCalls();
			}
		};

		binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
		binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh ()
			{
				// The old list and adapter are dropped; checkAndSetViewForEmptyCalls replaces
				// callList with the table's first page and builds a new adapter when there are
				// rows.
				callList = Lists.newArrayList();
				callListAdapter = null;
				checkAndSetViewForEmptyCalls();
			}
		});
	}


	@Override
	protected void onResume ()
	{
		super.onResume();
		// The action string has to match the one used by the sender of the broadcast, or onReceive
		// is never called.
		LocalBroadcastManager.getInstance(this).registerReceiver((receiver), new IntentFilter("unseenMsgOrMissCall"));
		AndroidUtils.hideSoftKeyboard(this);
		checkAndSetViewForEmptyCalls();
		// reset the unseen calls counter
		dataBaseYSignHelper.updateUnseenCallsInTableUsersByUserId(0);
	}


	@Override
	protected void onPause ()
	{
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

	}


	// Init searchBox and filter the calls list
	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_search, menu);
		MenuItem menuItem = menu.findItem(R.id.action_search);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		mSearchView = (SearchView) menuItem.getActionView();
		mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		AndroidUtils.setSearchView(this, mSearchView);
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit (String query)
			{
				// The adapter stays null until the first non-empty load, so text typed before then
				// filters nothing.
				if (callListAdapter != null)
					callListAdapter.getFilter().filter(query);
				// Returning false leaves the SearchView free to run its default handling as well.
				return false;
			}


			@Override
			public boolean onQueryTextChange (String newText)
			{
				if (callListAdapter != null)
					callListAdapter.getFilter().filter(newText);
				return false;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}


	// This method reloads the first page of calls from the table
	// and shows either the list or the empty info
	public void checkAndSetViewForEmptyCalls ()
	{
		callList.clear();
		// The clear above empties the list the old adapter still holds. callList then points to a
		// new list holding the first page, read at offset 0.
		callList = dataBaseYSignHelper.getLimitCallsFromCallsTable(0);

		// show the list if there are calls
		if (callList.isEmpty())
		{
			binding.emptyInfoContainer.setVisibility(View.VISIBLE);
			binding.swipeContainer.setVisibility(View.GONE);
			if (callList != null)
				callList.clear();
		}
		else
		{
			binding.emptyInfoContainer.setVisibility(View.GONE);
			binding.swipeContainer.setVisibility(View.VISIBLE);
			// A new adapter and scroll listener are made on each non-empty reload, because
			// callList is now a different object from the one the previous adapter holds.
			setList();
			binding.swipeContainer.setRefreshing(false);
		}
	}

	// This method creates a new adapter for the callList
	private void setList ()
	{
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		binding.recyclerView.setHasFixedSize(true);
		callListAdapter = new CallsListAdapter(this, callList);
		binding.recyclerView.setAdapter(callListAdapter);
		// Removing the previous listener keeps a single listener attached; otherwise each reload
		// would add another, and one bottom scroll would load the next page several times.
		if (scrollListener != null)
			binding.recyclerView.removeOnScrollListener(scrollListener);

		// using this listener if scrollDown than load new limit of items and add them to callList
		scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled (RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// canScrollVertically(1) is false at the bottom; loading continues after the rows
				// already loaded (the visible positions may be those of a filtered list).
				boolean canScrollVertically = recyclerView.canScrollVertically(1);
				// onScrolled can fire several times at the bottom, and each call loads from the
				// current size. Example: with 20 rows held, the next page is read from offset 20;
				// if that adds 15 rows, the following bottom hit reads from 35.
				if (!canScrollVertically)
					loadMore(callList.size());
			}
		};
		binding.recyclerView.addOnScrollListener(scrollListener);
	}

	private void loadMore (int offset)
	{
		// Rows are appended to the list the adapter holds, so notifyDataSetChanged shows them; an
		// empty page adds nothing.
		callList.addAll(dataBaseYSignHelper.getLimitCallsFromCallsTable(offset));
		callListAdapter.notifyDataSetChanged();
	}

}
