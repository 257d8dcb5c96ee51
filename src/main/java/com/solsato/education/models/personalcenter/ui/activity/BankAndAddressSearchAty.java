/*
 * Lets the user pick a bank organization or a bank branch, chosen by the "type_key" extra, and
 * hands the choice back either as an activity result or as a broadcast. onCreate reads the extras,
 * builds the views and sends one network request. onResponseSucceed stores the returned list in
 * letterList, fills the hot grid and the letter list, builds the side letter index and
 * letterPositions, and only then registers the search bar listeners. A failed bank request, or a
 * bank response with no letters, falls back to a bundled asset list chosen by org type code.
 * Typing filters letterList into filteredList, and showResults and showEmptyState switch between
 * the list and a no-match popup whose confirm button returns the typed text.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.support.DefaultDataLoader;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.AddressListReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.BankListReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.BankBranchListResModel;
import com.solsato.education.models.personalcenter.network.respmodel.BankLetterListResModel;
import com.solsato.education.models.personalcenter.network.respmodel.BankListContentResModel;
import com.solsato.education.models.personalcenter.network.respmodel.BankListItemResModel;
import com.solsato.education.models.personalcenter.ui.bank.BankHotAdapter;
import com.solsato.education.models.personalcenter.ui.bank.BankLetterAdapter;
import com.solsato.education.models.personalcenter.ui.view.KeywordListener;
import com.solsato.education.models.personalcenter.ui.view.SearchBar;
import com.solsato.education.models.personalcenter.ui.view.SelectionChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Registered as its own click, item-click, keyword and selection listener; onItemClick tells the
 * bank list and the hot grid apart by comparing the parent view.
 */
