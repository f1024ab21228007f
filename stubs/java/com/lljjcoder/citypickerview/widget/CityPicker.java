// Stand-in for citypickerview (com.lljjcoder.citypickerview.widget.CityPicker): a bottom dialog with
// three wheels (province, city, district; district hidden with onlyShowProvinceAndCity), a title
// bar with cancel and confirm, styled by the Builder. Confirm reports province, city, district and
// post code to the listener; cancel reports onCancel. The callers hand in no data, so the choices
// are a short built-in list (a few provinces, cities and districts, including the callers'
// defaults), not the whole country.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which offers the whole country from its bundled data, this stub offers only
 * the rows of AREAS. A province, city or district handed to the Builder that is not in that table
 * is not selected; its wheel starts at its first entry instead (values.indexOf gives -1, which
 * setValues turns into 0).
 */
public class CityPicker {
    /** province, city, district, post code */
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"北京市", "北京市", "海淀区", "100080"},
            {"上海市", "上海市", "黄浦区", "200001"},
            {"上海市", "上海市", "普陀区", "200333"},
            {"上海市", "上海市", "浦东新区", "200120"},
            {"江苏省", "南京市", "玄武区", "210018"},
            {"江苏省", "南京市", "鼓楼区", "210009"},
            {"江苏省", "常州市", "天宁区", "213000"},
            {"江苏省", "常州市", "钟楼区", "213023"},
            {"江苏省", "苏州市", "姑苏区", "215000"},
            {"浙江省", "杭州市", "西湖区", "310013"},
            {"浙江省", "杭州市", "上城区", "310002"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "深圳市", "南山区", "518052"},
            {"广东省", "深圳市", "福田区", "518048"},
    };

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mProvinceWheel;
    private final NumberPicker mCityWheel;
    private final NumberPicker mDistrictWheel;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        // The library shows its panel in a PopupWindow at the bottom of the screen. This stub uses
        // a full-screen Dialog with a transparent window, and the panel is pinned to the bottom of
        // it.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.mBackgroundPop);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(builder.mTitleBackgroundColor));
        int pad = dp(context, 12);
        titleBar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(context, "取消", builder.mCancelTextColor);
        TextView title = text(context, builder.mTitle, builder.mTitleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, "确定", builder.mConfirmTextColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        panel.addView(titleBar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        int itemPad = dp(context, builder.mItemPadding);
        wheels.setPadding(itemPad, itemPad, itemPad, itemPad);
        mProvinceWheel = wheel(context, wheels, builder.mProvinceCyclic);
        mCityWheel = wheel(context, wheels, builder.mCityCyclic);
        mDistrictWheel = wheel(context, wheels, builder.mDistrictCyclic);
        mDistrictWheel.setVisibility(builder.mOnlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        panel.addView(wheels);

        setValues(mProvinceWheel, provinces(), builder.mProvince);
        fillCities(builder.mCity, builder.mDistrict);
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        mDialog.setContentView(root);
        mDialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void hide() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void cancel() {
        hide();
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private void confirm() {
        String province = current(mProvinceWheel);
        String city = current(mCityWheel);
        String district = mBuilder.mOnlyShowProvinceAndCity ? "" : current(mDistrictWheel);
        String postCode = "";
        for (String[] area : AREAS) {
            if (area[0].equals(province) && area[1].equals(city)
                    && (district.isEmpty() || area[2].equals(district))) {
                postCode = area[3];
                break;
            }
        }
        hide();
        if (mListener != null) {
            // Unlike the library, this stub reports a post code only when the pick matches a row
            // of AREAS, and otherwise reports an empty string. With onlyShowProvinceAndCity the
            // district is empty, so the first row of that province and city supplies the code. For
            // example, 江苏省/南京市 gives 210018.
            mListener.onSelected(province, city, district, postCode);
        }
    }

    private void fillCities(String city, String district) {
        List<String> cities = new ArrayList<>();
        for (String[] area : AREAS) {
            if (area[0].equals(current(mProvinceWheel)) && !cities.contains(area[1])) {
                cities.add(area[1]);
            }
        }
        setValues(mCityWheel, cities, city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        List<String> districts = new ArrayList<>();
        for (String[] area : AREAS) {
            if (area[0].equals(current(mProvinceWheel)) && area[1].equals(current(mCityWheel))) {
                districts.add(area[2]);
            }
        }
        setValues(mDistrictWheel, districts, district);
    }

    private static List<String> provinces() {
        List<String> provinces = new ArrayList<>();
        for (String[] area : AREAS) {
            if (!provinces.contains(area[0])) {
                provinces.add(area[0]);
            }
        }
        return provinces;
    }

    private static void setValues(NumberPicker wheel, List<String> values, String selected) {
        boolean wrap = wheel.getWrapSelectorWheel();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        wheel.setDisplayedValues(values.toArray(new String[0]));
        int index = selected == null ? 0 : Math.max(0, values.indexOf(selected));
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(wrap);
    }

    private static String current(NumberPicker wheel) {
        String[] values = wheel.getDisplayedValues();
        return values == null || values.length == 0 ? "" : values[wheel.getValue()];
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        // NumberPicker has text colour and size setters only from Android 10. On older devices the
        // wheels keep the theme's default text, while the library's own wheels use textColor and
        // textSize on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mBuilder.mTextColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.mTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        int itemHeight = dp(context, mBuilder.mTextSize + mBuilder.mItemPadding + 16);
        // NumberPicker always shows three rows. Here visibleItemsCount only scales the wheel's
        // height, for example 5 items give a height of itemHeight*5/3, unlike the library, where
        // it sets how many rows are shown.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, itemHeight * Math.max(3, mBuilder.mVisibleItems) / 3, 1));
        return wheel;
    }

    private TextView text(Context context, String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mTextSize + 2);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public interface OnCityItemClickListener {
        /** province, city, district, post code */
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private int mTextSize = 18;
        private int mTextColor = Color.BLACK;
        private String mTitle = "";
        private String mTitleBackgroundColor = "#E9E9E9";
        private String mTitleTextColor = "#585858";
        private String mConfirmTextColor = "#0000FF";
        private String mCancelTextColor = "#000000";
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private boolean mProvinceCyclic = true;
        private boolean mCityCyclic = true;
        private boolean mDistrictCyclic = true;
        private int mVisibleItems = 5;
        private int mItemPadding = 5;
        private boolean mOnlyShowProvinceAndCity;
        private int mBackgroundPop = 0xa0000000;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder textSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            mTitleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            mTitleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            mConfirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            mCancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            mProvince = province;
            return this;
        }

        public Builder city(String city) {
            mCity = city;
            return this;
        }

        public Builder district(String district) {
            mDistrict = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            mProvinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            mCityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            mDistrictCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            mVisibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            mItemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            mOnlyShowProvinceAndCity = only;
            return this;
        }

        /** The colour of the dimmed area around the panel (used by the newer CityPickerView). */
        public Builder backgroundPop(int color) {
            mBackgroundPop = color;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
