/*
 * Shows a worker's details as label/value rows in a list. loadData creates the adapter, and
 * setDetailBean fills it. Each call clears earlier rows, adds one row per present field using the
 * bound label strings, and attaches the adapter to the list again.
 */
package com.quanoto.xiaohongmao.worker.fragment;

import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.utils.StringUtils;
import com.quanoto.xiaohongmao.view.MyListView;
import com.quanoto.xiaohongmao.worker.adapter.PersonalAdapter;
import com.quanoto.xiaohongmao.worker.bean.WorkerDetailBean;

public class PersonalDetailFragment extends BaseFragment {

    @BindView(R.id.rv_personal)
    MyListView rv_personal;

    @BindString(R.string.key_work_life)
    String workLife;
    @BindString(R.string.key_born_area)
    String key_born_area;
    @BindString(R.string.key_order_area)
    String key_order_area;
    @BindString(R.string.key_personal_introduce)
    String key_personal_introduce;
	
	/**
	 * Created in loadData and used at once by setDetailBean, so setDetailBean must run after
	 * loadData.
	 */
	PersonalAdapter adapter;
    WorkerDetailBean detailBean;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_personal_detail;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    public void setDetailBean(WorkerDetailBean detailBean) {
        // Clearing first means repeated calls replace the rows instead of appending to them.
        adapter.clear();
        this.detailBean = detailBean;
        // A null bean leaves the list empty.
        if(detailBean != null) {
            if (detailBean.workLife != null) {
                adapter.addData(workLife, detailBean.workLife);
            }
            if (detailBean.originPlace != null) {
                // The origin row combines the province, city and county names through
                // StringUtils.appendString.
                adapter.addData(key_born_area, StringUtils.appendString(
                        detailBean.originPlace.provinceName,
                        detailBean.originPlace.cityName,
                        detailBean.originPlace.countyName));
            }
            // Order areas are skipped when null or empty; the other fields are skipped only when
            // null, so an empty introduction still gets a row.
            if (detailBean.orderAreaNames != null&&detailBean.orderAreaNames.length()>0) {
                adapter.addData(key_order_area, detailBean.orderAreaNames);
            }
            if (detailBean.introduce != null) {
                adapter.addData(key_personal_introduce, detailBean.introduce);
            }
        }
        rv_personal.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        adapter=new PersonalAdapter(getActivity());
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }
}
