/*
 * Shows a pull-to-refresh list of financial products in one of two modes, chosen by the
 * RESULT_BANK_KEY intent extra. In the normal mode the list is for one product type, and a
 * right-hand sliding filter panel gets its options from a separate request. In the result mode the
 * list holds filter results, built from a request model passed in the intent. onCreate reads the
 * intent first, then sets up the sliding menu, then findbyid wires the views and sends the first
 * requests. Responses come back through onResponseSucceed and onResponseFailed, which branch on
 * the request model's type, and the Moredata overloads merge each page into the single shared
 * adapter. When a list request gets database status 101, or the parameters request fails on the
 * network, data is loaded from bundled default files instead.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.support.DefaultDataLoader;
import com.solsato.education.bases.ui.activity.CachedSlidingFragmentAty;
import com.solsato.education.bases.ui.dialog.DialogManager;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsListReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsParamsReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductsSearchResultReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListItem;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;
import com.solsato.education.models.financialProducts.ui.adapter.FinProductsAdapter;
import com.solsato.education.models.financialProducts.ui.view.FilterPanelView;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

public class GeneralProductsActivity extends CachedSlidingFragmentAty implements View.OnClickListener,AdapterView.OnItemClickListener {
	private PullToRefreshListView mainList;// 列表容器 
	/**
	 * Page number used by onRefreshData. A network failure for any page other than 1 lowers it by
	 * one; for example, a failed request for page 3 leaves it at 2.
	 */
	int currentPage=1;//请求页数
	private String productTypeCode;// 产品类型
    /**
     * True in the filter-result mode. It decides the title, whether the filter panel exists, which
     * request is sent, and where the type code passed to the details screen comes from.
     */
    boolean isFromSelect;
    private TextView titleTv;
    public static final String EXTRA_REQUEST_TYPE_CODE="extra_request_type_code";
    public static final String RESULT_BANK_KEY="result_bank_key";
    /**
     * Key for a serialized FinProductsSearchResultReqModel. In the result mode
     * requestResultBankListData needs this extra to be present.
     */
    public static final String EXTRA_REQUEST_MODEL="extra_request_model";
    private String listName;
    private TextView emptyNotice;
    private DialogManager dlgManager = new DialogManager();// 加载提示框
    private FinProductsAdapter mlAdapter;
    /**
     * Created only in the normal mode and null in the result mode, so onDestroy checks it before
     * use.
     */
    public FilterPanelView finProductsFilterView;//筛选框
    /**
     * The three saved responses also act as "already shown" markers. Once one is set, later cached
     * responses of that kind are ignored and only network responses replace it.
     */
    private FinProductsParamsRespModel fppRespModel;// 筛选参数
    private FinProductsListRespModel finListRespModel;//非筛选结果
    private FinProductsListRespModel finListResultRespModel;//筛选结果


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initSlidingMenu and findbyid, because both read isFromSelect and
        // listName.
        initIntentData();
        initSlidingMenu();
        setContentView(R.layout.aty_general_finproducts_layout);
        findbyid();
    }
    private void initIntentData() {
        isFromSelect=getIntent().getBooleanExtra(RESULT_BANK_KEY, false);
        listName=getIntent().getStringExtra("home_name_key");
        productTypeCode=getIntent().getStringExtra("home_type_code_key");
    }

    @SuppressWarnings("deprecation")
	private void initSlidingMenu() {
        SlidingMenu menu=getSlidingMenu();
        // In the normal mode, ta is replaced by the SlidingMenu style whose resource id is stored
        // at index 1 of the sidebar attributes. The following lines read shadow, width, fade and
        // touch values from it by index.
        TypedArray ta=obtainStyledAttributes(R.styleable.sidebar);
        if(!isFromSelect){
            ta=obtainStyledAttributes(ta.getResourceId(1, 0),
                    R.styleable.SlidingMenu);
            menu.setShadowDrawable(ta.getResourceId(8, 0));
            menu.setShadowWidth(ta.getDimensionPixelSize(9, 0));
            menu.setBehindWidth(ta.getDimensionPixelSize(4, 0));
            menu.setFadeDegree(ta.getFloat(11, 0.0f));
            menu.setTouchModeAbove(ta.getInt(6, 1));
            // Replaces the touch mode just read from the style with full-screen, so the style
            // value at index 6 never takes effect.
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            menu.setMode(SlidingMenu.RIGHT);
            finProductsFilterView=new FilterPanelView(this,listName);
            setBehindContentView(finProductsFilterView);
        }else{

            // In the result mode the menu gets a blank view as its behind content instead of a
            // filter panel.
            setBehindContentView(new View(this));
        }
        // Recycles whichever TypedArray ta refers to at this point.
        ta.recycle();
        // 关掉侧滑菜单时的处理
        menu.setOnCloseListener(new GeneralProductsMenuCloseListener(this));
    }
    /**
     * 初始化组件
     */
    private void findbyid() {
        // 标题
        titleTv=(TextView) findViewById(R.id.txt_titlebar_name);
        // In the result mode the title is fixed text and the filter button is hidden; otherwise
        // the title is the list name from the intent.
        if(isFromSelect){
            titleTv.setText("筛选结果页");
        }else{

            titleTv.setText(listName);
        }
        findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
        View view=findViewById(R.id.title_righticon_layout);
        view.setOnClickListener(this);
        if(isFromSelect){
            view.setVisibility(View.INVISIBLE);
        }
        emptyNotice = (TextView) findViewById(R.id.emptyNotice);
        //列表
        mainList = (PullToRefreshListView) this.findViewById(R.id.mainlist);
        mainList.setOnItemClickListener(this);
        // (true, false) targets the pull-down header and (false, true) the pull-up footer. Both
        // share the release and refreshing labels set below.
        mainList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pulldown_label));
        mainList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pullup_label));
        mainList.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_label));
        mainList.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.refreshing_label));

        mainList.setOnRefreshListener(new GeneralProductsRefreshListener(this));

        mlAdapter=new FinProductsAdapter(this);
        mainList.setAdapter(mlAdapter);
        //去首页
        TextView toMain=(TextView) findViewById(R.id.gotohome);
        toMain.setOnClickListener(this);
        // Both modes start at page 1, sorted by update date ("1") with no other sort. Only the
        // normal mode also asks for the filter parameters.
        if(!isFromSelect){//非筛选
            requestParamsData();//筛选项数据请求
            //请求列表数据
            requestBankListData(1,"1",null,null,null);
        }else{//筛选列表
            requestResultBankListData(1,"1",null,null,null);
        }
    }


    /**
     * 组织请求模型数据
     * @param pageNum 页数
     * @param updateDateSort 更新时间排序
     * @param expectRateSort 预计收益率排序
     * @param deadlineSort 期限排序
     * @param startingMoneySort 起投金额排序
     */
    private void requestBankListData(int pageNum, String updateDateSort,String expectRateSort,String deadlineSort,String startingMoneySort) {
	    FinProductsListReqModel finProductsListReqModel=new FinProductsListReqModel();
        finProductsListReqModel.setProductTypeCode(productTypeCode);
        finProductsListReqModel.setPageNum(String.valueOf(pageNum));
        finProductsListReqModel.setUpdateDateSort(updateDateSort);
        finProductsListReqModel.setExpectRateSort(expectRateSort);
        finProductsListReqModel.setDeadlineSort(deadlineSort);
        finProductsListReqModel.setStartingMoneySort(startingMoneySort);

        // Only page 1 gets a DBController. For example, pageNum 3 is sent as "3" with no
        // controller, so that page is not stored locally.
        sendRequest(CachedRequest.create(getString(R.string.Url_Server)+ getString(R.string.Url_FinProductsFragment_List),
                        finProductsListReqModel),pageNum==1? CallbackParams.create(FinProductsListRespModel.class,
                new DBController(),null):CallbackParams.create(FinProductsListRespModel.class,
                null,null));//第一页做缓存
    }  
    /**
     * 组织筛选参数模型数据
     */
    private void requestParamsData() {
	    FinProductsParamsReqModel finProductsParamsReqModel=new FinProductsParamsReqModel();
        finProductsParamsReqModel.setProductTypeCode(productTypeCode);

        // The response is routed to the FinProductsParamsReqModel branch of onResponseSucceed,
        // which binds it to the filter panel.
        sendRequest(CachedRequest.create(getString(R.string.Url_Server)+ getString(R.string.Url_FinProductsFragment_Params),
                finProductsParamsReqModel),CallbackParams.create(FinProductsParamsRespModel.class,
                null,null));//没有缓存
    }

    /**
     * 筛选结果集请求
     * @param pageNum 页数
     * @param updateDateSort 更新时间排序
     * @param expectRateSort 预计收益率排序
     * @param deadlineSort 期限排序
     * @param startingMoneySort 起投金额排序
     */
    private void requestResultBankListData(int pageNum, String updateDateSort,String expectRateSort,String deadlineSort,String startingMoneySort) {
        // The type code comes from EXTRA_REQUEST_TYPE_CODE, not from productTypeCode, and the page
        // and sort fields overwrite those in the model taken from the intent.
        FinProductsSearchResultReqModel finProductsSearchResultReqModel=
                (FinProductsSearchResultReqModel) getIntent().getSerializableExtra(EXTRA_REQUEST_MODEL);
        finProductsSearchResultReqModel.setProductTypeCode(getIntent().getStringExtra(EXTRA_REQUEST_TYPE_CODE));
        finProductsSearchResultReqModel.setPageNum(String.valueOf(pageNum));
        finProductsSearchResultReqModel.setUpdateDateSort(updateDateSort);
        finProductsSearchResultReqModel.setExpectRateSort(expectRateSort);
        finProductsSearchResultReqModel.setDeadlineSort(deadlineSort);
        finProductsSearchResultReqModel.setStartingMoneySort(startingMoneySort);

        sendRequest(CachedRequest.create(getString(R.string.Url_Server)+ getString(R.string.Url_FinProducts_SearchResult),
                        finProductsSearchResultReqModel),CallbackParams.create(FinProductsListRespModel.class,
                null,null));//没有缓存
    }

    /*上拉下拉时处理返回的数据*/
    private void Moredata(FinProductsListReqModel finProductsListReqModel, FinProductsListRespModel finProductsListRespModel) {
        // A response whose page number differs from the requested one counts as the end of the
        // data. For example, a request for "4" answered with "3" shows the toast and leaves the
        // list unchanged.
        if (!finProductsListReqModel.getPageNum().equals(finProductsListRespModel.getPageNum())) {
            Toast.makeText(this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            List<FinProductsListItem> items=finProductsListRespModel.getListItems();
            if (items != null && !items.isEmpty()) {
                // Page 1 replaces the list, as on a pull-down refresh; any other page is appended.
                // An empty or null item list changes nothing, but the empty notice is still
                // updated from the adapter count.
                if (Integer.valueOf(finProductsListReqModel.getPageNum())==1) {//刷新时，清除原有数据
                    mlAdapter.clearItems();
                }
                mlAdapter.addItems(items);
                mlAdapter.notifyDataSetChanged();
            }
            if (mlAdapter.getCount() > 0) {
                emptyNotice.setVisibility(View.GONE);
            }else{
                emptyNotice.setVisibility(View.VISIBLE);
            }
        }

    }
    /*上拉下拉时处理返回的筛选结果集数据*/
    private void Moredata(FinProductsSearchResultReqModel finProductsSearchResultReqModel, FinProductsListRespModel finProductsListRespModel) {
        // Same page check and merge as the overload above, but for filter-result requests.
        if (!finProductsSearchResultReqModel.getPageNum().equals(finProductsListRespModel.getPageNum())) {
            Toast.makeText(this, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            List<FinProductsListItem> items=finProductsListRespModel.getListItems();
            if (items != null && !items.isEmpty()) {
                if (Integer.valueOf(finProductsSearchResultReqModel.getPageNum())==1) {//刷新时，清除原有数据
                    mlAdapter.clearItems();
                }
                mlAdapter.addItems(items);
                mlAdapter.notifyDataSetChanged();
            }
            if (mlAdapter.getCount() > 0) {
                emptyNotice.setVisibility(View.GONE);
            }else{
                emptyNotice.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 重新请求当前页数据
     */
    final void onRefreshData(boolean flag){

        // true re-requests the filter results and false the normal list, both for currentPage.
        // Either way, sorting resets to update date "1" with the other sorts cleared.
        if(flag){
            requestResultBankListData(currentPage,"1",null,null,null);
        }else{
            requestBankListData(currentPage,"1",null,null,null);
        }
    }
    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotohome://去首页
                trunToHome();
                break;
            case R.id.fLyt_titlebar_back:
                finish();
                break;
        case R.id.title_righticon_layout:
            toggleRightSlidingMenu();
            break;

            default:
                break;
        }
    }
    /**
     * 跳转到首页
     */
    private void trunToHome() {
        // 跳转到首页
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and closes the activities
        // above it. The broadcast that follows tells receivers to switch to the home module.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
        // 广播跳转到首页的事件
        Intent actionIntent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
        actionIntent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
        sendBroadcast(actionIntent);
    }
    public void toggleRightSlidingMenu(){
        SlidingMenu menu=getSlidingMenu();
        // Opens the right-hand menu if it is closed; otherwise it returns to the content.
        if(!menu.isSecondaryMenuShowing()){
            menu.showSecondaryMenu();
        }else{
            menu.showContent();
        }
    }
    /**
     * 响应列表的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 打开产品详情
        Intent intent = new Intent(this, GeneralProductsDetailsActivity.class);
        // Product ID and type code are sent under the R.string.data and R.string.dataTypeCode
        // keys, which GeneralProductsDetailsActivity.requestDetails reads back.
        FinProductsListItem item = (FinProductsListItem) parent.getAdapter().getItem(position);
        intent.putExtra(getString(R.string.data), item.getProductID());
        intent.putExtra(getString(R.string.dataTypeCode),isFromSelect? getIntent().getStringExtra(EXTRA_REQUEST_TYPE_CODE):productTypeCode);
        this.startActivity(intent);
    }
    /**
     * 请求成功
     * @param requestModel 请求模型
     * @param response 响应模型
     */
    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel response,
            boolean isFromCache) {
        // A cached response is applied only while nothing of that kind is held yet; network
        // responses always apply. For example, a cached page 1 fills the list, then the network
        // page 1 arrives, and Moredata clears the list and shows the fresh items.
        if(requestModel instanceof FinProductsParamsReqModel){
            if((fppRespModel==null)||!isFromCache){
                fppRespModel= (FinProductsParamsRespModel) response;
                // Reached only in the normal mode, since only that mode requests parameters, so
                // the filter panel exists here.
                finProductsFilterView.bindParams(fppRespModel,productTypeCode);
            }

        }else if(requestModel instanceof FinProductsListReqModel){
            FinProductsListReqModel finProductsListReqModel = (FinProductsListReqModel) requestModel;
            if((finListRespModel==null)||!isFromCache){
                finListRespModel = (FinProductsListRespModel) response;
                Moredata(finProductsListReqModel, finListRespModel);
                // Stops the pull indicator only when a response is applied; a skipped cached
                // response leaves it as it is.
                mainList.onRefreshComplete();

            }

        }else if(requestModel instanceof FinProductsSearchResultReqModel) {
            FinProductsSearchResultReqModel finProductsSearchResultReqModel = (FinProductsSearchResultReqModel) requestModel;
            if((finListResultRespModel==null)||!isFromCache){
                finListResultRespModel = (FinProductsListRespModel) response;
                Moredata(finProductsSearchResultReqModel, finListResultRespModel);
                mainList.onRefreshComplete();
            }
        }
    }
    /**
     * 请求失败
     * @param requestModel 请求模型
     * @param result 请求异常结果
     */
    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult result) {
        // Database status 101 on a list request loads default list data from the bundled file,
        // handing it to GeneralProductsListCallback with the original request model.
        if (result instanceof DBAccessResult && result.getStatusCode() == 101) {// 加载本地默认数据
            if(requestModel instanceof FinProductsListReqModel){
                DefaultDataLoader.loadFinProductsList(this,
                        "generalproductslist_defaultdata.txt", new GeneralProductsListCallback(this, requestModel));
            }
        } else if(result instanceof NetAccessResult){
            if(requestModel instanceof FinProductsListReqModel){
                FinProductsListReqModel finProductsListReqModel = (FinProductsListReqModel) requestModel;
                // Rolls currentPage back one for any page but the first, then stops the refresh
                // indicator and shows a network error.
                int pageNum = Integer.valueOf(finProductsListReqModel.getPageNum());
                if (pageNum != 1) {
                    currentPage--;
                }
                mainList.onRefreshComplete();
                Toast.makeText(this, this.getResources().getString(R.string.NetworkError),
                        Toast.LENGTH_SHORT).show();
            }else if (requestModel instanceof FinProductsSearchResultReqModel) {
                FinProductsSearchResultReqModel finProductsSearchResultReqModel = (FinProductsSearchResultReqModel) requestModel;
                int pageNum = Integer.valueOf(finProductsSearchResultReqModel.getPageNum());
                if (pageNum != 1) {
                    currentPage--;
                }
                mainList.onRefreshComplete();
                Toast.makeText(this, this.getResources().getString(R.string.NetworkError),
                        Toast.LENGTH_SHORT).show();
            }else if(requestModel instanceof FinProductsParamsReqModel){
                // A network failure on the parameters request fills the filter panel from a
                // bundled default file through GeneralProductsParamsCallback.
                DefaultDataLoader.loadParamsFromFile(this,
                        "generalproductsparams_defaultdata.txt",  new GeneralProductsParamsCallback(this, requestModel));
            }
        }
    }
    /**
     * 显示加载框
     */
    @Override
    public void onPreExecute(String url, RequestModel requestModel) {
        // Shows the loading dialog before each request.
        dlgManager.showLoading(this,0);
    }

    /**
     * 请求结束
     */
    @Override
    public void onPostExecute(String url, RequestModel requestModel, boolean isSuccessful,boolean isNextExecuted) {
        // The dialog is dismissed here only when the network type is "unknown" or the request
        // failed; a successful request leaves it open here.
        if("unknown".equals(NetworkUtils.getNetworkType(this))){
            dlgManager.dismissLoading();
        }else if(!isSuccessful){
            dlgManager.dismissLoading();
        }
    }
    /**
     * 修改数据库成功
     */
    @Override
    public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> classzz,
            DBController dbController, DBAccessResult result) {
        
    }
    /**
     * 修改数据库失败
     */
    @Override
    public void onLocalModifyCacheFailed(Class<? extends ResponseModel> classzz,
            DBController dbController, DBAccessResult result) {
        
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static submitting flag on FilterPanelView. Because it is static, it would
        // otherwise outlive this activity.
        FilterPanelView.submitting=false;
        if(finProductsFilterView!=null){
            finProductsFilterView.unregisterAll();
        }
    }
    
}
