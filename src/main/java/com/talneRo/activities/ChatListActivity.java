/*
 * Shows the stored chats in a pull-to-refresh list with a search filter, inside the drawer layout
 * that DrawerActivity provides. Each reload goes through checkAndSetViewForEmptyChats, which reads
 * the chats from the database helper and then either shows the empty-state container or builds a
 * new adapter over the fresh list. Reloads happen on resume, on pull-to-refresh and on the local
 * broadcast "unseenMsgOrMissCall", whose receiver is registered only between onResume and onPause.
 * The search box filters through the current adapter, so it does nothing until a non-empty list
 * has been loaded.
 */
package com.talneRo.activities;

import android.app.NotificationManager;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.talneRo.R;
import com.talneRo.adapters.ChatListAdapter;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityChatListBinding;
import com.talneRo.models.ChatModel;
import com.talneRo.utils.AndroidUtils;

import java.util.ArrayList;

public class ChatListActivity extends DrawerActivity {

    protected ActivityChatListBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    private BroadcastReceiver receiver;
    /**
     * Each reload replaces this with a new list from the database, and the adapter keeps the list
     * it was built with.
     */
    private ArrayList<ChatModel> chatList = Lists.newArrayList();
    /**
     * Stays null until the first non-empty load, and the search listeners check for that before
     * filtering.
     */
    private ChatListAdapter chatListAdapter = null;

    private SearchView mSearchView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into the drawer's content frame, rather than setting a content view, keeps the
        // parent's drawer layout around this screen.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_chat_list, bindingDrawer.contentFrame, true);
        dataBaseYSignHelper = new DataBaseYSignDatasHelper(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.chat_title));
        }

        // Each broadcast reloads the whole list from the database, so the screen picks up new
        // unseen messages or missed calls while it is visible.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // reload the list
                checkAndSetViewForEmptyChats();
            }
        };

        // Setup refresh listener which triggers new data loading
        binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the list and the adapter makes the reload rebuild both from the
                // database.
                chatList = Lists.newArrayList();
                chatListAdapter = null;
                checkAndSetViewForEmptyChats();
            }
        });
    }

    /****************************************************************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // Broadcasts sent while the activity is paused are missed, but the reload two lines below
        // catches up on them when the screen returns.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("unseenMsgOrMissCall"));
        AndroidUtils.hideSoftKeyboard(this);
        checkAndSetViewForEmptyChats();
        setDrawerLayout();
    }

    /****************************************************************************************/
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /****************************************************************************************/
    // Filter action -> called when text in searchView changed

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));


        AndroidUtils.setSearchView(this, mSearchView);
        // listening to search query text change
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted

                if (chatListAdapter != null) {
                    chatListAdapter.getFilter().filter(query);
                }
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed

                if (chatListAdapter != null) {
                    chatListAdapter.getFilter().filter(query);

                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called from onResume, from the refresh listener and from the broadcast receiver.
     */
    public void checkAndSetViewForEmptyChats(){
        // Empties the list the current adapter was built over before switching to the list just
        // read.
        chatList.clear();
        chatList = dataBaseYSignHelper.getChatsListFromChatTable();

        if (chatList.isEmpty()) {
            binding.emptyInfoContainer.setVisibility(View.VISIBLE);
            binding.swipeContainer.setVisibility(View.GONE);
            chatList.clear();
        } else {
            binding.emptyInfoContainer.setVisibility(View.GONE);
            binding.swipeContainer.setVisibility(View.VISIBLE);
            // A new adapter is built on every non-empty load, so nothing typed in the search box
            // is applied to it again here.
            setList();
            // Stops the pull-to-refresh spinner once data is shown.
            binding.swipeContainer.setRefreshing(false);
        }
    }


    private void setList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(llm);
        // Tells RecyclerView that changes to its content do not change its own size.
        binding.recyclerView.setHasFixedSize(true);
        chatListAdapter = new ChatListAdapter(this, chatList);
        binding.recyclerView.setAdapter(chatListAdapter);
    }


    /**
     * Cancels the posted notification with this id through the system NotificationManager.
     */
    public void clearNotificationsForThisUser(int notifID) {
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(notifID);
    }


}
