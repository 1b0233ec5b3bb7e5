/*
 * Searches the user's contacts on the server as they type in the toolbar search view and shows the
 * results in a list. Each query change goes through cleanBeforeServiceCall, which sends queries of
 * three or more characters to the API and clears the list for shorter ones. Replies are matched
 * against lastSearch so that only the newest request can change the list. Results replace the list
 * contents in place, and the adapter is told about the removed and inserted ranges.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.adapters.SearchContactsAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivitySearchContactsBinding;
import com.talneRo.models.ContactModel;
import com.talneRo.models.SearchResponseModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchContactsActivity extends BaseToolbarAppActivity {

    /**
     * Inflated into the base toolbar activity's content frame rather than set as the whole content
     * view.
     */
    protected ActivitySearchContactsBinding binding;
    private DataBaseYSignDatasHelper dataBaseYSigneHelper;
    private ArrayList<ContactModel> searchList = Lists.newArrayList();
    private SearchContactsAdapter searchAdapter = null;
    /**
     * Reused for every search request; the only member ever put in it is "query".
     */
    private JsonObject searchJsonObj = new JsonObject();
    /**
     * Stays null until onCreateOptionsMenu runs, which is why onResume checks it first.
     */
    private SearchView mSearchView = null;
    // The latest search request; answers to any other are dropped.
    private Call<ResponseModel<SearchResponseModel>> lastSearch = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_contacts, bindingBase.contentFrame, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.search_title));
        }
        // Creates the adapter before any search can run, so setItems and clearItems always have an
        // adapter to notify.
        setList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs a non-blank query on return to the screen; the check trims, but the untrimmed
        // text is what gets sent.
        if (mSearchView != null && !mSearchView.getQuery().toString().trim().isEmpty()) {
            cleanBeforeServiceCall(mSearchView.getQuery().toString());
        }
    }

    private void setList() {
        LinearLayoutManager llm = new LinearLayoutManager(SearchContactsActivity.this);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setHasFixedSize(true);
        searchAdapter = new SearchContactsAdapter(this, searchList);
        binding.recyclerView.setAdapter(searchAdapter);
    }


    private void cleanBeforeServiceCall(String searchString) {

        // Only queries of three or more characters reach the server. For example, "ab" (length 2)
        // clears the list and shows the short-query message, "" shows the empty-query message, and
        // "abc" starts a search.
        if (searchString.length() > 2) {
            searchJsonObj.remove("query");
            searchJsonObj.addProperty("query", searchString);
            Log.e("chackJsonOb", searchJsonObj.toString());
            searchContacts(searchJsonObj);
        } else {
            // Clearing lastSearch makes every reply still in flight fail the check in onResponse,
            // so a late result cannot refill the cleared list.
            lastSearch = null;
            clearItems();
            binding.recyclerView.setVisibility(View.GONE);
            if (searchString.isEmpty()) {
                binding.emptyMessage.setText(R.string.search_contacts_text0);
            } else {
                binding.emptyMessage.setText(R.string.search_contacts_text1);
            }
        }
    }


    /**
     * Mutates the same list object passed to the adapter in setList. With 5 old and 3 new items,
     * it notifies a removal of range 0 to 5 and then an insertion of range 0 to 3.
     */
    private void setItems(ArrayList<ContactModel> items) {
        // The old size must be read before clear(), because the removal notice needs the count
        // that was there.
        final int currentSize = searchList.size();
        searchList.clear();
        searchList.addAll(items);
        searchAdapter.notifyItemRangeRemoved(0, currentSize);
        searchAdapter.notifyItemRangeInserted(0, items.size());
    }

    private void clearItems() {
        final int currentSize = searchList.size();
        searchList.clear();
        searchAdapter.notifyItemRangeRemoved(0, currentSize);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            mSearchView.clearFocus();
            AndroidUtils.hideSoftKeyboard(this);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu
                .findItem(R.id.action_search);
        mSearchView = (SearchView) searchItem.getActionView();
        AndroidUtils.setSearchView(this, mSearchView);
        mSearchView.setIconified(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to the SearchView's default handling;
                // searching already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                cleanBeforeServiceCall(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    private void searchContacts(JsonObject jsonObject) {
        final Call<ResponseModel<SearchResponseModel>> call = Api.getApiAuthClient(this).searchContacts(jsonObject);
        // Recorded before enqueue so the callback can compare its call against it.
        lastSearch = call;

        call.enqueue(new Callback<ResponseModel<SearchResponseModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<SearchResponseModel>> call, Response<ResponseModel<SearchResponseModel>> response) {
                // Reference comparison: a reply for any call other than the latest one is ignored.
                if (call != lastSearch) return;
                if (response.isSuccessful()) {
                    Log.e("checkIfUserExistAndAdd", "checkIfUserExistAndAdd");
                    // A null result set leaves the list and its visibility as they were.
                    if (response.body().getData().getResults() != null) {
                        Log.e("nije null", "nije null");
                        setItems(response.body().getData().getResults());
                        // An empty result hides the list, but the empty-message text is not
                        // changed here.
                        if (response.body().getData().getResults().isEmpty()) {
                            binding.recyclerView.setVisibility(View.GONE);
                        } else {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.e("JESTE null", "nije null");
                    }
                } else {
                    APIError mError = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(mError.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(mError.getErrors().get(0).getStatus()));

                    // Status 10 adds an extra message before the generic server-error message from
                    // onFailure.
                    if (mError.getErrors().get(0).getStatus() == 10) {
                        AndroidUtils.informUser(
                                SearchContactsActivity.this,
                                R.string.add_contact_text7);
                        onFailure(call, new Throwable());
                    } else {
                        onFailure(call, new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<SearchResponseModel>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(
                        SearchContactsActivity.this,
                        R.string.server_error);
            }
        });
    }

}
