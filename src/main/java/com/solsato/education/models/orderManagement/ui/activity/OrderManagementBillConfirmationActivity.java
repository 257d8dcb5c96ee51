/*
 * Screen that reports a confirmation result for one order. onCreate wires the views and builds one
 * RequestBillConfirmation from the user id and the order id passed in the intent, then asks the
 * server for prefill data. The click handlers all change that same request, and both submit
 * buttons post it to the same URL. The main submit button checks the rate and comment first, while
 * the reason submit button needs a reason when lineIsSuccess is "0". onResponseSucceed tells the
 * two responses apart by request model type; onResponseFailed makes both submit buttons clickable
 * again.
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestBillBeforeDataModel;
import com.solsato.education.models.orderManagement.network.reqmodel.RequestBillConfirmation;
import com.solsato.education.models.orderManagement.network.respmodel.BillBeforeDataModel;
import com.solsato.education.models.conversation.network.respmodel.MsgModel;
import com.solsato.education.models.orderManagement.ui.dialog.NoConfirmationDialog;
import com.solsato.education.models.orderManagement.ui.dialog.WhyConfirmationDialog;
import com.solsato.education.models.orderManagement.ui.dialog.YesConfirmationDialog;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

/**
 * 确认单
 */
public class OrderManagementBillConfirmationActivity extends BaseNetActivity implements OnClickListener {

	private RelativeLayout titleLayout;
	private ImageButton backButton;
	private TextView titleText;

    /**
     * These three fields are filled from the prefill response and copied into confirmRequest only
     * when the main submit button is pressed; deadline and money are sent unchecked.
     */
    private EditText deadlineEdit;
    private EditText moneyEdit;
    private EditText rateEdit;
    /**
     * Underlined link that opens an explanation dialog; it has no effect on the request.
     */
    private TextView whyText;
    /**
     * yesLayout and withNoLayout are toggled by the Yes and No buttons, each shown while the other
     * is made INVISIBLE.
     */
    private RelativeLayout yesLayout;
    private RelativeLayout withNoLayout;
    /**
     * The selected button fixes the deadline unit on the request, either as "月" or as "日".
     */
    private ImageButton monthButton;
    private ImageButton dayButton;
    /**
     * Optional comment that becomes the request's appraise; if it is not empty it must pass the
     * 140-character check.
     */
    private EditText commentEdit;
    /**
     * Free-text reason that every click hides; only the fifth option, or a reason submit with an
     * empty reason, shows it again.
     */
    private EditText reasonEdit;
    /**
     * Both buttons post confirmRequest. Each is made unclickable when it sends and is made
     * clickable again by a matching success result or by any failed request.
     */
    private Button submitButton;
    private Button reasonSubmitButton;

    /**
     * Order id read from the intent extra whose key is the R.string.data string; it is sent with
     * both requests.
     */
    private String orderId;
    /**
     * Five reason options; picking one highlights its image and clears the other four, and only
     * the first four have labels whose text becomes the reason.
     */
    private LinearLayout checkOneLayout;
    private LinearLayout checkTwoLayout;
    private LinearLayout checkThreeLayout;
    private LinearLayout checkFourLayout;
    private LinearLayout checkFiveLayout;
    private ImageButton checkOneImage;
    private ImageButton checkTwoImage;
    private ImageButton checkThreeImage;
    private ImageButton checkFourImage;
    private ImageButton checkFiveImage;

    /**
     * Label texts that are copied into noBuyReason when their option is picked; the 700101
     * identity replaces the first three.
     */
    private TextView checkOneText;
    private TextView checkTwoText;
    private TextView checkThreeText;
    private TextView checkFourText;

    private Button yesButton;
    private Button noButton;

