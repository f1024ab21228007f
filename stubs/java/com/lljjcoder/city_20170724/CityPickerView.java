// Stand-in for citypickerview (com.lljjcoder.city_20170724.CityPickerView): the newer form of the
// same picker dialog. It is shown and styled exactly as the stand-in CityPicker (whose short
// built-in list of provinces, cities and districts it offers) and reports the pick as beans.
package com.lljjcoder.city_20170724;

import android.content.Context;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.lljjcoder.citypickerview.widget.CityPicker;

public class CityPickerView {
    private final CityPicker mPicker;

    private CityPickerView(CityPicker picker) {
        mPicker = picker;
    }

    public void show() {
        mPicker.show();
    }

    /**
     * The beans passed on carry only a name, taken from CityPicker's strings in the order
     * province, city, district. The library's beans carry more fields than this. When
     * onlyShowProvinceAndCity is set, the district name is an empty string.
     */
    public void setOnCityItemClickListener(final OnCityItemClickListener listener) {
        mPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                listener.onSelected(new ProvinceBean(citySelected[0]), new CityBean(citySelected[1]),
                        new DistrictBean(citySelected[2]));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    public static class Builder {
        private final CityPicker.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new CityPicker.Builder(context);
        }

        public Builder textSize(int textSize) {
            mBuilder.textSize(textSize);
            return this;
        }

        public Builder title(String title) {
            mBuilder.title(title);
            return this;
        }

        public Builder backgroundPop(int color) {
            mBuilder.backgroundPop(color);
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            mBuilder.titleBackgroundColor(color);
            return this;
        }

        public Builder titleTextColor(String color) {
            mBuilder.titleTextColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            mBuilder.confirTextColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            mBuilder.cancelTextColor(color);
            return this;
        }

        public Builder province(String province) {
            mBuilder.province(province);
            return this;
        }

        public Builder city(String city) {
            mBuilder.city(city);
            return this;
        }

        public Builder district(String district) {
            mBuilder.district(district);
            return this;
        }

        public Builder textColor(int color) {
            mBuilder.textColor(color);
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            mBuilder.provinceCyclic(cyclic);
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            mBuilder.cityCyclic(cyclic);
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            mBuilder.districtCyclic(cyclic);
            return this;
        }

        public Builder visibleItemsCount(int count) {
            mBuilder.visibleItemsCount(count);
            return this;
        }

        public Builder itemPadding(int padding) {
            mBuilder.itemPadding(padding);
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            mBuilder.onlyShowProvinceAndCity(only);
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(mBuilder.build());
        }
    }
}