public class BankAndAddressSearchAty extends BaseNetActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, KeywordListener, SelectionChangedListener {
    SearchBar searchBar;
    private ImageView backButton;
    private EditText searchEdit;
    Button confirmButton;
    private View headLine;
    private PopupWindow popupWindow;
    private int screenWidth;
    private LinearLayout hotLayout;
    private RelativeLayout mainContent;
    private GridView hotGrid;
    private BankHotAdapter hotAdapter;
    ListView bankListView;
    LinearLayout letterLayout;
    TextView letterTv;
    /**
     * Org type code from the "type_code" extra; it is sent in the bank request and echoed back as
     * "type_code" in every result.
     */
    private String typeCode;
    /**
     * Branch queries need a non-empty cityCode; a missing organTitleCode is replaced with "-1"
     * before the request.
     */
    private String cityCode;
    private String organTitleCode;
    /**
     * Last accepted response of each kind; a cached response replaces it only while it is still
     * null, a network response always does.
     */
    private BankListContentResModel bankListContent;
    private BankBranchListResModel branchListContent;
    /**
     * The list the screen shows and filters, mixing single-character header entries with bank
     * entries; replaced by each accepted response.
     */
    private List<BankLetterListResModel> letterList;
    /**
     * Kept across clicks, so it is null only until the first pick.
     */
    private BankLetterListResModel selectedItem;
    /**
     * Height given to every letter cell built in showLetterBar.
     */
    int letterHeight;
    boolean noResult;
    /**
     * Maps an uppercase letter to the index of its header entry in letterList; rebuilt on every
     * accepted response.
     */
    HashMap<String, Integer> letterPositions;
    /**
     * Header letter last emitted while filtering, so each run of matches sharing a first letter
     * gets one header row; onKeyword resets it to null.
     */
    BankLetterListResModel currentLetterHeader;
    /**
     * Cleared and refilled rather than reassigned, so every holder of this reference sees the
     * latest filter result.
     */
    List<BankLetterListResModel> filteredList = new ArrayList<BankLetterListResModel>();
    BankLetterAdapter listAdapter;
    /**
     * When true, the pick is broadcast with the resultAction action instead of being returned
     * through setResult.
     */
    private boolean fromKey;
    private String resultAction;
    /**
     * The 26 uppercase letters checked, in order, when building letterPositions.
     */
    private String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    // Falls back to the bundled default bank list for the requested org type
    private void loadLocalData(RequestModel requestModel) {
        // The callback gets this activity and the request model that failed or came back empty.
        BankListCallback callback = new BankListCallback(this, requestModel);
        // Only bank-organization requests have a bundled fallback; for any other request model
        // nothing happens here.
        if (requestModel instanceof BankListReqModel) {
            BankListReqModel bankListReqModel = (BankListReqModel) requestModel;
            // Each of nine org type codes maps to its own asset file under defdata_banklists.
            if (TextUtils.equals(bankListReqModel.getOrgTypeCode(), "2_26")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/nationalizedbanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "2_27")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/sharebanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "2_28")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/citybanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "2_29")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/countrybanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "2_30")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/foreignbanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "3_31")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/fundbanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "3_32")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/trustbanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "3_33")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/securitybanklistDefaultdata.txt",
                        callback);
            } else if (TextUtils.equals(
                    bankListReqModel.getOrgTypeCode(),
                    "3_34")) {
                DefaultDataLoader.loadBankList(
                        this,
                        "defdata_banklists/privatebanklistDefaultdata.txt",
                        callback);
            } else {
                // An org type code with no bundled file ends in the empty state, where the confirm
                // button lets the typed text be submitted.
                noResult = true;
                showEmptyState();
            }
        }
    }

    /**
     * Builds the index bar only when there is at least one letter, and posts the work to
     * letterLayout's message queue so it runs later on the UI thread rather than inside the
     * response callback.
     */
    private void scheduleLetterBar(String[] letters) {
        if (letters != null && letters.length > 0) {
            letterLayout.post(new BankIndexLayoutRunnable(this, letters));
        }
    }

    /**
     * Rebuilds filteredList from letterList for a non-empty keyword, keeping the order of
     * letterList and inserting a header row whenever the uppercased first character of a match's
     * letter field differs from the previous header. A bank matches if its letter field starts
     * with or contains the keyword, its name contains it, or its quanpin contains it; the first
     * check that holds adds the item once, and matching is case-sensitive. Example: keyword "ab"
     * with items whose letters are "abc" and "bab" gives header "A", "abc", header "B", "bab".
     */
    @SuppressLint("DefaultLocale")
    final void filterBanks(final String keyword) {
        if (!letterList.isEmpty() && !TextUtils.isEmpty(keyword)) {
            List<BankLetterListResModel> filteredSrc = new ArrayList<BankLetterListResModel>();
            for (BankLetterListResModel bank : letterList) {
                if (bank != null) {
                    // Single-character names mark header entries; clearing their letter field
                    // makes the empty check below skip them, and the change stays on the shared
                    // items in letterList.
                    if (bank.getName().length() == 1) {
                        bank.setLetter("");
                    }
                    if (!TextUtils.isEmpty(bank.getLetter())) {
                        if (bank.getLetter().startsWith(keyword)) {
                            String letter = bank.getLetter().substring(0, 1).toUpperCase();
                            // The header's name is updated in place, so the next match is compared
                            // with the letter just emitted.
                            if (!TextUtils.equals(currentLetterHeader.getName(), letter)) {
                                currentLetterHeader.setName(letter);
                                filteredSrc.add(new BankLetterListResModel(letter));
                            }
                            filteredSrc.add(bank);
                        } else if (bank.getLetter().contains(keyword)) {
                            String letter = bank.getLetter().substring(0, 1).toUpperCase();
                            if (!TextUtils.equals(currentLetterHeader.getName(), letter)) {
                                currentLetterHeader.setName(letter);
                                filteredSrc.add(new BankLetterListResModel(letter));
                            }
                            filteredSrc.add(bank);
                        } else if (bank.getName().contains(keyword)) {
                            String letter = bank.getLetter().substring(0, 1).toUpperCase();
                            if (!TextUtils.equals(currentLetterHeader.getName(), letter)) {
                                currentLetterHeader.setName(letter);
                                filteredSrc.add(new BankLetterListResModel(letter));
                            }
                            filteredSrc.add(bank);
                        } else if (bank.getQuanpin() != null && bank.getQuanpin().contains(keyword)) {
                            String letter = bank.getLetter().substring(0, 1).toUpperCase();
                            if (!TextUtils.equals(currentLetterHeader.getName(), letter)) {
                                currentLetterHeader.setName(letter);
                                filteredSrc.add(new BankLetterListResModel(letter));
                            }
                            filteredSrc.add(bank);
                        }
                    }
                }
            }
            // No match switches to the empty state with the popup and confirm button; any match
            // shows the list again.
            if (filteredSrc == null || filteredSrc.isEmpty()) {
                showEmptyState();
            } else {
                showResults();
            }
            filteredList.clear();
            filteredList.addAll(filteredSrc);
        } else {
            // An empty keyword, or no loaded items, resets filtering through onKeyword and then
            // refills filteredList with every item of letterList.
            onKeyword("");
            filteredList.addAll(letterList);
        }
    }

    private void readIntentExtras() {
        // resultAction keeps its previous value unless the "ResultAction" extra is non-empty; the
        // other extras are read unconditionally and may be null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ResultAction"))) {
            resultAction = getIntent().getStringExtra("ResultAction");
        }
        fromKey = getIntent().getBooleanExtra("from_key", false);
        typeCode = getIntent().getStringExtra("type_code");
        cityCode = getIntent().getStringExtra("city_code");
        organTitleCode = getIntent().getStringExtra("organtitlecode_key");
    }

    /**
     * 开户行
     */
    private void loadBankList() {
        searchBar.setHintText(getResources().getString(R.string.bankList_search_hint));
        // TextUtils.equals matches only an exact empty string here, so a null typeCode still sends
        // the request.
        if (!TextUtils.equals(typeCode, "")) {
            BankListReqModel model = new BankListReqModel(typeCode);
            // The reply arrives in onResponseSucceed as a BankListContentResModel, or in
            // onResponseFailed, which falls back to bundled data.
            sendRequest(
                    CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.Url_BankOrg_List),
                            model),
                    CallbackParams.create(BankListContentResModel.class, null, null));
        }
    }

    /**
     * 支行
     */
    private void loadBranchList() {
        searchBar.setHintText(getResources().getString(R.string.addressList_search_hint));
        // Branch mode never shows the hot grid.
        hotGrid.setVisibility(View.GONE);
        organTitleCode = TextUtils.isEmpty(organTitleCode) ? "-1" : organTitleCode;
        // Without a city code no request is sent, and the screen stays without a list.
        if (!TextUtils.isEmpty(cityCode)) {
            AddressListReqModel model = new AddressListReqModel();
            model.setOrganTitleCode(organTitleCode);
            model.setCityCode(cityCode);
            sendRequest(
                    CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.Url_BankBranch_List),
                            model),
                    CallbackParams.create(BankBranchListResModel.class, null, null));
        }
    }

    private void listenLayoutChanges() {
        // The listener receives this activity and is called on each global layout pass of the
        // search bar's view tree.
        searchBar.getViewTreeObserver().addOnGlobalLayoutListener(new BankSearchLayoutListener(this));
    }

    private void initViews() {
        // The popup has to exist before showResults or showEmptyState run, since both query it.
        initPopupWindow();
        backButton = (ImageView) findViewById(R.id.search_back_f);
        backButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.titleConfirmBt);
        confirmButton.setOnClickListener(this);
        searchBar = (SearchBar) findViewById(R.id.searchbar);
        searchEdit = searchBar.getEditText();
        searchEdit.addTextChangedListener(new BankSearchTextWatcher(this));
        headLine = findViewById(R.id.head_line);
        hotLayout = (LinearLayout) findViewById(R.id.hot_layout);
        hotGrid = (GridView) findViewById(R.id.hot_content);
        hotGrid.setOnItemClickListener(this);
        bankListView = (ListView) findViewById(R.id.bank_listview);
        bankListView.setOnItemClickListener(this);
        letterLayout = (LinearLayout) findViewById(R.id.bank_layout);
        letterTv = (TextView) findViewById(R.id.bank_tv);
        letterTv.setVisibility(View.GONE);
        mainContent = (RelativeLayout) findViewById(R.id.main_content);
        // Both adapters start empty and are attached to their views only when data arrives in
        // onResponseSucceed.
        listAdapter = new BankLetterAdapter(this);
        hotAdapter = new BankHotAdapter(this);
    }

    private void initPopupWindow() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        // The popup is half the screen width and as tall as its content; on a 1080-pixel-wide
        // screen it is 540 pixels wide.
        popupWindow = new PopupWindow(
                view,
                screenWidth / 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the typed text as org_name with no org_code, for when nothing in the list matched;
     * an empty search field does nothing.
     */
    private void confirmSelection() {
        if (!TextUtils.isEmpty(searchEdit.getText())) {
            Log.d("hu2", searchEdit.getText().toString());
            Intent i = new Intent();
            i.putExtra("type_code", typeCode);
            i.putExtra("org_name", searchEdit.getText().toString());
            setResult(RESULT_OK, i);
            closePage();
        }
    }

    @Override
    protected void finishRightNow() {
        // Leaving through finishRightNow also dismisses the popup and hides the keyboard.
        closePage();
    }

    @Override
    public void onKeyword(String word) {
        // Also called by filterBanks for an empty keyword, just before it refills filteredList
        // with the whole list.
        currentLetterHeader = null;
        filteredList.clear();
        listAdapter.notifyDataSetChanged();
    }

    public void showLetterBar(String[] letters) {
        // Replaces the letter index with one centered TextView per letter, each letterHeight
        // pixels tall; the bar's touch listener is built from the same letters array.
        letterLayout.removeAllViews();
        LinearLayout.LayoutParams letterlayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, letterHeight);
        for (int index = 0; index < letters.length; index++) {
            TextView letterTv = new TextView(this);
            letterTv.setLayoutParams(letterlayoutParams);
            letterTv.setGravity(Gravity.CENTER);
            letterTv.setText(letters[index]);
            letterTv.setPadding(10, 0, 10, 0);
            letterTv.setTextColor(getResources().getColor(R.color.bank_letter_tv));
            letterLayout.addView(letterTv);
            letterLayout.setOnTouchListener(new BankIndexTouchListener(this, letters));
        }
    }

    public String[] extractLetters(List<BankLetterListResModel> bankList) {
        // Collects the names of single-character entries, which are the header rows, into a
        // TreeSet so the result is sorted and has no duplicates; headers named "C", "A", "C" give
        // {"A", "C"}. An empty list gives an empty array, which scheduleLetterBar ignores.
        TreeSet<String> letters = new TreeSet<String>();
        for (BankLetterListResModel bank : bankList) {
            if (bank.getName().length() == 1) {
                letters.add(bank.getName());
            }
        }
        String[] letterArray = new String[letters.size()];
        Iterator<String> iterator = letters.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            letterArray[index] = iterator.next();
            index++;
        }
        return letterArray;
    }

    public void showResults() {
        // The hot area comes back only in bank mode and only if the hot adapter has items; the
        // no-match popup and confirm button are removed.
        if (TextUtils.equals(getIntent().getStringExtra("type_key"), "type_bank")) {
            if (hotAdapter.getCount() != 0) {
                hotLayout.setVisibility(View.VISIBLE);
            }
        }
        if (mainContent.getVisibility() == View.GONE) {
            mainContent.setVisibility(View.VISIBLE);
        }
        if (confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.setVisibility(View.GONE);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        searchBar.setFlagImg(R.drawable.search_iv);
    }

    @Override
    public void onSelectionChanged(String selection) {
        // Each call posts its own BankSearchResultRunnable 300 ms later on a Handler bound to the
        // calling thread's looper; earlier posts are not cancelled, so rapid changes each run.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new BankSearchResultRunnable(this, selection), 300);
    }

    public void showEmptyState() {
        // Hides the hot area and the list and shows the confirm button, so the typed text can be
        // submitted as it is.
        if (TextUtils.equals(getIntent().getStringExtra("type_key"), "type_bank")) {
            if (hotLayout.getVisibility() == View.VISIBLE) {
                hotLayout.setVisibility(View.GONE);
            }
        }
        if (mainContent.getVisibility() == View.VISIBLE) {
            mainContent.setVisibility(View.GONE);
        }
        if (confirmButton.getVisibility() == View.GONE) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (!popupWindow.isShowing()) {
            // The x offset centers the popup relative to headLine's left edge: on a 1080-pixel
            // screen it is 540 - 540 / 2 = 270 pixels, and the popup sits 5 pixels below headLine.
            popupWindow.showAsDropDown(headLine, screenWidth / 2 - popupWindow.getWidth() / 2, 5);
        }
        searchBar.setFlagImg(R.drawable.search_input_iv);
    }

    public void closePage() {
        // The popup is dismissed before finish so it does not outlive the activity's window.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }

    /************
     * Override
     ************/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_f:
                closePage();
                break;
            case R.id.titleConfirmBt:
                confirmSelection();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bank_search);
        readIntentExtras();
        initViews();
        listenLayoutChanges();
        // Only "type_bank" and "type_address" start a load; any other type_key leaves the screen
        // without data.
        if (TextUtils.equals(getIntent().getStringExtra("type_key"),
                "type_bank")) {
            loadBankList();
        } else if (TextUtils.equals(
                getIntent().getStringExtra("type_key"),
                "type_address")) {
            loadBranchList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        // The clicked view is matched by identity against the two lists.
        if (parent == bankListView) {
            selectedItem = (BankLetterListResModel) listAdapter.getItem(position);
        } else if (parent == hotGrid) {
            // Hot grid items are another model type, so their fields are copied into a
            // BankLetterListResModel to share the return path below.
            BankListItemResModel item = (BankListItemResModel) hotAdapter.getItem(position);
            selectedItem = new BankLetterListResModel();
            selectedItem.setName(item.getName());
            selectedItem.setLetter(item.getLetter());
            selectedItem.setCode(item.getCode());
            selectedItem.setQuanpin(item.getQuanpin());
        }
        if (selectedItem != null) {
            // Without from_key, the choice goes back to the caller through setResult with name and
            // code; with it, a broadcast whose action is the ResultAction extra carries name_key,
            // the code under the R.string.data key and from_bank_key set to true.
            if (!fromKey) {
                Intent i = new Intent();
                i.putExtra("type_code", typeCode);
                i.putExtra("org_name", selectedItem.getName());
                i.putExtra("org_code", selectedItem.getCode());
                setResult(RESULT_OK, i);
                closePage();
            } else {
                Intent i = new Intent(resultAction);
                i.putExtra("name_key", selectedItem.getName());
                i.putExtra(getString(R.string.data), selectedItem.getCode());
                i.putExtra("from_bank_key", true);
                sendBroadcast(i);
                closePage();
            }
        }
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult errorResult) {
        super.onResponseFailed(requestModel, errorResult);
        // Bank requests fall back to bundled data; loadLocalData does nothing for branch requests,
        // so a failed branch request leaves the list empty.
        loadLocalData(requestModel);
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel dataModel, boolean isCache) {
        super.onResponseSucceed(requestModel, dataModel, isCache);
        if (dataModel != null) {
            if (dataModel instanceof BankListContentResModel) {
                // A cached response is taken only if no bank data is held yet, while a network
                // response always replaces it, so a later cache hit does not overwrite fresher
                // data.
                if (bankListContent == null || !isCache) {
                    bankListContent = (BankListContentResModel) dataModel;
                    letterList = bankListContent.getLetterList();
                    // An empty letter list is handled like a failure and replaced by the bundled
                    // list.
                    if (letterList == null || letterList.isEmpty()) {
                        loadLocalData(requestModel);
                        return;
                    }
                    List<BankListItemResModel> hotList = bankListContent.getHotList();
                    if (hotList != null && !hotList.isEmpty()) {
                        hotAdapter.setBankList(hotList);
                        hotGrid.setAdapter(hotAdapter);
                        if (hotLayout.getVisibility() == View.GONE) {
                            hotLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (dataModel instanceof BankBranchListResModel) {
                if (branchListContent == null || !isCache) {
                    branchListContent = (BankBranchListResModel) dataModel;
                    letterList = branchListContent.getBankBranchList();
                }
                // Checked even when a cached response was skipped, so the list kept from earlier
                // is reused.
                if (letterList == null || letterList.isEmpty()) {
                    noResult = true;
                    showEmptyState();
                    return;
                }
            }
            // The index bar, list adapter and letterPositions are rebuilt from letterList on every
            // call that gets here, including ones whose cached response was ignored.
            scheduleLetterBar(extractLetters(letterList));
            listAdapter.setBankLetters(letterList);
            bankListView.setAdapter(listAdapter);
            letterPositions = new HashMap<String, Integer>();
            // For each uppercase letter, the loops record the position of a header entry with
            // exactly that name; if a name appears twice the later index wins. Headers "A" at 0
            // and "B" at 4 give {A=0, B=4}.
            for (int i = 0; i < alphabet.length; i++) {
                for (int j = 0; j < letterList.size(); j++) {
                    if (letterList.get(j).getName().equals(alphabet[i])) {
                        letterPositions.put(alphabet[i], j);
                    }
                }
            }
            // The search bar gets this activity as its search and clear listener only here, after
            // a list has been loaded.
            searchBar.setOnSearchListener(this);
            searchBar.setOnClearListener(this);
        }
    }
}
