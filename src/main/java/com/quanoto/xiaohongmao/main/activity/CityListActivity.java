/*
 * Shows a city picker list sorted by the first letter of each city's short pinyin, with sticky
 * letter headers and a side bar of letters that jumps the list. Cities are loaded once from the
 * local database, or from the network when the table is empty. Both paths feed initCity, which
 * builds sourceDataList, the letter set and the adapter. Tapping a row saves the chosen city into
 * the shared location info and preferences, posts it on the EventBus and closes the screen.
 */
package com.quanoto.xiaohongmao.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanoto.android.common.utils.LogUtils;
import com.quanoto.android.common.utils.SharedPrefUtil;
import com.quanoto.xiaohongmao.api.JyAPIUtil;
import com.quanoto.xiaohongmao.api.network.ProgressSubscriber;
import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseActivity;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.base.Constants;
import com.quanoto.xiaohongmao.base.EventBusCenter;
import com.quanoto.xiaohongmao.dao.City;
import com.quanoto.xiaohongmao.view.CommonTitleView;
import com.quanoto.xiaohongmao.view.CustomProgressDialog;
import com.quanoto.xiaohongmao.view.sortlistview.MySideBar;
import com.quanoto.xiaohongmao.view.sortlistview.PinyinComparator;
import com.quanoto.xiaohongmao.view.sortlistview.SortAdapter;
import com.quanoto.xiaohongmao.view.sortlistview.SortModel;
import com.quanoto.xiaohongmao.view.stickylistheaders.StickyListHeadersListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市列表
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private SortAdapter adapter;
    private BaseContext appContext;
    private CustomProgressDialog customProgressDialog;
    @BindView(R.id.sidrbar)
    MySideBar sideBar;

    @BindView(R.id.dialog)
    TextView dialog;

    @BindView(R.id.city_list)
    StickyListHeadersListView stickyList;

    @BindView(R.id.title_view)
    CommonTitleView titleView;

    private boolean fadeHeader = true;
    /**
     * 按拼音首字母排序的比较器
     */
    private PinyinComparator pinyinComparator;
    /**
     * Sorted list backing the adapter; onItemClick indexes into it with the row position, so it
     * must stay in the same order as the adapter.
     */
    private List<SortModel> sourceDataList = new ArrayList<>();
    /**
     * Distinct sort letters in the order they were first met while reading cities, not
     * alphabetical; handed to the side bar.
     */
    private ArrayList<String> chars = new ArrayList<>();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initViewsAndEvents() {
        appContext = BaseContext.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setAlpha(0.8f);
        sideBar.setOnTouchingLetterChangedListener(new MySideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    if (!TextUtils.isEmpty(s)) {
                        // Before initCity has created the adapter this call throws, and the catch
                        // below only prints it, so touching the side bar early does nothing.
                        int position = adapter.getPositionForSection(s.charAt(0));
                        // A result of -1 is treated as "letter not present in the list", leaving
                        // the current scroll position unchanged.
                        if (position != -1) {
                            stickyList.setSelection(position);
                        }
                    } else {
                        // An empty letter sends the list back to the top.
                        stickyList.setSelection(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        stickyList.setOnItemClickListener(this);
        titleView.setTitleMsg(R.string.city_title);

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        try {
            // A non-null adapter means initCity has already run. Because initCity appends to
            // sourceDataList and chars, running it again would list every city twice.
            if (adapter != null) {
                return;
            } else {
                // The local table is tried first; the network is used only when it holds no rows.
                List<City> cityList = BaseContext.getInstance().getDaoSession().getCityDao().loadAll();
                if (cityList != null && cityList.size() > 0) {
                    initCity(cityList);
                } else {
                    // The request is asynchronous and its result is observed on the main thread,
                    // since initCity touches views; an empty or null response leaves the list
                    // blank.
                    JyAPIUtil.jyApi.queryCityList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber<List<City>>() {

                                @Override
                                public void onResponse(List<City> result) {
                                    if (result != null && result.size() > 0) {
                                        initCity(result);
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Runs on every call, including when the adapter already exists and when loading threw.
        initLocation();
    }

    private void initLocation() {
    }

    /**
     * 判断当前城市是否在以初始化的数据中
     */
    private boolean isIncludeCity(String cityName) {
        boolean res = false;
        for (SortModel sm : sourceDataList) {
            if (cityName.equals(sm.getName())) {
                res = true;
                break;
            }
        }
        return res;
    }

    @Override
    public boolean isRegistEventBus() {
        return false;
    }

    @Override
    public void onMsgEvent(EventBusCenter eventBusCenter) {

    }

    @Override
    protected View isNeedLec() {
        return null;
    }


    /**
     * Converts database cities to SortModels, assigns each a sort letter, sorts them, and then
     * attaches a new adapter and the letter set to the views.
     */
    private void initCity(List<City> cityList) {
        for (City city : cityList) {
            SortModel sortModel = new SortModel();
            String cityName = city.getName();
            String cityId = "" + city.getCityId();
            sortModel.setName(cityName);
            sortModel.setCityId(cityId);
            // Worked example: short pinyin "bj" gives "B"; "2x" fails the A-Z match and gives "#";
            // null or empty also gives "#".
            if (city.getShortPy() != null && !"".equals(city.getShortPy())) {
                //取拼音首字母
                String sortString = city.getShortPy().substring(0, 1).toUpperCase(Locale.getDefault());
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
                } else {
                    sortModel.setSortLetters("#");
                }
            } else {
                sortModel.setSortLetters("#");
            }
            //记录出现过的首字母，供SideBar使用
            if (!chars.contains(sortModel.getSortLetters())) {
                chars.add(sortModel.getSortLetters());
            }
            sourceDataList.add(sortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(sourceDataList, pinyinComparator);
        adapter = new SortAdapter(this, sourceDataList);
        stickyList.setAdapter(adapter);
        sideBar.setChars(chars);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // City fields and preferences are written only when location info exists, but the event
        // below is posted and the screen finished either way.
        if (BaseContext.getInstance().getLocationInfo() != null) {
            BaseContext.getInstance().getLocationInfo().setCityId(sourceDataList.get(position).getCityId());
            BaseContext.getInstance().getLocationInfo().setCity(sourceDataList.get(position).getName());
            SharedPrefUtil.saveString(this, Constants.SELECTED_CITY_ID, sourceDataList.get(position).getCityId());
            SharedPrefUtil.saveString(this, Constants.SELECTED_CITY_NAME, sourceDataList.get(position).getName());
            // District and address are cleared because they belonged to the previous city.
            BaseContext.getInstance().getLocationInfo().setDistrict("");
            BaseContext.getInstance().getLocationInfo().setAddress("");
        }
        // Event code 38 carries the selected SortModel to any subscriber.
        EventBus.getDefault().post(new EventBusCenter<SortModel>(38, sourceDataList.get(position)));
        finish();
    }
}
