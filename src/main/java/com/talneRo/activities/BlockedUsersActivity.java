/*
 * Shows the current user's blocked contacts. Each resume and each swipe-to-refresh first loads the
 * list from the local blocked_contacts table if it has rows, then asks the server for the blocked
 * list. A successful reply is merged into the table, and the list is reloaded from the table, so
 * the screen shows the table's contents rather than the raw reply. The adapter and the server
 * callback share blockedList, and an empty-info view replaces the list when it has no entries.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.talneRo.R;
import com.talneRo.adapters.BlockedUsersAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityBlockedUsersBinding;
import com.talneRo.models.BlockedResponseModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUsersActivity extends BaseToolbarAppActivity
{

	protected ActivityBlockedUsersBinding binding;
	private DataBaseYSignDatasHelper dataBaseYSignDatasHelper;
	/**
	 * Shared with the adapter; the server callback clears and refills it in place, so
	 * notifyDataSetChanged on the adapter sees the new rows.
	 */
	private ArrayList<ContactModel> blockedList = Lists.newArrayList();
	private BlockedUsersAdapter blockedUsersAdapter = null;


	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.activity_blocked_users, bindingBase.contentFrame, true);

		if (getSupportActionBar() != null)
			getSupportActionBar().setTitle(getString(R.string.blocked_users_title));

		dataBaseYSignDatasHelper = new DataBaseYSignDatasHelper(this);

		binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
		binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh ()
			{
				// A new list and a null adapter are set first; the reload then builds a new
				// adapter on this list through setList.
				blockedList = Lists.newArrayList();
				blockedUsersAdapter = null;
				checkAndSetViewForEmptyBlockedUsers();
			}
		});
	}


	@Override
	protected void onResume ()
	{
		super.onResume();
		checkAndSetViewForEmptyBlockedUsers();
	}


	// Shows the blocked users stored in the table, if any, and always refreshes them from the server
	public void checkAndSetViewForEmptyBlockedUsers ()
	{
		// if have some blockedUSers from table load them and get from server again
		if (dataBaseYSignDatasHelper.isTablePopulated("blocked_contacts"))
		{
			blockedList.clear();
			blockedList.addAll(dataBaseYSignDatasHelper.getAllContactsFromBlockedContactsTable());
			showHideEmptyContainer();
			// The request is only queued here; setList on the next line creates the adapter before
			// the reply is handled, and the callback's notifyDataSetChanged needs that adapter.
			getBlockedContactsFromApi();
			setList();
		}
		else
		{
			// With an empty table the empty-info view is not switched here; it is updated only
			// when a server reply with a blocked list arrives.
			getBlockedContactsFromApi();
			setList();
		}

	}


	private void setList ()
	{
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		binding.recyclerView.setHasFixedSize(true);
		blockedUsersAdapter = new BlockedUsersAdapter(this, blockedList);
		binding.recyclerView.setAdapter(blockedUsersAdapter);
	}


	// This method shows the empty info if there are no blocked users, otherwise the list
	public void showHideEmptyContainer ()
	{
		// Swaps the empty-info view and the swipe container, so the list is hidden whenever
		// blockedList has no entries.
		if (blockedList.isEmpty())
		{
			binding.emptyInfoContainer.setVisibility(View.VISIBLE);
			binding.swipeContainer.setVisibility(View.GONE);
		}
		else
		{
			binding.emptyInfoContainer.setVisibility(View.GONE);
			binding.swipeContainer.setVisibility(View.VISIBLE);
		}
	}


	// this method get from server all Block Contacts.
	private void getBlockedContactsFromApi ()
	{
		Call<ResponseModel<BlockedResponseModel>> req = Api.getApiAuthClient(this).getBblockContacts();
		req.enqueue(new Callback<ResponseModel<BlockedResponseModel>>() {
			@Override
			public void onResponse (Call<ResponseModel<BlockedResponseModel>> call,
			                        Response<ResponseModel<BlockedResponseModel>> response)
			{

				if (response.isSuccessful())
				{
					// When the reply has no blocked list, the table and screen are left as they
					// are, but the refresh spinner is still stopped below.
					if (response.body().getData().getBlocked() != null)
					{
						// The server list is merged into the table for the current user ID. The
						// screen list is then read back from the table.
						dataBaseYSignDatasHelper.updateInsertOrRemoveBlockedContactInTableBlockedCotacts(response.body()
								.getData().getBlocked(), SharedPreferencesUtil.getUserId(BlockedUsersActivity.this));

						blockedList.clear();
						blockedList.addAll(dataBaseYSignDatasHelper.getAllContactsFromBlockedContactsTable());
						blockedUsersAdapter.notifyDataSetChanged();
						showHideEmptyContainer();
					}
					binding.swipeContainer.setRefreshing(false);
				}
				else
				{
					// Only the first error entry is read. Status 10 first shows add_contact_text7,
					// and both branches then call onFailure.
					if (ErrorUtils.parseErrortoString(response).getErrors().get(0).getStatus() != 10)
						onFailure(call, new Throwable());
					else
					{

						AndroidUtils.informUser(BlockedUsersActivity.this, R.string.add_contact_text7);
						onFailure(call, new Throwable());
					}


				}
			}


			@Override
			public void onFailure (Call<ResponseModel<BlockedResponseModel>> call, Throwable t)
			{

				AndroidUtils.informUser(BlockedUsersActivity.this, R.string.server_error);
				// Stops the swipe spinner on the failure paths, including error replies routed
				// here from onResponse.
				binding.swipeContainer.setRefreshing(false);
			}
		});

	}


}
