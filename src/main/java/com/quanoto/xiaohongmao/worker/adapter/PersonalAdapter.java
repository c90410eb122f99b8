/*
 * Supplies name/value pairs to a list widget, one row per pair, each built from the
 * item_personal_detail layout. addData appends a pair and refreshes at once. clear empties the
 * list without notifying, so the widget only updates on the next change. Rows are recycled through
 * a view holder stored in the view's tag.
 */
package com.quanoto.xiaohongmao.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoto.xiaohongmao.app.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalAdapter extends BaseAdapter {
    List<Data> data=new ArrayList<Data>();
    Context context;
    public PersonalAdapter(Context context){
        this.context=context;
    }
    public void clear(){
        data.clear();
    }
    public void addData(String name,String value){
        Data subData=new Data();
        subData.name=name;
        subData.value=value;
        data.add(subData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Data entry.
        return i;
}

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Data subData=data.get(i);
        PersonalViewHolder holder=null;
        if (view==null){
            holder=new PersonalViewHolder();

            view=View.inflate(context,R.layout.item_personal_detail,null);
            view.setTag(holder);
        }else {
            holder= (PersonalViewHolder) view.getTag();
        }
        // The two text views are looked up on every call, whether the row is new or recycled, so
        // the holder only saves creating a new holder object.
        holder.tv_name= view.findViewById(R.id.tv_name);
        holder.tv_value= view.findViewById(R.id.tv_value);

        holder.tv_name.setText(subData.name);
        holder.tv_value.setText(subData.value);

        return view;
    }
    class PersonalViewHolder{
        TextView tv_name,tv_value;
    }
    class Data{
        public String  name;
        public String value;
    }
}