    /**
     * Assigned only when a confirmation response arrives; onBackPressed checks them to decide
     * whether to close the screen.
     */
    NoConfirmationDialog failDialog;
    YesConfirmationDialog successDialog;
    /**
     * Single request object created in initViews, changed by the clicks and the prefill response,
     * and sent by both submit buttons.
     */
    RequestBillConfirmation confirmRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_management_bill_confirmation_layout);

        // initViews must run first, because initTitle uses the view fields and
        // requestBillBeforeData uses orderId.
        initViews();
        initTitle(savedInstanceState);
        // Its response arrives later in onResponseSucceed and fills the inputs and the deadline
        // unit.
        requestBillBeforeData();
        logTestMessage();
    }

    private void initTitle(Bundle savedInstanceState) {
    	titleText.setText(R.string.orderManagementBillConfirmationTitle);
    	backButton.setImageResource(R.drawable.back);
    	titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
    }

    private void logTestMessage() {
        CrashLogger.log("a", "ss");
    }

    private void initViews() {
    	// The order id is read before the request is built so it can be set as orderFindResultId;
    	// it is null if the extra is missing.
    	orderId = getIntent().getStringExtra(getResources().getString(R.string.data));
        confirmRequest = new RequestBillConfirmation();
        // The numeric user id is turned into a string by appending "".
        confirmRequest.setUserInfoId(MainApplication.getUserInfo()
                .getUserInfoId() + "");
        confirmRequest.setOrderFindResultId(orderId);
        // These defaults stay until the user changes them: lineIsSuccess "1", the success path,
        // and star level "5".
        confirmRequest.setLineIsSuccess("1");
        confirmRequest.setStarLevel("5");

        titleLayout = (RelativeLayout) findViewById(R.id.orderManagementBillConfirMationTitleLayout);
        backButton = (ImageButton) findViewById(R.id.titleLayoutMenuBtn);
        titleText = (TextView) findViewById(R.id.titleLayoutTitleTxt);
        
        deadlineEdit = (EditText) findViewById(R.id.orderManagementBillConfirMationTouZiQiXianEditTxt);
    	moneyEdit = (EditText) findViewById(R.id.orderManagementBillConfirMationTouZiJinErEditTxt);
    	rateEdit = (EditText) findViewById(R.id.orderManagementBillConfirMationTouZiShouYiEditTxt);
    	withNoLayout = (RelativeLayout) findViewById(R.id.orderManagementBillConfirmationWhithNo);
    	whyText = (TextView) findViewById(R.id.orderManagementBillConfirMationWhyTxt);
    	monthButton = (ImageButton) findViewById(R.id.orderManagementBillConfirMationTouZiQiXianMonthBtn);
    	dayButton = (ImageButton) findViewById(R.id.orderManagementBillConfirMationTouZiQiXianDayBtn);
    	((RatingBar) findViewById(R.id.startLevel)).setOnRatingBarChangeListener(new BillConfirmationRatingListener(OrderManagementBillConfirmationActivity.this));
    	commentEdit = (EditText) findViewById(R.id.orderManagementBillConfirmationCommentEditTxt);
    	reasonEdit = (EditText) findViewById(R.id.orderManagementBillConfirmationCWithEditTxt);
    	submitButton = (Button) findViewById(R.id.orderManagementBillConfirmationBtn);
    	
    	whyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    	
    	yesButton = (Button) findViewById(R.id.orderManagementBillConfirMationYesBtn);
    	noButton = (Button) findViewById(R.id.orderManagementBillConfirMationNoBtn);
    	
    	yesLayout = (RelativeLayout) findViewById(R.id.orderManagementBillConfirMationYesLayout);
    	
    	checkOneLayout = (LinearLayout) findViewById(R.id.orderManagementBillConfirmationWithCheckOne);
    	checkTwoLayout = (LinearLayout) findViewById(R.id.orderManagementBillConfirmationWithCheckTwo);
    	checkThreeLayout = (LinearLayout) findViewById(R.id.orderManagementBillConfirmationWithCheckThree);
    	checkFourLayout = (LinearLayout) findViewById(R.id.orderManagementBillConfirmationWithCheckFour);
    	checkFiveLayout = (LinearLayout) findViewById(R.id.orderManagementBillConfirmationWithCheckFive);
    	
    	checkOneImage = (ImageButton) findViewById(R.id.orderManagementBillConfirmationWithCheckOneImage);
    	checkTwoImage = (ImageButton) findViewById(R.id.orderManagementBillConfirmationWithCheckTwoImage);
    	checkThreeImage = (ImageButton) findViewById(R.id.orderManagementBillConfirmationWithCheckThreeImage);
    	checkFourImage = (ImageButton) findViewById(R.id.orderManagementBillConfirmationWithCheckFourImage);
    	checkFiveImage = (ImageButton) findViewById(R.id.orderManagementBillConfirmationWithCheckFiveImage);
    	
    	checkOneText = (TextView) findViewById(R.id.orderManagementBillConfirmationWithCheckOneTxt);
    	checkTwoText = (TextView) findViewById(R.id.orderManagementBillConfirmationWithCheckTwoTxt);
    	checkThreeText = (TextView) findViewById(R.id.orderManagementBillConfirmationWithCheckThreeTxt);
    	checkFourText = (TextView) findViewById(R.id.orderManagementBillConfirmationWithCheckFourTxt);
    	reasonSubmitButton = (Button) findViewById(R.id.orderManagementBillConfirmationCWithBtn);

        // For identity 700101 the first three reason labels are replaced and the fourth option is
        // hidden, which leaves four visible options; any other identity keeps the layout labels.
        switch (MainApplication.getUserInfo()
                .getUserIdentityId()) {
            case 700101:
            	checkOneText.setText(R.string.orderManagementBillConfirmationFWithCheckOneTxt);
            	checkTwoText.setText(R.string.orderManagementBillConfirmationFWithCheckTwoTxt);
            	checkThreeText.setText(R.string.orderManagementBillConfirmationFWithCheckThreeTxt);
            	checkFourLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Every clickable control routes to this activity's onClick, which dispatches by view id.
        whyText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        dayButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        checkOneLayout.setOnClickListener(this);
        checkTwoLayout.setOnClickListener(this);
        checkThreeLayout.setOnClickListener(this);
        checkFourLayout.setOnClickListener(this);
        checkFiveLayout.setOnClickListener(this);
        reasonSubmitButton.setOnClickListener(this);
    }

    /**
     * Asks the server for the prefill values of this order, using the user id and orderId that
     * initViews set up.
     */
    private void requestBillBeforeData() {
        RequestBillBeforeDataModel model = new RequestBillBeforeDataModel();
        model.setUserInfoId(MainApplication.getUserInfo()
                .getUserInfoId() + "");
        model.setOrderFindResultId(orderId);
        // The URL is the Url_Server string followed by the confirmOrderData path string.
        CachedRequest cr = CachedRequest.create(getResources().getString(R.string.Url_Server)
                + getResources().getString(R.string.Url_orderManagement_confirmOrderData),
                model);
        // The response is parsed as BillBeforeDataModel and handled in the
        // RequestBillBeforeDataModel branch of onResponseSucceed.
        sendRequest(cr, CallbackParams.create(BillBeforeDataModel.class, null, null));
    }

    @Override
    protected void finishRightNow() {
        finish();
    }

    /**
     * While either result dialog is showing, back closes the whole screen and skips the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        if ((successDialog != null && successDialog.isShowing())
                || (failDialog != null && failDialog.isShowing())) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Runs before dispatch, so any click other than the fifth option or an empty reason submit
        // hides the free-text reason.
        reasonEdit.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.titleLayoutMenuBtn:
                finish();
                break;
            // Marks Yes as pressed and No as default, shows the Yes layout and sets lineIsSuccess
            // to "1"; INVISIBLE keeps the hidden layout's space.
            case R.id.orderManagementBillConfirMationYesBtn:
                yesButton.setBackgroundResource(R.drawable.order_management_bill_confir_yes_no_pre);
                yesButton.setTextColor(getResources().getColor(android.R.color.white));
                noButton.setBackgroundResource(R.drawable.order_management_bill_confir_yes_no_def);
                noButton.setTextColor(Color.parseColor("#479AA8"));

                yesLayout.setVisibility(View.VISIBLE);
                withNoLayout.setVisibility(View.INVISIBLE);

                confirmRequest.setLineIsSuccess("1");
                break;

            // Mirror of the Yes case: marks No as pressed, shows the reason layout and sets
            // lineIsSuccess to "0", which the reason submit checks.
            case R.id.orderManagementBillConfirMationNoBtn:
                noButton.setBackgroundResource(R.drawable.order_management_bill_confir_yes_no_pre);
                noButton.setTextColor(getResources().getColor(android.R.color.white));
                yesButton.setBackgroundResource(R.drawable.order_management_bill_confir_yes_no_def);
                yesButton.setTextColor(Color.parseColor("#479AA8"));

                withNoLayout.setVisibility(View.VISIBLE);
                yesLayout.setVisibility(View.INVISIBLE);

                confirmRequest.setLineIsSuccess("0");
                break;

            // Builds a new dialog on every click, with a fixed title and message from string
            // resources, and gives its close button a listener that holds this dialog.
            case R.id.orderManagementBillConfirMationWhyTxt:
                WhyConfirmationDialog whyDialog = new WhyConfirmationDialog(OrderManagementBillConfirmationActivity.this);

                whyDialog.getContentView()
                        .setText(getString(R.string.orderManagementBillConfirMationWhyTxt));
                whyDialog.getMessageView()
                        .setText(getString(R.string.orderManagementBillConfirmationWhyContent));
                whyDialog.getCloseButton().setOnClickListener(
                        new BillConfirmationDismissListener2(this, whyDialog));

                whyDialog.show();
                break;
            // Only the visual selection and the request's deadline unit change; the deadline
            // number stays in deadlineEdit until submit.
            case R.id.orderManagementBillConfirMationTouZiQiXianMonthBtn:
            	monthButton.setBackgroundResource(R.drawable.check_pre);
            	dayButton.setBackgroundResource(R.drawable.check_def);
            	confirmRequest.setActualDeadlineUnit("月");
                break;
            case R.id.orderManagementBillConfirMationTouZiQiXianDayBtn:
            	monthButton.setBackgroundResource(R.drawable.check_def);
            	dayButton.setBackgroundResource(R.drawable.check_pre);
            	confirmRequest.setActualDeadlineUnit("日");
                break;
            // Checks the inputs in order and stops at the first failure with a toast, so nothing
            // is sent and the button stays clickable.
            case R.id.orderManagementBillConfirmationBtn:
            	String rate = rateEdit.getText().toString();
            	// The rate format rule comes from HomeFragment.isLegalRateFormat, the same check
            	// the rate field gets there.
            	if (!HomeFragment.isLegalRateFormat(rate)) {
                    Toast.makeText(OrderManagementBillConfirmationActivity.this,
                            getString(R.string.OrderConfirmedAty_Error_Rate_Format).substring(2),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            	String comment = commentEdit.getText().toString();
            	// An empty comment is allowed; a non-empty one must pass
            	// PersonalCenterUtils.isWithin140Chars.
            	if (!TextUtils.isEmpty(comment) && !PersonalCenterUtils.isWithin140Chars(comment)) {
                    Toast.makeText(OrderManagementBillConfirmationActivity.this,
                            "评论输入有误，" + getString(R.string.PersonCenter_MoreInfo_Limit), Toast.LENGTH_SHORT).show();
                    break;
                }
            	
            	// The inputs are copied into the request only after both checks pass, so a
            	// rejected submit leaves confirmRequest unchanged.
            	confirmRequest.setAppraise(comment);
            	confirmRequest.setActualDeadline(deadlineEdit.getText().toString());
            	confirmRequest.setActualMoney(moneyEdit.getText().toString());
            	confirmRequest.setActualtRate(rate);
            	
		        // The URL is Url_Server plus the confirmOrder path, and the response is parsed as
		        // MsgModel.
		        sendRequest(CachedRequest.create(getString(R.string.Url_Server)
		        						 		    + getString(R.string.Url_orderManagement_confirmOrder),
		        						 		        confirmRequest),
		        										    CallbackParams.create(MsgModel.class, null, null));
		        // Disabled while the request is in flight. It is enabled again by a success response
		        // (lineIsSuccess 1) or a failed request.
		        submitButton.setClickable(false);
                break;
            // Cases one to four each highlight their own image, reset the other four and store
            // that option's label text as noBuyReason.
            case R.id.orderManagementBillConfirmationWithCheckOne:
            	checkOneImage.setBackgroundResource(R.drawable.check_pre);
            	checkTwoImage.setBackgroundResource(R.drawable.check_def);
            	checkThreeImage.setBackgroundResource(R.drawable.check_def);
            	checkFourImage.setBackgroundResource(R.drawable.check_def);
            	checkFiveImage.setBackgroundResource(R.drawable.check_def);
            	
            	confirmRequest.setNoBuyReason(checkOneText.getText().toString());
                break;
            case R.id.orderManagementBillConfirmationWithCheckTwo:
            	checkOneImage.setBackgroundResource(R.drawable.check_def);
            	checkTwoImage.setBackgroundResource(R.drawable.check_pre);
            	checkThreeImage.setBackgroundResource(R.drawable.check_def);
            	checkFourImage.setBackgroundResource(R.drawable.check_def);
            	checkFiveImage.setBackgroundResource(R.drawable.check_def);
            	
            	confirmRequest.setNoBuyReason(checkTwoText.getText().toString());
                break;
            case R.id.orderManagementBillConfirmationWithCheckThree:
            	checkOneImage.setBackgroundResource(R.drawable.check_def);
            	checkTwoImage.setBackgroundResource(R.drawable.check_def);
            	checkThreeImage.setBackgroundResource(R.drawable.check_pre);
            	checkFourImage.setBackgroundResource(R.drawable.check_def);
            	checkFiveImage.setBackgroundResource(R.drawable.check_def);
            	
            	confirmRequest.setNoBuyReason(checkThreeText.getText().toString());
                break;
            case R.id.orderManagementBillConfirmationWithCheckFour:
            	checkOneImage.setBackgroundResource(R.drawable.check_def);
            	checkTwoImage.setBackgroundResource(R.drawable.check_def);
            	checkThreeImage.setBackgroundResource(R.drawable.check_def);
            	checkFourImage.setBackgroundResource(R.drawable.check_pre);
            	checkFiveImage.setBackgroundResource(R.drawable.check_def);
            	
            	confirmRequest.setNoBuyReason(checkFourText.getText().toString());
                break;
            // The fifth option clears noBuyReason to "" and shows the free-text field, so the
            // reason submit will take the typed text.
            case R.id.orderManagementBillConfirmationWithCheckFive:
            	checkOneImage.setBackgroundResource(R.drawable.check_def);
            	checkTwoImage.setBackgroundResource(R.drawable.check_def);
            	checkThreeImage.setBackgroundResource(R.drawable.check_def);
            	checkFourImage.setBackgroundResource(R.drawable.check_def);
            	checkFiveImage.setBackgroundResource(R.drawable.check_pre);

            	confirmRequest.setNoBuyReason("");
            	reasonEdit.setVisibility(View.VISIBLE);
                break;

            // Reason submit: a reason picked from the options has priority, and the typed text is
            // used only when noBuyReason is null or blank.
            case R.id.orderManagementBillConfirmationCWithBtn:

            	// For example, picking option two stores its label, so typed text is ignored;
            	// picking option five stores "", so typing "  abc " sends "abc".
            	if (confirmRequest.getNoBuyReason() == null || confirmRequest.getNoBuyReason().trim().equals("")) {
                    confirmRequest.setNoBuyReason(reasonEdit.getText().toString().trim());
                }
            	
            	// lineIsSuccess is only ever "0" or "1" in this class. Case "1" has no check here
            	// and sends at once.
            	switch (Integer.parseInt(confirmRequest.getLineIsSuccess())) {
            	case 0:
            		// With lineIsSuccess "0" an empty reason shows the field and a toast, and it
            		// returns before the button is disabled, so the user can retry.
            		if ("".equals(confirmRequest.getNoBuyReason())) {
            			reasonEdit.setVisibility(View.VISIBLE);
            			Toast.makeText(OrderManagementBillConfirmationActivity.this, "请输入原因内容。", Toast.LENGTH_SHORT).show();
                        return;
            		}
            		break;
            	}

            	// Disabled until a response arrives. The unsuccessful-result branch or a failed
            	// request enables it again.
            	reasonSubmitButton.setClickable(false);
            	
            	// The URL is the same confirmOrder URL that the main submit button uses, built
            	// from the same confirmRequest.
            	CachedRequest cr = CachedRequest.create(getResources().getString(R.string.Url_Server)
						 		    + getResources().getString(R.string.Url_orderManagement_confirmOrder),
						 		        confirmRequest);
		        
				sendRequest(cr, CallbackParams.create(MsgModel.class, null, null));
		        
                break;
        }
    }

    /**
     * The request model type picks the branch: a confirmation result shows a dialog, while prefill
     * data fills the inputs.
     */
    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel responseModel, boolean isCache) {
        super.onResponseSucceed(requestModel, responseModel, isCache);

        if (requestModel instanceof RequestBillConfirmation) {
        	RequestBillConfirmation confirmModel = (RequestBillConfirmation) requestModel;
        	MsgModel model = (MsgModel) responseModel;
        	// The dialog is chosen by the lineIsSuccess of the request this response belongs to,
        	// not by any field of the response.
        	switch (Integer.parseInt(confirmModel.getLineIsSuccess())) {
        	// The failure dialog shows the server message, and its close, home and resend buttons
        	// get listener objects that each hold this activity.
        	case 0:
        		failDialog = new NoConfirmationDialog(OrderManagementBillConfirmationActivity.this);
                failDialog.getCountTextView().setText(model.getMsg());
                
                failDialog.getCloseButton().setOnClickListener(
                        new BillConfirmationDismissListener(this));
                failDialog.getHomeButton().setOnClickListener(
                        new BillConfirmationGoHomeListener(this));
                failDialog.getResendButton().setOnClickListener(
                        new BillConfirmationCancelListener(this));

                failDialog.show();
                // Only the reason submit button is made clickable again here, so the user can
                // change the reason and resend.
                reasonSubmitButton.setClickable(true);
        		break;
        	// The success dialog shows the server message and wires its close and good buttons,
        	// then makes the main submit button clickable again.
        	case 1:
        		successDialog = new YesConfirmationDialog(OrderManagementBillConfirmationActivity.this);
                successDialog.getCountTextView().setText(model.getMsg());
                
                successDialog.getCloseButton().setOnClickListener(
                        new BillConfirmationFinishListener(this));
                successDialog.getGoodButton().setOnClickListener(
                        new BillConfirmationRefreshListener(this));

                successDialog.show();
                submitButton.setClickable(true);
        		break;
        	}
        } else if (requestModel instanceof RequestBillBeforeDataModel) {
			BillBeforeDataModel model = (BillBeforeDataModel) responseModel;
			
			deadlineEdit.setText(model.getActualDeadline());
			// A unit of "1" selects day and stores "日"; any other value, including null, selects
			// month and stores "月".
			if (TextUtils.equals(model.getActualDeadlineUnit(), "1")) {
				monthButton.setBackgroundResource(R.drawable.check_def);
            	dayButton.setBackgroundResource(R.drawable.check_pre);
            	confirmRequest.setActualDeadlineUnit("日");
			} else {
				monthButton.setBackgroundResource(R.drawable.check_pre);
            	dayButton.setBackgroundResource(R.drawable.check_def);
            	confirmRequest.setActualDeadlineUnit("月");
			}
			moneyEdit.setText(model.getActualMoney());
			rateEdit.setText(model.getActualtRate());
        }
    }

    /**
     * This runs for any failed request, including the prefill lookup, and resets both buttons no
     * matter which one sent.
     */
    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult result) {
        super.onResponseFailed(requestModel, result);
        // 请求失败后恢复提交按钮，以便再次提交
        submitButton.setClickable(true);
        reasonSubmitButton.setClickable(true);
    }
}
