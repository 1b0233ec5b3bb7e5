/*
 * Shows the app languages as rows with a check icon on the selected one and switches the user's
 * language after confirmation. Tapping a row without a visible check opens a dialog. Its OK marks
 * only that row selected, writes a code chosen by row position into the loginData read in the
 * constructor, and sends it to the server. Only after a successful reply is loginData saved, the
 * hosting AppLanguageActivity told the lower-cased code and the list redrawn, so the context must
 * be that activity.
 */
package com.talneRo.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.talneRo.R;
import com.talneRo.activities.AppLanguageActivity;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.LanguageModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;

    private static final String TAG = AppLanguageAdapter.class.getSimpleName();

    private Context context;
    private List<LanguageModel> languageItems;

    private DataBaseYSignDatasHelper dataBaseYSignHelper;

    /**
     * Read once here; the dialog changes its language code and setUserLanguage persists it, so
     * both work on this same object.
     */
    LoginData loginData;

    public AppLanguageAdapter(final Context context, List<LanguageModel> languageItems) {
        this.languageItems = languageItems;
        this.context = context;
        this.dataBaseYSignHelper = new DataBaseYSignDatasHelper(context);
        this.loginData = SharedPreferencesUtil.getLoginData(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // getItemViewType returns TYPE_ITEM for every position, so the default branch only fires
        // if that changes.
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_languages, parent, false);
                vh = new ItemViewHolder(itemView);
                break;
            default:
                throw new RuntimeException("No match for " + viewType + ".");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is looked up by the holder's adapter position, while the click handler below
        // uses the position passed to this bind.
        final LanguageModel languageModel = languageItems.get(holder.getAdapterPosition());
        final int pos = position;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:

                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.language.setText(languageModel.getLanguage());
                // GONE removes the icon's space as well, and this visibility doubles as the
                // selection state that the click handler reads.
                if (languageModel.isSelected()) {
                    itemHolder.selected.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.selected.setVisibility(View.GONE);
                }
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row that already shows its check icon does nothing, so the
                        // dialog opens only for a different language.
                        if (!(((ItemViewHolder) holder).selected.getVisibility() == View.VISIBLE)) {
                            changeLangDialog(languageModel, pos);
                        }
                    }
                });
                break;
        }
    }

    private LanguageModel getItem(int position) {
        return languageItems.get(position);
    }

    @Override
    public int getItemCount() {
        return languageItems.size();
    }

    /**
     * Posts {"set_lang": lang} through the authenticated client. A non-success reply is only
     * logged and a transport failure shows a server error; in both cases nothing is saved or
     * redrawn.
     */
    private void setUserLanguage(final String lang) {
        JsonObject body = new JsonObject();
        body.addProperty("set_lang", lang);
        Api.getApiAuthClient(context).setLanguage(body)
                .enqueue(new Callback<ResponseModel<Object>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<Object>> call, Response<ResponseModel<Object>> response) {
                        if (response.isSuccessful()) {
                            dataBaseYSignHelper.updateTAndCInTableUsersByUserId(0);

                            // loginData already carries the new code from the dialog, so storing
                            // it here records the language only once the server has accepted it.
                            SharedPreferencesUtil.saveLoginData(context, loginData);

                            ((AppLanguageActivity) context).setLanguage(lang.toLowerCase());

                            // Redraws every row so the check icon moves to the row flagged in the
                            // dialog.
                            notifyDataSetChanged();
                        } else {
                            Log.e("set_lang", "not success");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<Object>> call, Throwable t) {
                        Log.e("onFailure", String.valueOf(t.getMessage()));
                        AndroidUtils.informUser(context, R.string.server_error);
                    }
                });
    }

    /**
     * Confirmation dialog with OK and cancel; cancel leaves the flags and the language untouched.
     */
    private void changeLangDialog(final LanguageModel languageModel, final int position) {
        AlertDialog.Builder dialog = AndroidUtils.createDialogBuilder(context, R.string.language_text0, R.string.cancel);

        dialog.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing every flag first leaves exactly one selected model after the next line.
                for (LanguageModel languageItem : languageItems) {
                    languageItem.setSelected(false);
                }

                languageModel.setSelected(true);

                // The code comes from the row position, not from the model: position 1 gives "de",
                // while position 0 and any other position give "en", so the list order must match
                // this mapping.
                switch (position) {
                    case 0:
                        loginData.setSet_lang("en");
                        break;
                    case 1:
                        loginData.setSet_lang("de");
                        break;
                    default:
                        loginData.setSet_lang("en");
                        break;
                }

                setUserLanguage(loginData.getSet_lang());
            }
        });

        dialog.show();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.language)
        TextView language;
        @BindView(R.id.selected)
        ImageView selected;

        /**
         * ButterKnife.bind fills language and selected from R.id.language and R.id.selected; a row
         * layout lacking either id throws here.
         */
        private ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
