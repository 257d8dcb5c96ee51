/*
 * Branch finder panel: province and city spinners, a keyword search bar, and a list of bank
 * branches whose rows expand to show contact details. Each lookup sends a BankDbController through
 * CachedNetApplication.sendLocalModify, with its "Mode" option picking the query. The answers come
 * back to onLocalModifyCacheSucceed or onLocalModifyCacheFailed, which switch on that same Mode to
 * fill the matching spinner or the branch list. Branch contact details are fetched over the
 * network by requestDot and arrive in onResponseSucceed. The loading dialog wraps those requests,
 * and onDetachedFromWindow unregisters the view so no callback reaches it after it leaves the
 * window.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.graphics.ScreenMetrics;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.ui.dialog.DialogManager;
import com.solsato.education.models.financialProducts.bankdb.BankDbController;
import com.solsato.education.models.financialProducts.bankdb.FinancialProductsDotDbController;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductDotReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.All;
import com.solsato.education.models.financialProducts.network.respmodel.Bank;
import com.solsato.education.models.financialProducts.network.respmodel.City;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductDotRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.Province;
import com.solsato.education.models.financialProducts.ui.adapter.BankListAdapter;
import com.solsato.education.models.financialProducts.ui.dialog.ContactPhoneDialog;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchLocationSelector extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
        RequestListener, SearchSubmitListener, KeyWordsListener {
    private LinearLayout bottomLayout;
    Spinner provinceSpinner;
    Spinner citySpinner;
    private TextView queryBtn;
    private LinearLayout contentList;
    private LinearLayout allContact;
    private LinearLayout hotContacts;
    Financial_SearchBar searchBar;
    ListView branchList;
    private TextView noSearchBank;
    /**
     * Shown by onPreExecute and dismissed by onPostExecute for network requests made by this view.
     */
    private DialogManager loadingDialog = new DialogManager();
    BankListAdapter branchAdapter;
    ArrayAdapter<String> provinceAdapter;
    ArrayAdapter<String> cityAdapter;
    /**
     * Set through setonQueryClickListener; tapping the query button calls its unregisterAll.
     */
    private Unregistrable queryListener;
    /**
     * Written by setRegion and queryProvinces; no method shown here reads it back.
     */
    String province;
    /**
     * Raw comma-separated city string passed to setRegion, kept alongside its split form in
     * cityFilter.
     */
    String cities;
    /**
     * City names that restrict the spinners; matchCities iterates it, so setRegion or
     * setCityFilter must run before a Mode 4 result arrives.
     */
    private String[] cityFilter;
    private List<String> matchedCities;
    private ContactPhoneDialog keyInput;
    /**
     * Detail last shown for the expanded row; nulled on each row click so the next response is
     * always applied.
     */
    private FinProductDotRespModel bankDetail;
    /**
     * Output of filterBanks; holds a copy of allBanks when there is no keyword.
     */
    List<Bank> filteredBanks = new ArrayList<Bank>();
    /**
     * Replaced wholesale by each Mode 2 result; the adapter starts out backed by this same list
     * object.
     */
    private List<Bank> allBanks = new ArrayList<Bank>();
    private List<String> cityList = new ArrayList<String>();
    private int fractionWidth;
    private int threeQuarterWidth;
    Context context;
    /**
     * Provinces from the last Mode 3 result, with the "北京市" entry forced to the front.
     */
    List<Province> provinces;

    public BranchLocationSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 3/4屏幕宽度
        threeQuarterWidth = ScreenMetrics.getWidth(context) / 4 * 3;
        // 5/18屏幕宽度
        fractionWidth = (int) (ScreenMetrics.getWidth(this.context) / 3.6);
        initViews();
    }

    public BranchLocationSelector(Context context) {
        super(context);
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout to this view, which is why later
        // lookups can call findViewById on this directly.
        View contentView = LayoutInflater.from(context).inflate(R.layout.finproduct_details_bottom, this);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.bottom_layout);
        // 初始化省、市供应器
        provinceSpinner = (Spinner) contentView.findViewById(R.id.province_sp);
        // Both spinner adapters start empty; the cache callbacks fill them once the bank database
        // answers.
        provinceAdapter = new ArrayAdapter<String>(context, R.layout.orderconfirmedaty_spinner_item);
        provinceAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
        cityAdapter = new ArrayAdapter<String>(context, R.layout.orderconfirmedaty_spinner_item);
        cityAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
        provinceSpinner.setOnItemSelectedListener(new ProvinceItemListener(this));
        citySpinner = (Spinner) contentView.findViewById(R.id.city_sp);
        citySpinner.setOnItemSelectedListener(new CityItemListener(this));
        // 设置查询按钮点击事件
        queryBtn = (TextView) findViewById(R.id.queryTv);
        queryBtn.setOnClickListener(this);
        contentList = (LinearLayout) contentView.findViewById(R.id.content_list);
        // 配置联系方式
        allContact = (LinearLayout) contentView.findViewById(R.id.all_contact);
        allContact.setOnClickListener(this);
        // 热门联系方式
        hotContacts = (LinearLayout) contentView.findViewById(R.id.hot_contacts);
        // The hot contacts section starts hidden and nothing shown here makes it visible.
        hotContacts.setVisibility(View.GONE);
        // 搜索框
        searchBar = (Financial_SearchBar) findViewById(R.id.fin_search_bar);
        searchBar.setOnClearListener(this);
        searchBar.setOnSearchListener(this);
        // 配置分行列表
        branchList = (ListView) contentView.findViewById(R.id.branch_list);
        branchList.setOnItemClickListener(this);
        // The adapter starts with the empty allBanks list; Mode 2 results swap its data in through
        // setBanks.
        branchAdapter = new BankListAdapter(context, allBanks);
        branchList.setAdapter(branchAdapter);
        noSearchBank = (TextView) contentView.findViewById(R.id.no_search_bank);
        keyInput = new ContactPhoneDialog(context);
        // The back key on the contact dialog is routed to a listener that holds this view.
        keyInput.setOnKeyListener(new DialogBackKeyListener(this));
    }

    /**
     * Mode 2 query for the branches of one province and city whose bank name matches txtKey. A
     * success arrives as a City whose banks refill the list; a failure shows the no-result text.
     */
    final void queryBanks(String province, String city, String txtKey) {
        BankDbController dbController = new BankDbController();
        dbController.getOptions().putString("DBName", "bankdata.db");
        dbController.getOptions().putString("TableName", "bankinfo");
        dbController.getOptions().putInt("Mode", 2);
        dbController.getOptions().putString("Province", province);
        dbController.getOptions().putString("City", city);
        dbController.getOptions().putString("BankName", txtKey);
        CachedNetApplication.sendLocalModify(this, null, dbController);
    }

    private void matchCities(List<City> cities) {
        // A new list on each call, so results from an earlier province never linger.
        matchedCities = new ArrayList<String>();
        // Output follows the order of the database cities, not the filter. Cities [X, Y] with
        // filter [Y, X] give [X, Y]; a name repeated in the filter is added once per repeat.
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            for (int j = 0; j < cityFilter.length; j++) {
                if (TextUtils.equals(city.getName(), cityFilter[j])) {
                    matchedCities.add(cityFilter[j]);
                }
            }
        }
    }

    /**
     * Returns the search area to its idle state: hides the no-result text and, only if the box
     * holds text, clears it (which also hides the soft keyboard).
     */
    final void resetSearch() {
        if (this.noSearchBank.getVisibility() == View.VISIBLE) {
            this.noSearchBank.setVisibility(View.GONE);
        }
        if (searchBar != null && !TextUtils.isEmpty(searchBar.getEditText().getText().toString())) {
            searchBar.clearInput();
        }
    }

    private void showNoResult() {
        // Acts only while the message is hidden, so repeated failures do no extra work. The list
        // stays hidden until the next Mode 2 success makes it visible again.
        if (noSearchBank.getVisibility() == View.GONE) {
            noSearchBank.setVisibility(View.VISIBLE);
            branchList.setVisibility(View.GONE);
        }
    }

    /**
     * Brings MainActivity to the front, then broadcasts a module change carrying
     * MODULEIDX_CONVERSATION. A further broadcaster is scheduled to run half a second later.
     */
    private void switchToMainModule() {
        Intent intentModule = new Intent(context, MainActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it closed and receives the intent, rather than a new instance being created.
        intentModule.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intentModule);
        Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
        intent.putExtra(context.getString(R.string.data), MainActivity.MODULEIDX_CONVERSATION);
        context.sendBroadcast(intent);
        postDelayedSwitch();
    }

    private void postDelayedSwitch() {
        // The Handler is bound to the calling thread's looper (the UI thread when reached from a
        // click) and runs the broadcaster after 500 ms.
        new Handler().postDelayed(new ContactsChangeBroadcaster(this), 500);
    }

    /**
     * Mode 1 query for every city of the given province; the success case fills the city spinner
     * with all of those names, unfiltered.
     */
    final void queryCities(String province) {
        BankDbController dbController = new BankDbController();
        dbController.getOptions().putString("DBName", "bankdata.db");
        dbController.getOptions().putString("TableName", "bankinfo");
        dbController.getOptions().putInt("Mode", 1);
        dbController.getOptions().putString("Province", province);
        CachedNetApplication.sendLocalModify(this, null, dbController);
    }

    final void filterBanks(String keyWords) {
        // No keyword, or nothing loaded: onSearchRequested empties filteredBanks and resets the
        // selection, and the add then leaves it as an exact copy of allBanks.
        if (allBanks.isEmpty() || TextUtils.isEmpty(keyWords)) {
            onSearchRequested("");
            filteredBanks.addAll(allBanks);
        } else {
            List<Bank> filtered = new ArrayList<Bank>();
            for (Bank bank : allBanks) {
                if (bank != null) {
                    // 1.搜索简拼
                    if (bank.getShortPinyin().startsWith(keyWords) || bank.getShortPinyin().contains(keyWords)) {
                        filtered.add(bank);
                        continue;
                    }
                    // 2.搜索银行名称（中文）
                    if (bank.getName().contains(keyWords)) {
                        filtered.add(bank);
                        continue;
                    }
                    // 3.搜索全拼
                    if (bank.getAllPinyin() != null && bank.getAllPinyin().contains(keyWords)) {
                        filtered.add(bank);
                    }
                }
            }
            // Cleared only after the new list is built, so filteredBanks holds just the current
            // keyword's matches.
            filteredBanks.clear();
            filteredBanks.addAll(filtered);
        }
    }

    /**
     * Network request for one branch's contact details, sent to the server URL joined with the
     * dots path. The response is parsed as FinProductDotRespModel and stored through
     * FinancialProductsDotDbController, so it may come back from cache as well as from the
     * network.
     */
    private void requestDot(String dotId) {
        FinProductDotReqModel reqModel = new FinProductDotReqModel();
        reqModel.setId(dotId);
        CachedNetApplication.sendRequest(this,
                CachedRequest.create(
                        context.getString(R.string.Url_Server) + context.getString(R.string.Url_FinProductsProduct_Dots),
                        reqModel), CallbackParams.create(FinProductDotRespModel.class, new FinancialProductsDotDbController(), null));
    }

    /**
     * A Province carrying only the name "北京市", with no cities or other fields set.
     */
    private Province getDefaultBeijing() {
        Province beijing = new Province();
        beijing.setName("北京市");
        return beijing;
    }

    /**
     * Mode 4 query for a province's cities; the success case passes them through matchCities so
     * only names in cityFilter reach the city spinner.
     */
    public void queryFilteredCities(String province) {
        BankDbController dbController = new BankDbController();
        dbController.getOptions().putString("DBName", "bankdata.db");
        dbController.getOptions().putString("TableName", "bankinfo");
        dbController.getOptions().putInt("Mode", 4);
        dbController.getOptions().putString("Province", province);
        CachedNetApplication.sendLocalModify(this, null, dbController);
    }

    public void setRegion(String cityRegion, String provinceRegion) {
        this.cities = cityRegion;
        this.province = provinceRegion;
        // Splitting on commas turns "A,B" into ["A", "B"], and setCityFilter then starts the Mode
        // 3 province query.
        setCityFilter(cityRegion.split(","));
    }

    /**
     * Stores the filter for later Mode 4 results and sends it as "ArrayCity" in a Mode 3 query. A
     * success lists the matching provinces with "北京市" first; a failure leaves "北京市" as the only
     * province.
     */
    public void setCityFilter(String[] cityFilter) {
        this.cityFilter = cityFilter;
        BankDbController dbController = new BankDbController();
        dbController.getOptions().putString("DBName", "bankdata.db");
        dbController.getOptions().putString("TableName", "bankinfo");
        dbController.getOptions().putInt("Mode", 3);
        dbController.getOptions().putStringArray("ArrayCity", cityFilter);
        CachedNetApplication.sendLocalModify(this, null, dbController);
    }

    /**
     * Mode 0 loads every province; the argument is only stored in province and is not sent with
     * the query.
     */
    public void queryProvinces(String province) {
        this.province = province;
        BankDbController dbController = new BankDbController();
        dbController.getOptions().putString("DBName", "bankdata.db");
        dbController.getOptions().putString("TableName", "bankinfo");
        dbController.getOptions().putInt("Mode", 0);
        CachedNetApplication.sendLocalModify(this, null, dbController);
    }

    @Override
    public void onSearchRequested(String keyWords) {
        this.filteredBanks.clear();
        // 清空临时选中
        branchAdapter.setSelectedPosition(-1);
        branchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onKeyWordsChanged(String keyWord) {
        // Each change posts its own runnable 300 ms later. Earlier posts are not removed, so every
        // keystroke ends up running a search.
        new Handler().postDelayed(new KeywordSearchRunnable(this, keyWord), 300);
    }

    public View getBottomLayout() {
        return bottomLayout;
    }

    public TextView getQueryBtn() {
        return queryBtn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queryTv:
                // Unregistering is skipped when no listener has been set, and the soft keyboard is
                // hidden in either case.
                if (queryListener != null) {
                    queryListener.unregisterAll();
                }
                PersonalCenterUtils.hideSoftKeyboard(context, queryBtn);
                break;
            case R.id.all_contact:
                switchToMainModule();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes this view from CachedNetApplication's pending callbacks before detaching, so
        // late results do not touch views that are gone.
        CachedNetApplication.unregisterAll(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The contact section's visibility in the tapped row serves as the expanded flag. A
        // collapsed row clears the old contacts, requests the dot, and becomes the selected row.
        // An expanded row is collapsed by selecting -1.
        BankListAdapter nestAdapter = (BankListAdapter) parent.getAdapter();
        bankDetail = null;
        if (((RelativeLayout) view.findViewById(R.id.contact_layout)).getVisibility() == GONE) {
            branchAdapter.clearContacts();
            // Concatenating with "" turns the numeric bank id into the string id the request model
            // expects.
            requestDot(((Bank) parent.getAdapter().getItem(position)).getBankId() + "");
            nestAdapter.setSelectedPosition(position);
        } else {
            nestAdapter.setSelectedPosition(-1);
        }
        nestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocalModifyCacheFailed(Class<? extends ResponseModel> cls, DBController dbController,
                                         DBAccessResult result) {
        if (dbController instanceof BankDbController) {
            // A controller without a Mode reads as -1 and falls through to the default branch.
            int mode = dbController.getOptions().getInt("Mode", -1);
            switch (mode) {
                case 2:
                    showNoResult();
                    break;
                case 3:
                    provinceAdapter.clear();
                    provinceAdapter.add("北京市");
                    provinceSpinner.setAdapter(provinceAdapter);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> cls, DBController dbController,
                                          DBAccessResult result) {
        if (dbController instanceof BankDbController) {
            // Locks the whole Mode switch so updates to the shared lists and adapters happen one
            // at a time.
            synchronized (this) {
                int mode = dbController.getOptions().getInt("Mode", -1);
                switch (mode) {
                    case 2:
                        // The adapter gets the new list and loses its selection, so no row stays
                        // expanded across searches.
                        allBanks = ((City) result.getContent()).getBanks();
                        if (branchAdapter != null) {
                            branchAdapter.setBanks(allBanks);
                            branchAdapter.setSelectedPosition(-1);
                            branchAdapter.notifyDataSetChanged();
                        }
                        if (branchList.getVisibility() == View.GONE) {
                            branchList.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // Cities of the chosen province replace the city spinner's items; the
                        // adapter is set again to refresh the spinner.
                        List<City> cities = ((Province) result.getContent()).getCities();
                        cityAdapter.clear();
                        for (City city : cities) {
                            cityAdapter.add(city.getName());
                        }
                        citySpinner.setAdapter(cityAdapter);
                        break;
                    case 0:
                        All all = (All) result.getContent();
                        List<Province> provinces = all.getProvinces();
                        // Unlike the other cases, Mode 0 builds a fresh adapter and replaces the
                        // field, so later Mode 3 results or failures clear this new instance.
                        provinceAdapter = new ArrayAdapter<String>(context, R.layout.orderconfirmedaty_spinner_item);
                        provinceAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
                        for (Province prov : provinces) {
                            provinceAdapter.add(prov.getName());
                        }
                        provinceSpinner.setAdapter(provinceAdapter);
                        break;
                    case 3:
                        All filtered = (All) result.getContent();
                        this.provinces = filtered.getProvinces();
                        provinceAdapter.clear();
                        // Inserts the default entry unless the first province is already "北京市", so
                        // it is listed exactly once and always first.
                        if (!TextUtils.equals(this.provinces.get(0).getName(), "北京市")) {
                            this.provinces.add(0, getDefaultBeijing());
                        }
                        for (Province prov : this.provinces) {
                            provinceAdapter.add(prov.getName());
                        }
                        provinceSpinner.setAdapter(provinceAdapter);
                        break;
                    case 4:
                        Province prov = (Province) result.getContent();
                        List<City> filteredCities = prov.getCities();
                        // matchCities rebuilds matchedCities before the loop reads it, so the
                        // spinner shows only the filtered names.
                        matchCities(filteredCities);
                        cityAdapter.clear();
                        for (String cityName : matchedCities) {
                            cityAdapter.add(cityName);
                        }
                        citySpinner.setAdapter(cityAdapter);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onPostExecute(String reqId, RequestModel reqModel, boolean cacheMiss, boolean isFromCache) {
        // With no usable network the dialog closes at once. Otherwise it closes here only on a
        // cache hit; after a miss it stays up.
        if ("unknown".equals(NetworkUtils.getNetworkType(context))) {
            loadingDialog.dismissLoading();
        } else {
            if (!cacheMiss) {
                loadingDialog.dismissLoading();
            }
        }
    }

    @Override
    public void onPreExecute(String reqId, RequestModel reqModel) {
        loadingDialog.showLoading(context, DialogManager.LOADING_TIP);
    }

    @Override
    public void onResponseFailed(RequestModel reqModel, AccessResult reason) {
        // Only network failures of detail requests show a toast; database failures and other
        // requests fail silently here.
        if (reason instanceof NetAccessResult) {
            if (reqModel instanceof FinProductDotReqModel) {
                Resources res = context.getResources();
                Toast toast = Toast.makeText(context, res.getString(R.string.NetworkError), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void onResponseSucceed(RequestModel reqModel, ResponseModel respModel, boolean isFromCache) {
        if (reqModel instanceof FinProductDotReqModel) {
            // The first reply after a row click is always shown. After that a cached reply is
            // ignored, but a fresh network reply replaces it, so cached data appears first and
            // live data wins.
            if (bankDetail == null || !isFromCache) {
                this.bankDetail = (FinProductDotRespModel) respModel;
                branchAdapter.setContactInfo(bankDetail.getTelephone(), bankDetail.getForCompanyPhone(),
                        bankDetail.getAddress(), bankDetail.getClientManager(), bankDetail.getClientManagerTel());
                branchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the listener that the query button unregisters when tapped.
     */
    public void setonQueryClickListener(Unregistrable queryListener) {
        this.queryListener = queryListener;
    }

}
