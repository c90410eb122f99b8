/*
 * Shows a worker's prices in two non-scrolling lists. The detail bean can arrive before or after
 * the views exist: setWorkerDetailBean stores it and renders only if the adapters already exist,
 * while loadData creates the adapters and renders if a bean is already stored. Either way,
 * showPrices runs when the second of the two calls arrives.
 */
package com.quanoto.xiaohongmao.worker.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseFragment;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.view.MyListView;
import com.quanoto.xiaohongmao.worker.adapter.PersonalAdapter;
import com.quanoto.xiaohongmao.worker.bean.WorkerDetailBean;

/**
 * 工人详情的价格 tab：rv_personal 列套餐（名称，每平米单价和包含的项目），rv_price 列单项（名称，单价/单位）。
 */
public class PriceListFragment extends BaseFragment {

    @BindView(R.id.rv_personal)
    MyListView rv_personal;
    @BindView(R.id.rv_price)
    MyListView rv_price;

    /**
     * Null until loadData runs; setWorkerDetailBean checks it to tell whether the lists are ready.
     */
    PersonalAdapter unitAdapter;
    PersonalAdapter skillAdapter;
    /**
     * The most recent bean; showPrices reads it and needs it to be non-null.
     */
    WorkerDetailBean workerDetailBean;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_price_list;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void loadData() {
        unitAdapter = new PersonalAdapter(getActivity());
        skillAdapter = new PersonalAdapter(getActivity());
        rv_personal.setAdapter(unitAdapter);
        rv_price.setAdapter(skillAdapter);
        // 数据可能在界面建好之前就到了
        if (workerDetailBean != null) {
            showPrices();
        }
    }

    public void setWorkerDetailBean(WorkerDetailBean workerDetailBean) {
        this.workerDetailBean = workerDetailBean;
        // Before loadData the adapters are null, so the bean is only stored for later.
        if (unitAdapter != null) {
            showPrices();
        }
    }

    private void showPrices() {
        String rmb = getString(R.string.rmb);
        // Both adapters are cleared first, so a repeated call replaces the rows rather than
        // appending to them.
        unitAdapter.clear();
        skillAdapter.clear();
        // A null list is skipped, which leaves that section empty.
        if (workerDetailBean.professionUnits != null) {
            for (WorkerDetailBean.ProfessionUnit unit : workerDetailBean.professionUnits) {
                // For example, spacePrice 80 with a non-empty skills text gives the rmb string,
                // 80, a line break and the skills; empty skills drop the line break.
                String value = rmb + unit.spacePrice;
                String skills = unit.getSkillStr();
                if (!TextUtils.isEmpty(skills)) {
                    value = value + "\n" + skills;
                }
                unitAdapter.addData(unit.title, value);
            }
        }
        if (workerDetailBean.professionSkills != null) {
            for (WorkerDetailBean.ProfessionSkill skill : workerDetailBean.professionSkills) {
                // For example, price 50 with unit m2 reads as the rmb string followed by 50/m2.
                skillAdapter.addData(skill.professionSkillName,
                        rmb + skill.professionSkillPrice + "/" + skill.professionSkillUnit);
            }
        }
        // Each adapter refreshes once, after all its rows have been added.
        unitAdapter.notifyDataSetChanged();
        skillAdapter.notifyDataSetChanged();
    }

    @Override
    protected View isNeedLec() {
        return null;
    }

    /**
     * The fragment does not register for events, which matches the empty onMsgEvent.
     */
    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }
}
