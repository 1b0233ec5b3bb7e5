/*
 * Shows the signed-in user's contacts in a searchable list and keeps a local database table in
 * step with the server. Every reload goes through checkAndSetViewForEmptyContacts. It reads the
 * table if it has rows, else the list handed over at login, else the server. Server data is
 * written to the table and read back before it is shown. One contactsList instance is shared by
 * the adapter and all the loaders, which clear and refill it in place. A menu popup exports the
 * list, or imports a JSON file whose contacts are sent to the server and stored once it accepts
 * them.
 */
package com.talneRo.activities;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talneRo.R;
import com.talneRo.adapters.ContactsAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityContactsBinding;
import com.talneRo.dialogs.ExportContactsFileDialog;
import com.talneRo.dialogs.ImportContactsFileDialog;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsActivity extends DrawerActivity implements View.OnClickListener {

    protected ActivityContactsBinding binding;

    /**
     * Shared list. The adapter built in setList holds this same instance, so loaders clear and
     * refill it and then notify the adapter. Only the swipe refresh replaces the object, and after
     * that setList must bind a new adapter.
     */
    private ArrayList<ContactModel> contactsList = Lists.newArrayList();
    /**
     * Null until setList runs, and null again right after a swipe refresh. Search queries are
     * ignored while it is null.
     */
    private ContactsAdapter contactsAdapter = null;
    private SearchView mSearchView = null;
    private DataBaseYSignDatasHelper dataBaseySignHelper;
    /**
     * Layout params of the add button. They are read once in onCreate and then changed in place by
     * buttonBottomMargin.
     */
    private ViewGroup.MarginLayoutParams buttonParams;
    public static final int BUTTON_MARGIN_UP = 80; // as dp
    public static final int BUTTON_MARGIN_DOWN = 5; // as dp

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the contacts layout into the drawer parent's content frame and attaches it
        // there, instead of calling setContentView.
        binding = DataBindingUtil.inflate((LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE),
                R.layout.activity_contacts, bindingDrawer.contentFrame, true);

        dataBaseySignHelper = new DataBaseYSignDatasHelper(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.contacts_title));
        }

        if (getIntent().getBooleanExtra("fromLogin", false)) {
            // get user current saved language and set it as app language
            setLanguage(SharedPreferencesUtil.getUserLang(this).toLowerCase());
        }

        buttonParams = (ViewGroup.MarginLayoutParams) binding.fabAdd.getLayoutParams();

        binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // A pull resets the list and the adapter, then reloads the same way onResume does.
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                contactsList = Lists.newArrayList();
                contactsAdapter = null;
                checkAndSetViewForEmptyContacts();
            }
        });

        // The spinner starts before the first load. It stops in the login-list branch of the
        // loader, or when a server call returns, whether it succeeds or fails.
        binding.swipeContainer.setRefreshing(true);

        binding.addContact.setOnClickListener(this);
        binding.fabAdd.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        AndroidUtils.hideSoftKeyboard(this);

        // Reloads on every return to this screen, so contacts changed elsewhere show up without a
        // pull.
        checkAndSetViewForEmptyContacts();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem exportImportItem = menu.findItem(R.id.export_import);

        SearchManager searchManager =
                (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        exportImportItem.setVisible(true);

        mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        AndroidUtils.setSearchView(this, mSearchView);

        // Filters on every keystroke as well as on submit. Returning false leaves the default
        // SearchView handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (contactsAdapter != null) {
                    contactsAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (contactsAdapter != null) {
                    contactsAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                AndroidUtils.hideKeyboard(this);
                bindingDrawer.drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.export_import:
                // The popup opens only if both storage permissions are already granted. Otherwise
                // this tap only makes the permission request.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {

                    createExportImportPopup(findViewById((R.id.export_import)));

                } else {
                    askForPermissions(3);
                }

                break;
        }
        // Every item is reported as handled, including ids that no case above matches.
        return true;
    }


    /**
     * Rebuilds the menu and the drawer, then fills contactsList from the first source that has
     * data: the contacts table, then the list passed at login, then the server. Rebuilding the
     * menu runs onCreateOptionsMenu again, so a new search view and listener are created.
     */
    public void checkAndSetViewForEmptyContacts() {

        // need to notify menu change after need update on contacts
        invalidateOptionsMenu();

        setDrawerLayout();

        // First get from data base

        Log.e("checkEmptyContacts","DAAAAAA");

        // Table rows are shown at once, then the server is asked for fresh data, and the spinner
        // stops only when it replies. Retrofit delivers the reply on the main thread after this
        // method returns, so setList below has created the adapter by the time the reply notifies
        // it.
        if (dataBaseySignHelper.isTablePopulated("contacts")) {

            contactsList.clear();

            contactsList.addAll(dataBaseySignHelper.getAllContactsFromContactsTable());

            showHideEmptyContainer();

            getContactsFromApi();

            setList();

        } else { // no data in DB
            // first check for data from intent "from login"
            if (getIntent().getSerializableExtra("contactsList") != null) {
                // The list handed over at login is used once, while the table is empty. Later calls
                // read the table, or the server when the table is empty again.
                contactsList.addAll((ArrayList<ContactModel>) getIntent().getSerializableExtra("contactsList"));
                getIntent().removeExtra("contactsList");
                // Must come before notifyDataSetChanged below, because contactsAdapter is null on
                // the first load and right after a swipe refresh.
                setList();
                if (!contactsList.isEmpty()) {
                    // save to database
                    dataBaseySignHelper.updateInsertOrRemoveContactsInTableCotacts(contactsList, SharedPreferencesUtil.getUserId(this));

                    // Reads the list back after saving, so the screen shows the stored rows rather
                    // than the raw login list.
                    contactsList.clear();
                    contactsList.addAll(dataBaseySignHelper.getAllContactsFromContactsTable());
                    contactsAdapter.notifyDataSetChanged();
                }
                // Also runs when the handed list was empty, and then the empty container is shown.
                showHideEmptyContainer();
                // finish refreshing
                binding.swipeContainer.setRefreshing(false);

            } else {
                // the API response handles showing the data or the empty container
                getContactsFromApi();
                // Binds the still-empty list now, so the server reply can notify an adapter that
                // exists.
                setList();
            }
        }

    }


    /**
     * Imports contacts from the file path chosen in the import dialog. The extension is the text
     * from the last dot, compared case-sensitively: "backup.v2.json" is accepted, while
     * "backup.JSON" gets the wrong-type message. The name must contain a dot. The entries left
     * after filtering are sent to the server by id, and the database is written only when that
     * call succeeds.
     */
    public void processInsertFile(String fileName) {
        // Preparing the data from input file
         File file = new File(fileName);

         Gson gson = new Gson();

         String contactOwner = SharedPreferencesUtil.getUserId(this);

         int fileNameLastIndex = fileName.lastIndexOf(".");
         String fileType = fileName.substring(fileNameLastIndex);

         if (fileType.equals(".json")) {
             try (FileReader reader = new FileReader(file)) {
                 // converting json file to array of objects
                 Type contactsType = new TypeToken<List<ContactModel>>(){}.getType();

                 // Reads the whole file as a JSON array of ContactModel objects. Malformed content
                 // throws JsonParseException, which is caught below.
                 ArrayList<ContactModel> contactsFolderList = gson.fromJson(reader, contactsType);

                 // An entry is dropped if it has no user id, or if the helper returns 1 for that
                 // id. Every kept entry gets the current user as owner. An empty file reads as null.
                 if (contactsFolderList != null && !contactsFolderList.isEmpty()) {

                     // mark contacts without id or already known, and set the owner of the others
                     int size = contactsFolderList.size() ;
                     boolean[] toRemove = new boolean[size];

                     // Example: ids [null, A, B], where the helper reports B as
                     // Constants.CONTACT_BLOCKED, give flags [true, false, true]. Only A gets an
                     // owner and survives the removal pass.
                     for (int i = 0; i < size; i++) {
                         if (contactsFolderList.get(i).getUserId() == null) {
                             toRemove[i] = true;
                         } else if  (dataBaseySignHelper.isUserInTableContactOrBlockedContactOrNotExist(contactsFolderList.get(i).getUserId()) == Constants.CONTACT_BLOCKED) {
                             toRemove[i] = true;
                         } else {
                             toRemove[i] = false;
                             // Set owner as user ID
                             contactsFolderList.get(i).setContactOwner(contactOwner);
                         }
                     }

                     // Removing while marking would make the indices invalid, so the to-be-deleted indices are stored in a boolean array
                     // and removed here, from the end so that the remaining indices stay valid.
                     for (int i = size - 1; i >= 0; i--) {
                         if (toRemove[i]) {
                             contactsFolderList.remove(i);
                         }
                     }

                     int newSize = contactsFolderList.size() ;
                     // API request for Insert files for "ContactsActivity"

                     JsonObject json = new JsonObject();
                     // The request body has the form {"contacts_list_id": [id, ...]}. It holds
                     // only the kept ids, in file order.
                     JsonArray contacts_list_id = new JsonArray();

                     for (int i = 0; i < newSize; i++) {
                         contacts_list_id.add(contactsFolderList.get(i).getUserId());
                     }
                     json.add("contacts_list_id", contacts_list_id);

                     Log.e("json", "json: " + json);
                     // The success toast appears as soon as the request is queued, before the
                     // server answers. If no entry survived filtering, no request is sent.
                     if (!contactsFolderList.isEmpty()) {
                         importContactsApi(json, contactsFolderList);
                         Toast.makeText(this, getString(R.string.import_contacts_file_dialog_text6), Toast.LENGTH_SHORT).show();
                     } else {
                         Toast.makeText(this, getString(R.string.import_contacts_file_dialog_text5), Toast.LENGTH_SHORT).show();
                     }
                 }

             } catch (IOException | JsonParseException e) {
                 // A read or parse failure is only printed, and the user sees no message.
                 e.printStackTrace();
             }
         }  else {
             Toast.makeText(this, getString(R.string.import_contacts_file_dialog_text4), Toast.LENGTH_SHORT).show();
         }


    }

    /**
     * Shows either the empty-state container or the list, depending on whether contactsList is
     * empty. The add button is raised while the empty container shows and lowered otherwise.
     * Callers refill contactsList first, because this reads its current size.
     */
    public void showHideEmptyContainer() {
        if (contactsList.isEmpty()) {
            binding.emptyInfoContainer.setVisibility(View.VISIBLE);
            binding.swipeContainer.setVisibility(View.GONE);
            buttonBottomMargin(BUTTON_MARGIN_UP);
        } else {
            binding.emptyInfoContainer.setVisibility(View.GONE);
            binding.swipeContainer.setVisibility(View.VISIBLE);
            buttonBottomMargin(BUTTON_MARGIN_DOWN);
        }
    }

    /**
     * Creates a new adapter over the current contactsList each time and replaces any earlier one.
     * This is also what rebinds the list after a swipe refresh has swapped the object.
     */
    private void setList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        contactsAdapter = new ContactsAdapter(this, contactsList);
        binding.recyclerView.setAdapter(contactsAdapter);
    }

    /**
     * Fetches the user's contacts with the authenticated client. A successful reply with a
     * contacts list is synced into the table through the helper, keyed by the current user id, and
     * the shown list is then read back from the table. A successful reply without a contacts list
     * leaves the list as it was and only stops the spinner.
     */
    private void getContactsFromApi() {
        Api.getApiAuthClient(this).getContacts().enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData().getContacts() != null) {
                        Log.e("getContacts", "DAAAAAA");
                        // save to database
                        dataBaseySignHelper.updateInsertOrRemoveContactsInTableCotacts(response.body().getData().getContacts(), SharedPreferencesUtil.getUserId(ContactsActivity.this));

                        contactsList.clear();
                        contactsList.addAll(dataBaseySignHelper.getAllContactsFromContactsTable());
                        contactsAdapter.notifyDataSetChanged();
                        showHideEmptyContainer();
                    }


                    binding.swipeContainer.setRefreshing(false);
                } else { // API status is not 200.
                    // Only the first error entry is read, so the error body must hold at least one
                    // entry.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));
                    switch (error.getErrors().get(0).getStatus()) {
                        // Status 10 shows its own message and then, through onFailure, the generic
                        // server error as well.
                        case 10:
                            AndroidUtils.informUser(ContactsActivity.this, R.string.add_contact_text7);
                            // falls through

                        default:
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(ContactsActivity.this, R.string.server_error);
                binding.swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Sends the ids from the import file. On a successful reply with a contacts list, the table is
     * updated from the file entries in contactsFolderList, not from the server's list, whose size
     * is only logged. The shown list is then read back from the table. Errors take the same path
     * as in getContactsFromApi.
     */
    private void importContactsApi(JsonObject json, ArrayList<ContactModel> contactsFolderList) {
        Api.getApiAuthClient(this).importContacts(json).enqueue(new Callback<ResponseModel<LoginData>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginData>> call, Response<ResponseModel<LoginData>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData().getContacts() != null) {
                        Log.e("getContacts", "DAAAAAA");
                        Log.e("response", "response size: " + response.body().getData().getContacts().size());
                        // save to database
                        dataBaseySignHelper.updateOrInsertNewContactFromFileInTableCotacts(contactsFolderList, SharedPreferencesUtil.getUserId(ContactsActivity.this));

                        contactsList.clear();
                        contactsList.addAll(dataBaseySignHelper.getAllContactsFromContactsTable());
                        contactsAdapter.notifyDataSetChanged();
                        showHideEmptyContainer();
                    }
                    binding.swipeContainer.setRefreshing(false);
                } else { // API status is not 200.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));
                    switch (error.getErrors().get(0).getStatus()) {
                        case 10:
                            AndroidUtils.informUser(ContactsActivity.this, R.string.add_contact_text7);
                            // falls through

                        default:
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginData>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(ContactsActivity.this, R.string.server_error);
                binding.swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the add button's bottom margin in dp. The changed params object is set again so the
     * layout applies the new margin.
     */
    public void buttonBottomMargin(int bottomMargin) {
        buttonParams.bottomMargin = dpToPx(bottomMargin);
        binding.fabAdd.setLayoutParams(buttonParams);
    }

    /**
     * Converts dp to pixels by screen density and truncates the result. At density 2.75, 80 dp
     * gives 220 px and 5 dp gives 13 px (13.75 truncated).
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    // EXPORT / IMPORT POP UP WINDOW
    private void createExportImportPopup(View view) {

        // Builds a popup at the top right of the window with export and import entries. A touch on
        // its background closes it, and each entry closes it after acting.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View exportImportPopUpWindowView = inflater.inflate(R.layout.dialog_importe_export_contacts, null);

        LinearLayout exportContactsLayout = exportImportPopUpWindowView.findViewById(R.id.export_contacts_ly);
        LinearLayout importContactsLayout = exportImportPopUpWindowView.findViewById(R.id.import_contacts_ly);

        // create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(exportImportPopUpWindowView, width, height, focusable);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window tolken
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, 0);

        // dismiss the popup window when touched
        exportImportPopUpWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        // Export contacts to file
        exportContactsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export needs at least one contact. The dialog receives the shared list itself.
                if (contactsList.size() != 0) {
                    ExportContactsFileDialog.newInstance(ContactsActivity.this, contactsList).show(getSupportFragmentManager(), "ExportContactsFileDialog");

                } else {
                    // Alert user that he has no contacts to export
                    Toast.makeText(ContactsActivity.this, getString(R.string.name_export__dialog_text3), Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });

        // Import file
        importContactsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check that we have file to be imported

                if (AndroidUtils.getContactsFolders().size() == 0) {
                    // Alert user that he has no contacts file to import
                    Toast.makeText(ContactsActivity.this, getString(R.string.import_contacts_file_dialog_text3), Toast.LENGTH_SHORT).show();
                } else {

                    // The folder list is read again here. The text the dialog returns is handled
                    // as a file path by processInsertFile.
                    ImportContactsFileDialog.newInstance(ContactsActivity.this, AndroidUtils.getContactsFolders(), new ImportContactsFileDialog.ButtonDialogAction() {
                        @Override
                        public void onOKButtonClicked(String text) {
                            processInsertFile(text);
                        }
                    }).show(getSupportFragmentManager(), "ImportContactsFileDialog");
                }
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The empty-state link acts as the add button, so both open the contact search and wait
        // for its result.
        if (view == binding.addContact) {
            binding.fabAdd.performClick();
        } else if (view == binding.fabAdd) {
            Intent intent = new Intent(this, SearchContactsActivity.class);
            startActivityForResult(intent, Constants.INTENT_REQUEST_ADD_NEW_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A contact added on the search screen triggers a reload. Other request codes and
        // cancelled results are ignored.
        if (requestCode == Constants.INTENT_REQUEST_ADD_NEW_CONTACT && resultCode == Activity.RESULT_OK) {
            checkAndSetViewForEmptyContacts();
        }
    }
}
