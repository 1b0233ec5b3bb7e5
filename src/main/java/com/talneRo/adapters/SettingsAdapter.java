/*
 * Shows the settings list in a RecyclerView, one row per title string, with the description and
 * icon taken at the same index from resource arrays; each row's tap acts according to its
 * position. Rows 0 and 1 show the user's own stored login data: row 0 switches between a masked
 * user id and the full key, and row 1 shows the name and opens a dialog to change it. Other rows
 * open screens, dialogs, a share chooser or a notice. A new name goes to the server; on success it
 * is saved into the login data and row 1 is redrawn.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.activities.AppLanguageActivity;
import com.talneRo.activities.NotificationsAndSoundsActivity;
import com.talneRo.activities.PrivacyActivity;
import com.talneRo.activities.SettingsActivity;
import com.talneRo.activities.TAndCActivity;
import com.talneRo.communication.Api;
import com.talneRo.dialogs.ChangePasswordDialog;
import com.talneRo.dialogs.EditUsernameDialog;
import com.talneRo.dialogs.InfoDialog;
import com.talneRo.models.ContactModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SettingsAdapter.class.getSimpleName();

    /**
     * This is the only view type, and every position reports it, so the exception in
     * onCreateViewHolder applies only to other types.
     */
    private static final int TYPE_ITEM = 2;

    private List<String> settingsItems;
    private List<String> settingsItemsDescriptions;

    private Context context;

    private TypedArray iconArray;

    /**
     * context must be a SettingsActivity, because taps on rows 1, 5, 6 and 9 cast it and would
     * throw ClassCastException otherwise.
     */
    public SettingsAdapter(Context context, List<String> settingsItems) {

        this.settingsItems = settingsItems;
        this.context = context;

        iconArray = context.getResources().obtainTypedArray(R.array.settings_icons_array);

        // Descriptions are read by the same position as titles, so this array must be at least as
        // long as settingsItems.
        settingsItemsDescriptions = Arrays.asList(context.getResources().getStringArray(R.array.settings_description_array));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_settings_list, parent, false);
            return new SettingsItemViewHolder(view);
        }

        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SettingsItemViewHolder) {

            // A one-element array lets the click listener flip the flag. It is created anew on
            // every bind, so row 0 goes back to the masked form whenever it is rebound.
            final boolean[] showFullKey = {false};

            final SettingsItemViewHolder itemHolder = ((SettingsItemViewHolder) holder);
            String settingsItem = settingsItems.get(position);
            String settingsDescription = settingsItemsDescriptions.get(position);

            itemHolder.itemName.setText(settingsItem);
            itemHolder.itemDescription.setText(settingsDescription);
            // A recycled holder may have shown row 6 or 9, which hide the line below.
            itemHolder.itemDescription.setVisibility(View.VISIBLE);

            itemHolder.itemImage.setImageResource(iconArray.getResourceId(position, -1));

            // Rows 0 and 1 replace the title with the user's data; both throw NullPointerException
            // when no login data is stored.
            switch (position) {

                case 0:

                    itemHolder.itemName.setTextIsSelectable(true);

                    if(showFullKey[0]){

                        itemHolder.itemName.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getKey());
                        itemHolder.itemName.setVisibility(View.VISIBLE);

                    }else{

                        // The masked form is the user id followed by six asterisks; for example,
                        // id u42 shows as u42******.
                        itemHolder.itemName.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getUserId() + "******");
                        itemHolder.itemName.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1:

                    String name = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getName();

                    // With an empty name, the row keeps its title from settingsItems.
                    if(!name.isEmpty()) {
                        itemHolder.itemName.setText(name);
                        itemHolder.itemName.setVisibility(View.VISIBLE);
                    }
                    break;

                case 6:

                    itemHolder.itemDescription.setVisibility(View.GONE);
                    break;

                case 9:

                    itemHolder.itemDescription.setVisibility(View.GONE);
                    break;
            }

            // setTextIsSelectable makes the title take its own clicks, so in row 0 a tap on the
            // title is forwarded to the row to keep the toggle working. A holder recycled from row
            // 0 keeps this listener, but it only forwards to the row listener that the current
            // bind set.
            if(position == 0){

                itemHolder.itemName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        itemHolder.itemView.performClick();
                    }
                });
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position is fixed at bind time; nothing here reorders the list, so each row
                    // keeps its action.
                    switch (position) {

                        case 0:

                            // Flips the flag and redraws the title in place, without a rebind that
                            // would reset the flag.
                            if (showFullKey[0]) {
                                showFullKey[0] = false;
                            } else {
                                showFullKey[0] = true;
                            }

                            if(showFullKey[0]){

                                itemHolder.itemName.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getKey());
                                itemHolder.itemName.setVisibility(View.VISIBLE);

                            }else{

                                itemHolder.itemName.setText(Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getUserId() + "******");
                                itemHolder.itemName.setVisibility(View.VISIBLE);
                            }

                            break;

                        case 1:

                            ContactModel contactModel = new ContactModel();
                            // The dialog starts from the title as displayed, which is the stored
                            // name or, when that is empty, the row title.
                            String nameString = itemHolder.itemName.getText().toString().trim();
                            contactModel.setUsername(nameString);

                            EditUsernameDialog usernameDialog = EditUsernameDialog.newInstance(context, contactModel, SettingsAdapter.this.context.getString(R.string.settings_text11), new EditUsernameDialog.ButtonDialogAction() {
                                @Override
                                public void onOKButtonClicked(ContactModel model) {

                                    // The edited text comes back in the username field and is sent
                                    // as the new name, with row 1 as the row to redraw.
                                    setName(model.getUsername(), position);
                                }
                            });
                            usernameDialog.show((((SettingsActivity) context).getSupportFragmentManager()), "EditUsernameDialog");

                            break;

                        case 2:

                            Intent intentPrivacy = new Intent(context, PrivacyActivity.class);
                            context.startActivity(intentPrivacy);
                            break;

                        case 3:

                            Intent intenLang = new Intent(context, AppLanguageActivity.class);
                            context.startActivity(intenLang);
                            break;

                        case 4:

                            Intent intenNotification = new Intent(context, NotificationsAndSoundsActivity.class);
                            context.startActivity(intenNotification);
                            break;

                        case 5:

                            // Opens the system chooser to share a plain-text download link, with
                            // the app name as the subject.
                            ShareCompat.IntentBuilder.from((SettingsActivity) context)
                                    .setSubject(context.getString(R.string.app_name))
                                    .setType("text/plain")
                                    .setChooserTitle(R.string.share_text)
                                    .setText("https://app.example/download/")
                                    .startChooser();
                            break;

                        case 6:

                            InfoDialog infoDialog = InfoDialog.newInstance(context, context.getString(R.string.info_dialog_title1), context.getString(R.string.info_dialog_text1));
                            infoDialog.show(((SettingsActivity) context).getSupportFragmentManager(), "InfoDialog");

                            break;

                        case 7:
                            Intent intentTAndC = new Intent(context, TAndCActivity.class);
                            context.startActivity(intentTAndC);
                            break;

                        case 8:
                            // Row 8 only shows a short coming-soon notice.
                            Toast.makeText(context, context.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                            break;

                        case 9:

                            ChangePasswordDialog changePasswordDialog = ChangePasswordDialog.newInstance(context);
                            changePasswordDialog.show(((SettingsActivity) context).getSupportFragmentManager(), "ChangePasswordDialog");
                            break;
                    }
                }
            });
        }
    }

    private String getItem(int position) {
        return settingsItems.get(position);
    }

    @Override
    public int getItemCount() {
        return settingsItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    private void setName(final String name, final int position){

        JsonObject jsonObject = new JsonObject();
        // The request body is {"name": name}; an empty string is sent as it is, with no check
        // here.
        jsonObject.addProperty("name", name);

        Call<ResponseModel<Object>> call = Api.getApiAuthClient(context).setName(jsonObject);

        call.enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(@NotNull Call<ResponseModel<Object>> call, @NotNull Response<ResponseModel<Object>> response) {

                if(response.isSuccessful()){

                    Log.e("setName","DAAA");
                    // The stored login data is read, changed and saved again before the rebind, so
                    // row 1 picks up the new name; getLoginData must not return null here.
                    LoginData loginData = SharedPreferencesUtil.getLoginData(context);
                    loginData.setName(name);
                    SharedPreferencesUtil.saveLoginData(context,loginData);
                    notifyItemChanged(position);
                    ((SettingsActivity)context).changeName();

                }else {

                    APIError errors = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(errors.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(errors.getErrors().get(0).getStatus()));

                    // Status 10 shows its own notice and then the server error; other statuses
                    // show only the server error; at least one error entry must exist.
                    switch (errors.getErrors().get(0).getStatus()){

                        case 10:

                            AndroidUtils.informUser(context,R.string.add_contact_text7);
                            onFailure(call, new Throwable());
                            break;
                        default:
                            onFailure(call, new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel<Object>> call, @NonNull Throwable t) {

                // Network failures and the error replies above both end here, each showing the
                // generic server error.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context,R.string.server_error);
            }
        });
    }

    /**
     * Row views for one settings entry; ButterKnife.bind fills them through the matching
     * _ViewBinding class when the holder is built.
     */
    class SettingsItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemDescription)
        TextView itemDescription;


        private SettingsItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
