/*
 * Shows a list of AddressBean entries as rows, each with a checkbox, a floor-space label and a
 * joined address line. Selection is kept in each bean's isChecked flag. setData marks the starting
 * choice. A row tap clears every flag, sets the tapped bean, rebinds all rows and then passes that
 * bean to the optional ItemClickListener. Row views reach the holder through ButterKnife in the
 * holder's constructor.
 */
package com.quanoto.xiaohongmao.appointment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.appointment.bean.AddressBean;
import com.quanoto.xiaohongmao.utils.StringUtils;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    /**
     * This is the caller's list object, not a copy, and the adapter writes isChecked straight into
     * its beans.
     */
    List<AddressBean> data;
    Context context;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    ItemClickListener itemClickListener;
    /**
     * With a null id the first entry is checked. Otherwise every entry whose constructionPlantId
     * equals the id is checked. For example, with entries A and B and id "B", only B is set. Flags
     * that are already true stay true. A null or empty list marks nothing and gives zero rows.
     */
    public void setData(List<AddressBean> data, String constructionPlantId) {
        this.data = data;
        if (data != null && data.size() > 0) {
            if(constructionPlantId==null){
                data.get(0).isChecked=true;
            }else{
                for (AddressBean addressBean : data) {
                    // equals is called on each bean's own id, so every bean must carry a non-null
                    // constructionPlantId when a non-null id is passed.
                    if(addressBean.constructionPlantId.equals(constructionPlantId)){
                        addressBean.isChecked=true;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public AddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_address, null);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final AddressBean addressBean = data.get(position);
        holder.cb_address.setChecked(addressBean.isChecked);
        // floorSpace is joined as text with the unit string, so "120" becomes "120" followed by
        // the unit.
        holder.tvFloorSpace.setText(addressBean.floorSpace + context.getString(R.string.area_unit));
        if (addressBean.area != null) {
            holder.tv_address_detail.setText(StringUtils.appendString(addressBean.area.provinceName,
                    addressBean.area.cityName, addressBean.area.countyName, addressBean.area.detailAddress));
        } else {
            // The text is reset when there is no area, so a recycled row does not keep the
            // previous row's address.
            holder.tv_address_detail.setText("");
        }
        // The listener captures the bean at this position. It is replaced on every bind, so a
        // recycled row always reports its current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更换选中item
                for (AddressBean item : data) {
                    item.isChecked=false;
                }
                // Clearing all flags first leaves the tapped bean as the only checked one.
                // notifyDataSetChanged then rebinds every row so the checkboxes follow the flags.
                addressBean.isChecked = true;
                notifyDataSetChanged();
                if(itemClickListener!=null){
                    itemClickListener.itemClick(addressBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData is called, data is null and the list shows no rows.
        return data == null ? 0 : data.size();
    }

/**
 * The fields are package-visible so the generated binding class can assign them directly.
 */
class AddressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_area) TextView tvFloorSpace;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;


    @BindView(R.id.cb_address)
    CheckBox cb_address;

    public AddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
/**
 * Receives the bean of the row the user tapped, after the selection flags are already updated.
 */
public interface ItemClickListener{
    void itemClick(AddressBean addressBean);
}
}
