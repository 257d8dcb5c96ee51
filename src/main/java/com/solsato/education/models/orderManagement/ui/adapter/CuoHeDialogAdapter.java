/*
 * Binds each pending-bill message in the list to a row view, choosing which action buttons show
 * and which state text and color appear from the message's sub-bill state. getView inflates a row
 * only when no recycled view is passed in, and caches the row's child views in an ItemViewHolder
 * stored as the view's tag. Every bind attaches a new CuoHeItemClickListener, tied to that
 * position's message, to all five clickable views. A tap on a recycled row therefore acts on the
 * message it now shows. getMessages returns the same list the adapter was built with.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeNoDoBillMessage;

import java.util.List;

public class CuoHeDialogAdapter extends ArrayAdapter<CuoHeNoDoBillMessage> {

	/**
	 * Same list object handed to the ArrayAdapter superclass, so getView's indexing and the
	 * superclass's item count read one list.
	 */
	private List<CuoHeNoDoBillMessage> messages;
	/**
	 * Package-visible so CuoHeItemClickListener can read it directly for its toast.
	 */
	Context context;

	public CuoHeDialogAdapter(Context context,
			List<CuoHeNoDoBillMessage> messages) {
		// Rows do not use the layout id given here, because getView inflates its own item layout.
		super(context, R.layout.order_management_cuo_he_dialog_layout, messages);
		this.messages = messages;
		this.context = context;
	}

	public List<CuoHeNoDoBillMessage> getMessages() {
		return messages;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CuoHeNoDoBillMessage message = messages.get(position);
		ItemViewHolder holder;
		final CuoHeItemClickListener clickListener = new CuoHeItemClickListener(
				this, message);
		// Inflates only when there is no view to recycle. The holder is built once and reused
		// through the tag, so findViewById runs once per inflated row.
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.order_management_cuo_he_dialog_item, null);
			holder = new ItemViewHolder();
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.orderManagementDialogItemLayout);
			holder.redDot = (ImageView) convertView
					.findViewById(R.id.orderManagementDialogRedDot);
			holder.shouYiView = (TextView) convertView
					.findViewById(R.id.orderManagementDialogItemShouYi);
			holder.messageStateView = (TextView) convertView
					.findViewById(R.id.orderManagementDialogItemMessageState);
			holder.remindView = (TextView) convertView
					.findViewById(R.id.orderManagementDialogItemRemind);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.orderManagementDialogItemName);
			holder.imIconButton = (ImageButton) convertView
					.findViewById(R.id.orderManagementDialogItemImIcon);
			holder.jieShouButton = (Button) convertView
					.findViewById(R.id.orderManagementDialogItemJieShouBtn);
			holder.juJueButton = (Button) convertView
					.findViewById(R.id.orderManagementDialogItemJuJueBtn);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.orderManagementDialogItemDeleteBtn);
			convertView.setTag(holder);
		} else {
			// A recycled view carries the holder set at inflate time, because every inflated view
			// gets its tag just above.
			holder = (ItemViewHolder) convertView.getTag();
		}
		if (message.isHasNewMessage()) {
			holder.redDot.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
			// between new and old messages.
			holder.redDot.setVisibility(View.INVISIBLE);
		}
		holder.shouYiView.setText(message.getShouYi());

		// Reset on every bind because state 2 overwrites this label with a literal. Without the
		// reset, a recycled row would keep that text in other states.
		holder.juJueButton.setText(getContext().getResources().getString(
				R.string.orderManagmentDialogItemJuJueButton));

		// States 1, 3 and 4 show both answer buttons. State 2 hides the accept button but keeps
		// the reject one with a different label. States 5 and 6 show only delete. States 1, 3, 4
		// and 5 use the first color and states 2 and 6 the second. Any other value leaves the
		// buttons and state text as the last bind of this view set them.
		switch (message.getSubBillState()) {
		case 1:
			holder.jieShouButton.setVisibility(View.VISIBLE);
			holder.juJueButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.messageStateView
					.setText(R.string.orderManagementDialogItemMessageStateOne);
			holder.messageStateView.setTextColor(Color.parseColor("#E84d3b"));
			break;

		case 2:
			holder.jieShouButton.setVisibility(View.INVISIBLE);
			holder.juJueButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.juJueButton.setText("不等TA了");
			holder.messageStateView
					.setText(R.string.orderManagementDialogItemMessageStateTwo);
			holder.messageStateView.setTextColor(Color.parseColor("#8a8a8a"));
			break;

		case 3:
			holder.jieShouButton.setVisibility(View.VISIBLE);
			holder.juJueButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.messageStateView
					.setText(R.string.orderManagementDialogItemMessageStateThree);
			holder.messageStateView.setTextColor(Color.parseColor("#E84d3b"));
			break;

		case 4:
			holder.jieShouButton.setVisibility(View.VISIBLE);
			holder.juJueButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.messageStateView
					.setText(R.string.orderManagementDialogItemMessageStateFour);
			holder.messageStateView.setTextColor(Color.parseColor("#E84d3b"));
			break;

		case 5:
			holder.jieShouButton.setVisibility(View.INVISIBLE);
			holder.juJueButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.messageStateView
					.setText(R.string.orderManagementDialogItemMessageStateFive);
			holder.messageStateView.setTextColor(Color.parseColor("#E84d3b"));
			break;

		case 6:
			holder.jieShouButton.setVisibility(View.INVISIBLE);
			holder.juJueButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.messageStateView
					.setText(R.string.orderManagementDialogItemMessageStateSix);
			holder.messageStateView.setTextColor(Color.parseColor("#8a8a8a"));
			break;

		default:
			break;
		}

		// Listeners are set on every bind, not only at inflate time, so the captured message
		// matches this position after the view is recycled.
		holder.imIconButton.setOnClickListener(clickListener);
		holder.jieShouButton.setOnClickListener(clickListener);
		holder.juJueButton.setOnClickListener(clickListener);
		holder.deleteButton.setOnClickListener(clickListener);
		holder.itemLayout.setOnClickListener(clickListener);

		holder.remindView.setText(message.getRemindMessage());

		holder.nameView.setText(message.getDuiShouName());
		// Online state only picks the icon's background; a tap on the icon opens chat in both
		// cases.
		if (message.isHasOnLine()) {
			holder.imIconButton
					.setBackgroundResource(R.drawable.order_management_dialog_im_on_line_icon);
		} else {
			holder.imIconButton
					.setBackgroundResource(R.drawable.order_management_dialog_im_off_line_icon);
		}
		return convertView;
	}

}
