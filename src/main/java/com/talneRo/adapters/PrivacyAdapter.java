/*
 * Shows a fixed list of privacy settings rows and acts on taps. Each string in the list becomes
 * one row. The row at position 0 opens the blocked-users screen, and the row at position 1 opens a
 * popup for choosing who may call the user. A choice in the popup is sent to the server through
 * setAccessibility, and on success the same value is written into the login data kept in shared
 * preferences, which the popup reads to preselect the current option next time. Rows beyond
 * position 1 show their name but get no description and no action.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.activities.BlockedUsersActivity;
import com.talneRo.communication.Api;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = PrivacyAdapter.class.getSimpleName();
    /**
     * Row labels in display order; the position decides both the description text and the tap
     * action, so reordering this list changes which label opens which screen.
     */
    private List<String> privacyItems;
    private Context context;

    public PrivacyAdapter(Context context, List<String> privacyItems){
        this.privacyItems = privacyItems;
        this.context    = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;
        // getItemViewType always returns TYPE_SETTINGS_ITEM, so the default branch runs only if
        // that method starts returning another type without a new case here.
        switch (viewType){
            case Constants.TYPE_SETTINGS_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privacy_list, parent, false);
                return new PrivacyAdapter.PrivacyItemViewHolder(view);
            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    class PrivacyItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.itemName)
        TextView itemName;

        @BindView(R.id.itemDescription)
        TextView itemDescription;

        @BindView(R.id.switch_btn)
        Switch  switch_btn;

        private PrivacyItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewBinding class, so the row layout
            // must contain all four ids.
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PrivacyItemViewHolder) {
            final PrivacyItemViewHolder itemHolder = (PrivacyItemViewHolder) holder;
            String item  = privacyItems.get(position);
            // Only positions 0 and 1 get descriptions, and position 0 also shows the section title
            // above its row.
            switch (position){
                case 0:
                    itemHolder.title.setText(R.string.privacy_text0);
                    itemHolder.title.setVisibility(View.VISIBLE);
                    itemHolder.itemDescription.setText(context.getString(R.string.privacy_text4_1));
                    break;
                case 1:
                    itemHolder.itemDescription.setText(context.getString(R.string.privacy_text6_1));
                    break;
            }
            itemHolder.itemName.setText(item);

            // The listener captures the position passed to this bind call, so the action stays
            // tied to that index.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (position){
                        case 0:
                            Intent intent = new Intent(context, BlockedUsersActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            createCallPopup(itemHolder.itemView);
                            break;
                    }

                }
            });
        }

    }

    /**
     * Builds the call-permission popup, checks the radio button that matches the stored
     * accessibility value, and shows the popup under the tapped row.
     */
    private void createCallPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_call_options, null);
        final TextView tv_option1 = popupView.findViewById(R.id.tv_option1);
        final TextView tv_option2 = popupView.findViewById(R.id.tv_option2);
        final TextView tv_option3 = popupView.findViewById(R.id.tv_option3);
        final RadioGroup rg = popupView.findViewById(R.id.rg);
        final RadioButton rb_option1 = popupView.findViewById(R.id.rb_option1);
        final RadioButton rb_option2 = popupView.findViewById(R.id.rb_option2);
        final RadioButton rb_option3 = popupView.findViewById(R.id.rb_option3);
        LoginData loginData = SharedPreferencesUtil.getLoginData(context);
        // Requires saved login data; without it requireNonNull throws a NullPointerException
        // before the popup is shown.
        String accessibility = Objects.requireNonNull(loginData).getAccessibility();
        // Only the values "contacts", "everyone" and "none" preselect an option; any other value
        // leaves all three buttons unchecked.
        switch (accessibility){
            case "contacts":
                rb_option1.setChecked(true);
                break;
            case "everyone":
                rb_option2.setChecked(true);
                break;
            case "none":
                rb_option3.setChecked(true);
                break;
        }

        final PopupWindow popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Registered after the preselection above, so checking the stored option does not send it
        // back to the server. Picking the option that is already checked fires no change, so the
        // popup then stays open and nothing is sent.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_option1:
                        setAccessibility("contacts");
                        popupWindow.dismiss();
                        break;
                    case R.id.rb_option2:
                        setAccessibility("everyone");
                        popupWindow.dismiss();
                        break;
                    case R.id.rb_option3:
                        setAccessibility("none");
                        popupWindow.dismiss();
                        break;
                }
            }
        });

        // Each text label forwards its taps to its radio button, so tapping the label behaves like
        // tapping the button.
        tv_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_option1.performClick();
            }
        });
        tv_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_option2.performClick();
            }
        });
        tv_option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_option3.performClick();
            }
        });

        // Anchors the popup below the row, aligned to the row's end edge and shifted up by 50
        // pixels.
        popupWindow.showAsDropDown(view, 0, -50, Gravity.END);
        // Touches that reach the popup's root view close it without changing the setting.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }


    private String getItem(int position) {
            return privacyItems.get(position);
    }


    @Override
    public int getItemCount() {
        return privacyItems.size();
    }

    /**
     * Sends {"accessibility": value} to the server and, on success, copies the value into the
     * cached login data. On any failure the stored value is left as it was, so the next popup
     * still preselects the old option.
     */
    private void setAccessibility(final String accessibility){
        JsonObject jsonObject   = new JsonObject();
        jsonObject.addProperty("accessibility", accessibility);
        Api.getApiAuthClient(context).setAccessibility(jsonObject).enqueue(new Callback<ResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                // Re-reads the login data when the response arrives instead of reusing an earlier
                // copy, then saves it back with the new value.
                if(response.isSuccessful()){
                    LoginData loginData  = SharedPreferencesUtil.getLoginData(context);
                    loginData.setAccessibility(accessibility);
                    SharedPreferencesUtil.saveLoginData(context, loginData);
                } else {
                    // Only the first entry of the error list is logged and checked.
                    APIError error = ErrorUtils.parseErrortoString(response);
                    Log.e("errorMsg", String.valueOf(error.getErrors().get(0).getMsg()));
                    Log.e("errorStatus", String.valueOf(error.getErrors().get(0).getStatus()));
                    // status 10 is not reported to the user
                    if (error.getErrors().get(0).getStatus() != 10){
                        // Routes the error to onFailure so the user sees the same server-error
                        // message; the new Throwable has no message, so that log line reads
                        // "null".
                        this.onFailure(call, new Throwable());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                AndroidUtils.informUser(context, R.string.server_error);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so this single view type covers all positions.
        return Constants.TYPE_SETTINGS_ITEM;
    }
}
