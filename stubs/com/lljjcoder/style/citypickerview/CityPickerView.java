package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/**
 * Stand-in for the city picker (com.lljjcoder, not served): two lists in turn, the province and
 * then one of its cities, over a small built-in table of provinces and their main cities;
 * cancelling either list calls onCancel.
 */
public class CityPickerView {
    static final String[][] TABLE = {
            {"北京市", "北京市"},
            {"上海市", "上海市"},
            {"天津市", "天津市"},
            {"重庆市", "重庆市"},
            {"广东省", "广州市", "深圳市", "珠海市", "佛山市", "东莞市"},
            {"浙江省", "杭州市", "宁波市", "温州市", "绍兴市"},
            {"江苏省", "南京市", "苏州市", "无锡市", "常州市"},
            {"四川省", "成都市", "绵阳市", "德阳市"},
            {"湖北省", "武汉市", "宜昌市", "襄阳市"},
            {"山东省", "济南市", "青岛市", "烟台市"},
            {"福建省", "福州市", "厦门市", "泉州市"},
            {"河南省", "郑州市", "洛阳市", "开封市"},
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private AlertDialog dialog;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[TABLE.length];
        for (int i = 0; i < TABLE.length; i++) provinces[i] = TABLE[i][0];
        // Each step is a plain list dialog rather than the library's wheels, and it has no confirm
        // button, so one tap selects at once and confirmText is never shown.
        dialog = new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setItems(provinces, (d, which) -> showCities(which))
                .setNegativeButton(config.cancelText, (d, w) -> cancel())
                .setOnCancelListener(d -> cancel())
                .create();
        dialog.show();
    }

    private void showCities(int province) {
        final String[] row = TABLE[province];
        final ProvinceBean provinceBean = new ProvinceBean(String.valueOf(province), row[0]);
        if (config.wheelType == CityConfig.WheelType.PRO) {
            select(provinceBean, null);
            return;
        }
        String[] cities = new String[row.length - 1];
        System.arraycopy(row, 1, cities, 0, cities.length);
        dialog = new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setItems(cities, (d, which) -> select(provinceBean, new CityBean(province + "-" + which, cities[which])))
                .setNegativeButton(config.cancelText, (d, w) -> cancel())
                .setOnCancelListener(d -> cancel())
                .create();
        dialog.show();
    }

    private void select(ProvinceBean province, CityBean city) {
        // The district is always an empty DistrictBean, even with PRO_CITY_DIS, whereas the
        // library hands over the district the user chose.
        if (listener != null) listener.onSelected(province, city, new DistrictBean("", ""));
    }

    private void cancel() {
        if (listener != null) listener.onCancel();
    }
}
