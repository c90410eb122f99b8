/*
 * A full-screen popup in which the user picks a province, then a city, then an area, each shown in
 * turn in one shared RecyclerView. showAtLocation resets the state and fetches the provinces, and
 * it shows the window only when they arrive. Tapping a province fetches its cities, tapping a city
 * fetches its areas, and tapping an area reports the chosen ids and names through
 * OnAddressCListener. mLevel decides which handler a row tap reaches, the three position fields
 * remember the choice at each level, and isclick blocks row taps while a request is pending. The
 * tabs at the top return to earlier levels using the lists already loaded.
 */
package com.quanoto.xiaohongmao.view.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ErrorResponseBean;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.view.CustomProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressPopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity mContext;
    /**
     * The inflated layout that holds every widget; it becomes the only child of viewFlipper, which
     * serves as the content view.
     */
    private View mMenuView;
    private ViewFlipper viewFlipper;
    private ImageButton btn_cancel;
    private RadioButton tv_province;
    private RadioButton tv_city;
    private RadioButton tv_area;
    private RadioButton tv_town;
    private RecyclerView rv_address;
    /**
     * The area around the panel; a tap on it dismisses the popup.
     */
    private View cEmpty;

    private OnAddressCListener onAddressCListener;
    private AddressPopupAdapter addressPopupAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * True while a province or city request is pending; row taps are ignored until its response
     * or failure clears it.
     */
    private boolean isclick = false;
    /**
     * 1 = province, 2 = city, 3 = area. It selects the row-tap handler and tells which list the
     * adapter shows. The province and city handlers raise it only inside a successful response, so
     * a failed request leaves taps going to the same handler.
     */
    private int mLevel = 1;
    /**
     * The lists hold the latest server results, and each position field is an index into its list,
     * or -1 when nothing is chosen at that level. Choosing a different item at one level resets
     * the positions below it.
     */
    private List<ProvinceCityDistrict> mProvinceCityDistrictList;
    private List<ProvinceCityDistrict.City> mCityList;
    private List<ProvinceCityDistrict.Area> mAreaList;
    private int mProvinceListPosition = -1;
    private int mCityListPosition = -1;
    private int mAreaListPosition = -1;

    /**
     * Created on the first province or city tap and reused for every later request.
     */
    CustomProgressDialog customProgressDialog;

    //自定义弹出窗口
    public SelectAddressPopupWindow(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_window_myinfo_changeaddress, null);
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btn_cancel = (ImageButton) mMenuView.findViewById(R.id.ib_close);
        tv_province = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_province);
        tv_province.setOnClickListener(this);
        tv_city = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_city);
        tv_city.setOnClickListener(this);
        tv_area = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_area);
        tv_area.setOnClickListener(this);
        // The town tab gets no click listener; init and the tab handlers only hide it and reset
        // its text.
        tv_town = (RadioButton) mMenuView.findViewById(R.id.tv_wv_address_select_town);
        rv_address = (RecyclerView) mMenuView.findViewById(R.id.list_address_address);
        rv_address.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_address.setLayoutManager(mLinearLayoutManager);
        cEmpty = mMenuView.findViewById(R.id.popup_window_myinfo_chaneaddress_empty);
        cEmpty.setOnClickListener(this);
        addressPopupAdapter = new AddressPopupAdapter(mContext);
        // Each row tap is routed by mLevel to the province, city or area handler. Every case
        // checks isclick, so taps that arrive while a request is pending are dropped.
        addressPopupAdapter.setRecyclerViewClickItemListener(new AddressPopupAdapter.RecyclerViewClickItemListener() {
            @Override
            public void onRecyclerViewClickItemListener(int position) {
                switch (mLevel) {
                    case 1:
                        if (!isclick) {
                            provinceClick(position);
                        }
                        break;
                    case 2:
                        if (!isclick) {
                            cityClick(position);
                        }
                        break;
                    case 3:
                        if (!isclick) {
                            areaClick(position);
                        }
                        break;
                }
            }
        });
        rv_address.setAdapter(addressPopupAdapter);

        //取消按钮
        btn_cancel.setOnClickListener(this);
        //init address tv
        init();

        viewFlipper.addView(mMenuView);
        // The flipper holds only mMenuView, so the startFlipping call later has no other child to
        // switch to.
        viewFlipper.setFlipInterval(6000000);
        //设置SelectAddressPopupWindow的View
        this.setContentView(viewFlipper);
        //设置SelectAddressPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectAddressPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectAddressPopupWindow弹出窗体可点击
        this.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A semi-transparent black fill that dims the screen behind the full-screen window.
        this.setBackgroundDrawable(dw);

        update();
    }

    //区县点击
    private void areaClick(int position) {
        // Final step, with no request. Level 3 is reached only after a city response, so
        // mProvinceListPosition and mCityListPosition are valid here. For example, tapping row 2
        // reads mAreaList.get(2) together with the stored province and city.
        isclick = false;
        if (mAreaListPosition != position) {
            mAreaListPosition = position;
        }
        // Both the ids and the names are read only when a listener exists. The town id is sent as
        // 0 and the town name as an empty string, and the popup stays open.
        if (onAddressCListener != null) {
            int provId = mProvinceCityDistrictList.get(mProvinceListPosition).id;
            int cityId = mCityList.get(mCityListPosition).id;
            int areaId = mAreaList.get(mAreaListPosition).id;
            String province = mProvinceCityDistrictList.get(mProvinceListPosition).name;
            String city = mCityList.get(mCityListPosition).name;
            String area = mAreaList.get(mAreaListPosition).name;

            onAddressCListener.onClick(provId, cityId, areaId, 0, province, city, area, "");
        }
    }

    /**
     * 城市点击
     */
    private void cityClick(final int position) {
        // isclick is set first so that further row taps are dropped until the response or failure
        // clears it.
        isclick = true;
        // Tapping the same city again keeps the earlier area index, so that area is shown as
        // selected again after the reload.
        if (mCityListPosition != position) {
            mAreaListPosition = -1;
            mCityListPosition = position;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext, "获取中...");
        }
        customProgressDialog.show();

        // Stored in a final local so the callback can report it.
        final int cityId = mCityList.get(mCityListPosition).id;

        tv_city.setText(mCityList.get(mCityListPosition).name);
        tv_city.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_area.setVisibility(View.VISIBLE);
        tv_area.setChecked(true);

        // The id is sent as a string built by concatenation. observeOn(mainThread) delivers the
        // result on the UI thread, which the view updates inside the callback require.
        JyAPIUtil.jyApi.queryArea(""+mCityList.get(mCityListPosition).id).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressSubscriber<List<ProvinceCityDistrict.Area>>() {
            @Override
            public void onResponse(List<ProvinceCityDistrict.Area> result) {
                customProgressDialog.dismiss();
                try {
                    mAreaList = result;
                    // A null or empty list means the city has no areas. The listener then gets
                    // areaId 0 and null names for area and town at once. The code still goes on:
                    // with position -1 the else branch runs, getAreaList yields an empty list, and
                    // the level still rises to 3.
                    if (mAreaList == null || mAreaList.isEmpty()) {
                        if (onAddressCListener != null) {
                            onAddressCListener.onClick(mProvinceCityDistrictList.get(mProvinceListPosition).id, cityId, 0, 0, mProvinceCityDistrictList.get(mProvinceListPosition).name, mCityList.get(mCityListPosition).name, null, null);
                        }
                    }
                    if (mAreaListPosition != -1) {
                        tv_area.setText(mAreaList.get(mAreaListPosition).name);
                        addressPopupAdapter.setSelectPosition(mAreaListPosition);
                    } else {
                        tv_area.setText(mContext.getText(R.string.select_address));
                        addressPopupAdapter.setSelectPosition(-1);
                    }
                    addressPopupAdapter.setNameList(getAreaList(mAreaList));
                    addressPopupAdapter.notifyDataSetChanged();
                    // A restored area is scrolled to the top of the list; a fresh city starts at
                    // row 0.
                    if (mAreaListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }
                    // Here the level goes from 2 to 3, so later row taps reach areaClick.
                    mLevel = mLevel + 1;
                    isclick = false;
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    isclick = false;
                }
            }
        });
    }

    /**
     * A province or city request: a failure, like a response, dismisses the dialog and lets row
     * taps through again.
     */
    private abstract class AddressSubscriber<T> extends ProgressSubscriber<T> {
        /**
         * Both error overloads of ProgressSubscriber are overridden so that either kind of failure
         * hides the dialog and re-enables taps before the base handling runs. The dialog is not
         * null here, because each handler shows it before it subscribes.
         */
        @Override
        public boolean onError(ErrorResponseBean errorResponseBean) {
            customProgressDialog.dismiss();
            isclick = false;
            // Returns the base class's result unchanged.
            return super.onError(errorResponseBean);
        }

        @Override
        public void onError(Throwable e) {
            customProgressDialog.dismiss();
            isclick = false;
            super.onError(e);
        }
    }

    /**
     * 省份点击事件
     */
    private void provinceClick(final int position) {
        // Follows the same steps as cityClick one level higher. A different province clears both
        // the city and area positions, while the same province keeps them for restoring.
        isclick = true;
        if (mProvinceListPosition != position) {
            mCityListPosition = -1;
            mAreaListPosition = -1;
            mProvinceListPosition = position;
        }
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(mContext, "获取中...");
        }
        customProgressDialog.show();
        tv_province.setText(mProvinceCityDistrictList.get(mProvinceListPosition).name);
        tv_province.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_city.setVisibility(View.VISIBLE);
        tv_city.setChecked(true);
        JyAPIUtil.jyApi.queryCity(""+mProvinceCityDistrictList.get(mProvinceListPosition).id).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressSubscriber<List<ProvinceCityDistrict.City>>() {
            @Override
            public void onResponse(List<ProvinceCityDistrict.City> result) {
                customProgressDialog.dismiss();
                mCityList = result;
                // A province with no cities is reported at once, with zero ids and null names for
                // city, area and town. The empty list is still shown, and the level still rises to
                // 2.
                if (mCityList == null || mCityList.isEmpty()) {
                    if (onAddressCListener != null) {
                        onAddressCListener.onClick(mProvinceCityDistrictList.get(mProvinceListPosition).id, 0, 0, 0, mProvinceCityDistrictList.get(mProvinceListPosition).name, null, null, null);
                    }
                }
                if (mCityListPosition != -1) {
                    tv_city.setText(mCityList.get(mCityListPosition).name);
                    addressPopupAdapter.setSelectPosition(mCityListPosition);
                } else {
                    tv_city.setText(mContext.getText(R.string.select_address));
                    addressPopupAdapter.setSelectPosition(-1);
                }
                addressPopupAdapter.setNameList(getCityList(mCityList));
                addressPopupAdapter.notifyDataSetChanged();
                // Here isclick is cleared before the scroll and the level change, and this handler
                // has no try/catch.
                isclick = false;
                if (mCityListPosition != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                } else {
                    rv_address.scrollToPosition(0);
                }
                // The level goes from 1 to 2, so later row taps reach cityClick.
                mLevel = mLevel + 1;

            }
        });
    }

    private List<String> getAreaList(List<ProvinceCityDistrict.Area> mAreaList) {
        // The names keep their order, so adapter row i is list element i, which the stored
        // position indices rely on. A null input gives an empty list.
        List<String> list = new ArrayList<>();
        if (mAreaList != null) {
            for (int i = 0; i < mAreaList.size(); i++) {
                list.add(mAreaList.get(i).name);
            }
        }
        return list;
    }

    /**
     * 得到当前城市列表
     */
    private List<String> getCityList(List<ProvinceCityDistrict.City> cityList) {
        // Same mapping for cities: the order is kept, and null gives an empty list.
        List<String> list = new ArrayList<>();
        if (cityList != null) {
            for (int i = 0; i < cityList.size(); i++) {
                list.add(cityList.get(i).name);
            }
        }
        return list;
    }


    private void init() {
        // Returns to the province level: lower tabs hidden, every tab text reset, all three
        // positions set to -1. The loaded lists are left as they are.
        mLevel = 1;
        tv_city.setVisibility(View.GONE);
        tv_area.setVisibility(View.GONE);
        tv_town.setVisibility(View.GONE);
        tv_province.setText(mContext.getText(R.string.select_address));
        tv_city.setText(mContext.getText(R.string.select_address));
        tv_area.setText(mContext.getText(R.string.select_address));
        tv_town.setText(mContext.getText(R.string.select_address));


        tv_province.setChecked(true);

        mProvinceListPosition = -1;
        mCityListPosition = -1;
        mAreaListPosition = -1;

    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        // Called for each opening, so every opening starts again at provinces.
        init();
        JyAPIUtil.jyApi.queryProvence().observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<List<ProvinceCityDistrict>>() {
            @Override
            public void onResponse(List<ProvinceCityDistrict> result) {
                // The window is shown only inside this callback, so it stays hidden unless the
                // province request succeeds.
                mProvinceCityDistrictList = result;
                addressPopupAdapter.setNameList(getProvinceList());
                // The selection is -1 because init has just cleared every position.
                addressPopupAdapter.setSelectPosition(-1);
                addressPopupAdapter.notifyDataSetChanged();
                rv_address.scrollToPosition(0);
                viewFlipper.startFlipping();
                // Calls PopupWindow's own method; calling it on this would run this override again
                // and start a new fetch.
                SelectAddressPopupWindow.super.showAtLocation(parent, gravity, x, y);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close button falls through to the outside-area case, and both dismiss.
            case R.id.ib_close://取消按钮
            case R.id.popup_window_myinfo_chaneaddress_empty: {
                this.dismiss();
            }
            break;
            case R.id.tv_wv_address_select_province: {
                // A tap on the tab of the level already shown only scrolls to its chosen row, or
                // to the top.
                if (mLevel == 1) {
                    if (mProvinceListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mProvinceListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }
                } else {
                    // Going back shows the cached province list without a request. City and area
                    // positions and lists are kept, but their tabs are hidden until a province row
                    // is tapped again.
                    mLevel = 1;
                    tv_city.setVisibility(View.GONE);
                    tv_area.setVisibility(View.GONE);
                    tv_town.setVisibility(View.GONE);
                    tv_province.setChecked(true);
                    addressPopupAdapter.setNameList(getProvinceList());
                    addressPopupAdapter.setSelectPosition(mProvinceListPosition);
                    addressPopupAdapter.notifyDataSetChanged();
                    mLinearLayoutManager.scrollToPositionWithOffset(mProvinceListPosition, 0);
                }
            }
            break;
            case R.id.tv_wv_address_select_city: {
                if (mLevel == 2) {
                    if (mCityListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }
                } else {
                    // Returns to level 2 with the cached mCityList and hides the area and town
                    // tabs. The area choice is kept.
                    mLevel = 2;
                    tv_area.setVisibility(View.GONE);
                    tv_town.setVisibility(View.GONE);
                    tv_city.setChecked(true);
                    addressPopupAdapter.setNameList(getCityList(mCityList));
                    addressPopupAdapter.setSelectPosition(mCityListPosition);
                    addressPopupAdapter.notifyDataSetChanged();
                    mLinearLayoutManager.scrollToPositionWithOffset(mCityListPosition, 0);
                }
            }
            break;
            case R.id.tv_wv_address_select_area: {
                if (mLevel == 3) {
                    if (mAreaListPosition != -1) {
                        mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                    } else {
                        rv_address.scrollToPosition(0);
                    }
                } else {
                    // Shows the cached mAreaList at level 3 with its stored selection, without a
                    // request.
                    mLevel = 3;
                    tv_town.setVisibility(View.GONE);
                    tv_area.setChecked(true);
                    addressPopupAdapter.setNameList(getAreaList(mAreaList));
                    addressPopupAdapter.setSelectPosition(mAreaListPosition);
                    addressPopupAdapter.notifyDataSetChanged();
                    mLinearLayoutManager.scrollToPositionWithOffset(mAreaListPosition, 0);
                }
            }
            break;
            default: {
            }
        }
    }

    public void setOnAddressCListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Expects mProvinceCityDistrictList to be set already; the province response sets it before
     * any call to this.
     */
    public List<String> getProvinceList() {
        List<String> provinceList = new ArrayList<>();
        for (ProvinceCityDistrict provinceCityDistrict : mProvinceCityDistrictList) {
            provinceList.add(provinceCityDistrict.name);
        }
        return provinceList;
    }

    /**
     * In every call made here the town id is 0. Levels not chosen are sent as id 0 with a null or
     * empty name.
     */
    public interface OnAddressCListener {
        void onClick(int provinceId, int cityId, int areaId, int townId, String provinceName, String cityName, String areaName, String townName);
    }
}
