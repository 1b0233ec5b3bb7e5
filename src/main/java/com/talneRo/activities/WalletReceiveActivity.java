/*
 * Lists incoming transactions for the wallet currency passed in the "currency" extra. setView
 * reads the wallet address from the database for that currency and starts one of three
 * asynchronous fetches. It then builds the adapter over the shared transactionsList, and the fetch
 * callbacks later fill that list and notify the adapter. Index 0 always holds an empty placeholder
 * model, and for ETH and YSN the locally stored pending transactions are inserted right after it.
 * Swipe-to-refresh resets the list and adapter and runs setView again. Each callback path turns
 * the refresh indicator off.
 */
package com.talneRo.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.collect.Lists;
import com.talneRo.R;
import com.talneRo.adapters.WalletReceiveAdapter;
import com.talneRo.communication.Api;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.databinding.ActivityWalletReceiveBinding;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.WalletCurrencyModel;
import com.talneRo.models.btcTransactionModels.BitcoinTransactionModel;
import com.talneRo.models.response.APIError;
import com.talneRo.models.response.ResponseModel;
import com.talneRo.models.response.ResponseModelEtherscan;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.ErrorUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletReceiveActivity extends BaseToolbarAppActivity {
  
  protected ActivityWalletReceiveBinding binding;
  /**
   * Set by setView from the database before any fetch starts; the response filters compare
   * recipients against it.
   */
  private String walletAddress = "";
  private DataBaseYSignDatasHelper dataBaseYSignHelper;
  private WalletCurrencyModel walletCurrency;
  /**
   * Read only when the currency is YSIGN_ID; otherwise it keeps its earlier value, which is null
   * on first load.
   */
  private WalletCurrencyModel walletCurrencyFee;
  /**
   * The same list object is held by the adapter and filled by the callbacks; element 0 is always
   * the placeholder.
   */
  private ArrayList<HistoryTransactionModel> transactionsList = Lists.newArrayList();
  /**
   * Callbacks call notifyDataSetChanged on this adapter, so setList must assign it before any
   * response arrives.
   */
  private WalletReceiveAdapter walletReceiveAdapter = null;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    binding = DataBindingUtil.inflate(inflater, R.layout.activity_wallet_receive, bindingBase.contentFrame, true);
    
    if (getSupportActionBar() != null)
      getSupportActionBar().setTitle(getString(R.string.wallet_receive_title));
    
    dataBaseYSignHelper = new DataBaseYSignDatasHelper(WalletReceiveActivity.this);
    setView();
    
    binding.swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      
      @Override
      public void onRefresh() {
        // A new list instance is created so the adapter that setList rebuilds starts from fresh
        // data, and the old adapter is dropped.
        transactionsList = Lists.newArrayList();
        walletReceiveAdapter = null;
        setView();
      }
    });
    
    // Shows the refresh indicator for the first load; the fetch callbacks turn it off.
    binding.swipeContainer.setRefreshing(true);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
  }
  
  private void setView() {
    // The currency is read from the intent again on every refresh.
    walletCurrency = (WalletCurrencyModel) getIntent().getSerializableExtra("currency");
    
    transactionsList.clear();
    
    // Placeholder at index 0. The ETH and YSN fetches clear the list and add it again themselves,
    // so only one placeholder exists when results are appended.
    transactionsList.add(new HistoryTransactionModel());
    
    if (walletCurrency != null) {
      if (walletCurrency.getId() == Constants.YSIGN_ID) {
        walletCurrencyFee = (WalletCurrencyModel) getIntent().getSerializableExtra("feeCurrency");
      }
      
      // Any other id starts no fetch, so the list shows only the placeholder and no callback turns
      // the refresh indicator off.
      switch (walletCurrency.getId()) {
        case Constants.YSIGN_ID: //"YSN token"
          // YSN tokens are looked up at the Ethereum wallet address, the same address the ETH case
          // uses.
          walletAddress = dataBaseYSignHelper.getETHWalletAddressFromTableWallet();
          getYsnTokensTrxHistory();
          break;
        case Constants.ETHEREUM_ID: //"ETH"
          walletAddress = dataBaseYSignHelper.getETHWalletAddressFromTableWallet();
          getEthTransactionsHistory();
          break;
        case Constants.BITCOIN_ID: //"BTC"
          walletAddress = dataBaseYSignHelper.getBTCWalletAddressFromTableWallet();
          // Only page 1 of the Bitcoin history is requested.
          getBtcTransactionsHistory(walletAddress, 1);
          break;
      }
      
      // Runs right after the fetch is enqueued. Retrofit delivers callbacks later on the main
      // thread, so the adapter exists before any callback uses it.
      setList();
    } else {
      AndroidUtils.informUser(WalletReceiveActivity.this, R.string.server_error);
      // Without a currency there is nothing to list, so the screen closes after the message.
      finish();
    }
  }
  
  private void setList() {
    LinearLayoutManager llm = new LinearLayoutManager(WalletReceiveActivity.this);
    binding.recyclerView.setLayoutManager(llm);
    binding.recyclerView.setHasFixedSize(true);
    
    walletReceiveAdapter = new WalletReceiveAdapter(WalletReceiveActivity.this, transactionsList, walletCurrency, walletCurrencyFee);
    binding.recyclerView.setAdapter(walletReceiveAdapter);
  }
  
  private void getEthTransactionsHistory() {
    // Cleared again here so the list holds exactly the placeholder before results are appended.
    transactionsList.clear();
    transactionsList.add(new HistoryTransactionModel());
    
    Api.getApiEtherscanClient(WalletReceiveActivity.this).getEtherscanTransactions(walletAddress).enqueue(new Callback<ResponseModelEtherscan>() {
      @Override
      public void onResponse(@NonNull Call<ResponseModelEtherscan> call, @NonNull Response<ResponseModelEtherscan> response) {
        if (response.isSuccessful()) {
          // Any status other than "1" skips the result loop, but the pending rows below are still
          // inserted and shown.
          if (response.body().getStatus().equals("1")) {
            // Runs before the pending rows are read back below, so any pending rows it removes for
            // these results are not listed.
            dataBaseYSignHelper.deleteTransactionByHashFromPendingTable(response.body().getResult(), "ETH");
            
            for (HistoryTransactionModel historyTransactionModel : response.body().getResult()) {
              // A result is kept only when its recipient, lower-cased and trimmed, is not the
              // fixed address and equals walletAddress, so transfers to other addresses are left
              // out.
              if (!historyTransactionModel.getTo().toLowerCase().trim().equals("0xf0D4cF29CAF929bDb4702e4a28C8C2d27729ef57".toLowerCase()) && historyTransactionModel.getTo().toLowerCase().trim().equals(walletAddress))
                transactionsList.add(historyTransactionModel);
            }
          }
          
          // Inserting at index 1 places pending entries after the placeholder and before confirmed
          // ones: [placeholder, A, B] plus pending P gives [placeholder, P, A, B].
          transactionsList.addAll(1, dataBaseYSignHelper.getAllPendingTrxByCurrencyCode("ETH")); // pending at first place
          // The adapter holds this same list object, so a notify is enough to redraw it.
          walletReceiveAdapter.notifyDataSetChanged();
          
        } else {
          AndroidUtils.informUser(WalletReceiveActivity.this, R.string.server_error);
          Log.e("isSuccessful", "NEEEE: ");
        }
        // The refresh indicator is stopped on both successful and unsuccessful HTTP responses.
        binding.swipeContainer.setRefreshing(false);
      }
      
      @Override
      public void onFailure(@NonNull Call<ResponseModelEtherscan> call, @NonNull Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        AndroidUtils.informUser(WalletReceiveActivity.this, R.string.server_error);
        binding.swipeContainer.setRefreshing(false);
      }
    });
  }
  
  private void getYsnTokensTrxHistory() {
    transactionsList.clear();
    transactionsList.add(new HistoryTransactionModel());
    
    // Requests ERC-20 transfers of one fixed token contract for walletAddress; the filtering and
    // ordering match the ETH path.
    Api.getApiEtherscanClient(WalletReceiveActivity.this).getEtherscanERC20TokenContractTransactions("0xe02506134dde171d9fc5d1fbc408da9b2c0633f7", walletAddress).enqueue(new Callback<ResponseModelEtherscan>() {
      @Override
      public void onResponse(@NonNull Call<ResponseModelEtherscan> call, @NonNull Response<ResponseModelEtherscan> response) {
        if (response.isSuccessful()) {
          if (response.body().getStatus().equals("1")) {
            dataBaseYSignHelper.deleteTransactionByHashFromPendingTable(response.body().getResult(), "YSN");
            
            for (HistoryTransactionModel historyTransactionModel : response.body().getResult()) {
              if (!historyTransactionModel.getTo().toLowerCase().trim().equals("0xf0D4cF29CAF929bDb4702e4a28C8C2d27729ef57".toLowerCase()) && historyTransactionModel.getTo().toLowerCase().trim().equals(walletAddress)) {
                transactionsList.add(historyTransactionModel);
              }
            }
          }
          
          // Same ordering as the ETH path, using the pending rows stored under "YSN".
          transactionsList.addAll(1, dataBaseYSignHelper.getAllPendingTrxByCurrencyCode("YSN")); // pending at first place
          walletReceiveAdapter.notifyDataSetChanged();
          
        } else {
          AndroidUtils.informUser(WalletReceiveActivity.this, R.string.server_error);
          Log.e("isSuccessful", "NEEEE: ");
        }
        binding.swipeContainer.setRefreshing(false);
      }
      
      @Override
      public void onFailure(@NonNull Call<ResponseModelEtherscan> call, @NonNull Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        AndroidUtils.informUser(WalletReceiveActivity.this, R.string.server_error);
        binding.swipeContainer.setRefreshing(false);
      }
    });
  }
  
  /**
   * Unlike the Ethereum paths, this clears the list only after a successful response, so on an
   * error the earlier rows stay visible. Pending state here comes from the confirmation count, not
   * from the local pending table.
   */
  public void getBtcTransactionsHistory(String btcAddress, int page) {
    Api.getApiBitcoinClient(WalletReceiveActivity.this).getBtcTransactionsHistory(btcAddress, page).enqueue(new Callback<ResponseModel<List<BitcoinTransactionModel>>>() {
      @Override
      public void onResponse(@NonNull Call<ResponseModel<List<BitcoinTransactionModel>>> call, @NonNull Response<ResponseModel<List<BitcoinTransactionModel>>> response) {
        if (response.isSuccessful()) {
          transactionsList.clear();
          transactionsList.add(new HistoryTransactionModel());
          
          for (BitcoinTransactionModel model : response.body().getData()) {
            // Entries sent to the fixed address are skipped before any model is built.
            if (!model.getTo_address().toLowerCase().trim().equals("bc1qqy3dtysup79nc89axjwm0wq6zrmw5864x8y773".toLowerCase())) {
              HistoryTransactionModel historyTransactionModel = new HistoryTransactionModel();
              historyTransactionModel.setTimeStamp(model.getTime());
              historyTransactionModel.setFrom(model.getFrom_address());
              historyTransactionModel.setTo(model.getTo_address());
              historyTransactionModel.setCategory(model.getCategory());
              historyTransactionModel.setValue(model.getAmount());
              historyTransactionModel.setFee(model.getFee());
              historyTransactionModel.setConfirmations(model.getConfirmations());
              historyTransactionModel.setBlockNumber(model.getBlock_number());
              historyTransactionModel.setHash(model.getHash());
              
              // A missing confirmation count is treated as "0", so such entries are marked
              // pending.
              if (historyTransactionModel.getConfirmations() == null)
                historyTransactionModel.setConfirmations("0");
              
              // BigInteger parsing avoids overflow on large counts. For example "0" is marked
              // pending and "3" is not, while a non-numeric string throws NumberFormatException.
              if (new BigInteger(historyTransactionModel.getConfirmations()).compareTo(new BigInteger("0")) <= 0) {
                //pending
                historyTransactionModel.setPending(true);
              }
              
              // Only transactions received by btcAddress are added; both sides are lower-cased and
              // trimmed before comparing.
              if (historyTransactionModel.getTo().toLowerCase().trim().equals(btcAddress.toLowerCase().trim())) {
                transactionsList.add(historyTransactionModel);
              }
            }
          }
          
          walletReceiveAdapter.notifyDataSetChanged();
          
        } else {
          APIError parsedError = ErrorUtils.parseErrortoString(response);
          
          // Only the first error entry is logged and checked.
          Log.e("errorMsg", String.valueOf(parsedError.getErrors().get(0).getMsg()));
          Log.e("errorStatus", String.valueOf(parsedError.getErrors().get(0).getStatus()));
          // Same error handling as adding a contact: status 10 gets its own message, and onFailure
          // then shows the server error.
          if (parsedError.getErrors().get(0).getStatus() == 10) {
            AndroidUtils.informUser(WalletReceiveActivity.this, R.string.add_contact_text7);
            onFailure(call, new Throwable());
          } else
            onFailure(call, new Throwable());
        }
        
        // Also stopped inside onFailure on the error path, so it may be set to false twice, which
        // has no further effect.
        binding.swipeContainer.setRefreshing(false);
      }
      
      @Override
      public void onFailure(@NonNull Call<ResponseModel<List<BitcoinTransactionModel>>> call, @NonNull Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        AndroidUtils.informUser(WalletReceiveActivity.this, R.string.server_error);
        binding.swipeContainer.setRefreshing(false);
      }
    });
    
  }
}
