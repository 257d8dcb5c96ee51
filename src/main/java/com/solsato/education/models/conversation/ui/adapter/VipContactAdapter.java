/*
 * Binds VipContact entries to contact_more_item_layout rows with a photo, a name and a user type
 * name. Freshly inflated rows get a VipContactViewHolder holding their three child views, stored
 * as the view's tag. Recycled rows skip inflation and lookups and take the holder from the tag.
 * Every call then rebinds all three fields from contacts.get(position), so no stale data from a
 * recycled row survives.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.respmodel.VipContact;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VipContactAdapter extends BaseAdapter {
    private Context context;
    private List<VipContact> contacts;

    public VipContactAdapter(Context context, List<VipContact> contacts){
        this.context=context;
        this.contacts=contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; nothing ties an id to a particular contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipContactViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.contact_more_item_layout, null);
            viewHolder=new VipContactViewHolder(this);
            viewHolder.headIcon=(ImageView)convertView.findViewById(R.id.contact_head_iv);
            viewHolder.nameText=(TextView)convertView.findViewById(R.id.contact_name_tv);
            viewHolder.companyText=(TextView)convertView.findViewById(R.id.contact_company_tv);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(VipContactViewHolder)convertView.getTag();
        }
        // The image load starts on every bind and targets the row's current ImageView, so it also
        // replaces a recycled row's old photo.
        ImageLoader.getInstance().displayImage(
                contacts.get(position).getPhotoUrl(), viewHolder.headIcon, ImManager.displayOptions);
        viewHolder.nameText.setText(contacts.get(position).getName());
        viewHolder.companyText.setText(contacts.get(position).getUserTypeName());
        return convertView;
    }
}
