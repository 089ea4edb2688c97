/*
 * Bottom-sheet dialog for picking a province, city and district from an area tree parsed from the
 * city.json asset. Three tabs and three lists sit on top of each other; setLevel shows one list at
 * a time, colours its tab and slides an indicator under it. A pick at one level fills the next
 * level's adapter and advances the level. Only a district pick sets selected, and the confirm
 * button either passes the three tab texts to the OnChooseListener and closes, or shows a toast
 * when the choice is incomplete.
 */
package com.example.mall.widget.picker;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mall.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/*
城市选择的 Dialog
 */

public class CityPicker extends Dialog {

    private Context mContext;
    private int level = 0; //当前选中的层级，0 省，1 市，2 区，设置好层级对应显示该层级的内容
    private int black;  //颜色值
    private int blue;
    private String title = "请选择"; //dialog 的标题
    /**
     * Each province or city pick resets this flag, so confirming needs a fresh district pick after
     * any change higher up.
     */
    private boolean selected = false; //是否选择完所有的层级
    private List<CityDataModel> mCityDataModels; //解析得出所有的城市 Model
    private TextView mTextViewTitle, mTextViewSure, mTextViewProvince, mTextViewCity, mTextViewDistrict;
    private RecyclerView mRecyclerViewProvince, mRecyclerViewCity, mRecyclerViewDistrict;
    private ProvinceAdapter mAdapterProvince;
    private CityAdapter mAdapterCity;
    private DistrictAdapter mAdapterDistrict;
    private View mView;
    private PickerUtils.OnChooseListener mOnChooseListener;

    CityPicker(@NonNull Context context) {
        super(context, R.style.dialog_bottom_full);
        mContext = context;
        // Colours for the inactive and active tabs, read once here.
        black = mContext.getResources().getColor(R.color.black);
        blue = mContext.getResources().getColor(R.color.blue);
    }

    /*
    用户选择完成后会通过该回调回传数据
     */
    void setOnChooseListener(PickerUtils.OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    /*
    设置dialog的标题
     */
    void setTitle(String title) {
        // Null or empty titles leave the default. The title is applied in onCreate, so it must be
        // set before the first show.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);
        Window window = getWindow();
        // Pins the window to the bottom at full screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Order matters: initListener attaches to adapters and tabs created by initView, and the
        // province adapter can be filled only after initCity has parsed the data.
        initView();
        initListener();
        initCity();
        mAdapterProvince.setData(mCityDataModels); //传入初始化好的省市区的集合
        mTextViewTitle.setText(title);
    }

    private void initCity() {
        //获取json文本
        String result = getCityJson(mContext);
        // getCityJson returns null on any read failure, and this turns that into an exception so
        // the dialog fails loudly instead of showing empty lists.
        if (result == null) {
            throw new RuntimeException("初始化城市失败");
        }
        //解析集合后存入集合中
        Gson gson = new Gson();
        // TypeToken keeps the generic type List<CityDataModel> at runtime, which Gson needs to
        // build CityDataModel objects rather than plain maps.
        mCityDataModels = gson.fromJson(result, new TypeToken<List<CityDataModel>>(){}.getType());
        System.out.println(mCityDataModels.size());
    }

    private void initListener() {
        mAdapterProvince.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityDataModel model) {
                mTextViewProvince.setText(model.areaName);
                // A new province invalidates the earlier city and district choices: the city list
                // is replaced, the city tab text is reset to "请选择", and the district tab is hidden
                // until a city is picked.
                selected = false;
                mAdapterCity.setData(model.cities);
                mTextViewCity.setText("请选择");
                mTextViewDistrict.setVisibility(View.INVISIBLE);
                setLevel(1);
            }
        });
        mTextViewProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tabs only switch the visible list; they change no selection.
                setLevel(0);
            }
        });
        mAdapterCity.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityDataModel.CitiesBean bean) {
                mTextViewCity.setText(bean.areaName);
                selected = false;
                // Works like a province pick one level down: this city's districts replace the
                // list and the district tab is reset.
                mAdapterDistrict.setData(bean.counties);
                mTextViewDistrict.setText("请选择");
                setLevel(2);
            }
        });
        mTextViewCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLevel(1);
            }
        });
        mAdapterDistrict.setOnItemClickListener(new DistrictAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityDataModel.CitiesBean.CountiesBean bean) {
                mTextViewDistrict.setText(bean.areaName);
                // Stays on level 2; the user confirms with the sure button.
                selected = true;
            }
        });
        mTextViewDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLevel(2);
            }
        });
        mTextViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after a province, city and district are picked, the listener gets
                // the three names shown on the tabs. If a new province is then picked, the next
                // tap shows the toast until a district is picked again.
                if (selected) {
                    if (mOnChooseListener != null) {
                        mOnChooseListener.onChoose(mTextViewProvince.getText().toString(),
                                mTextViewCity.getText().toString(),
                                mTextViewDistrict.getText().toString());
                    }
                    dismiss();
                } else {
                    Toast.makeText(mContext, "请选择完再按确认", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        mTextViewTitle = findViewById(R.id.picker_title);
        mTextViewSure = findViewById(R.id.picker_sure);
        mTextViewProvince = findViewById(R.id.picker_province);
        mTextViewCity = findViewById(R.id.picker_city);
        mTextViewDistrict = findViewById(R.id.picker_district);
        mRecyclerViewProvince = findViewById(R.id.picker_recycler_province);
        mRecyclerViewCity = findViewById(R.id.picker_recycler_city);
        mRecyclerViewDistrict = findViewById(R.id.picker_recycler_district);
        mAdapterProvince = new ProvinceAdapter(mContext);
        mAdapterCity = new CityAdapter(mContext);
        mAdapterDistrict = new DistrictAdapter(mContext);
        mRecyclerViewProvince.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewCity.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewDistrict.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewProvince.setAdapter(mAdapterProvince);
        mRecyclerViewCity.setAdapter(mAdapterCity);
        mRecyclerViewDistrict.setAdapter(mAdapterDistrict);
        mView = findViewById(R.id.picker_indicator);
    }

    /*
    设置层级，同意显示对应的层级内容
     */
    private void setLevel(int lev) {
        // Each branch shows one list, hides the other two, colours only its own tab blue and makes
        // that tab visible; the other tabs keep their visibility. Values other than 0 to 2 change
        // nothing on screen but are still stored in level.
        if (lev == 0) {
            mRecyclerViewProvince.setVisibility(View.VISIBLE);
            mTextViewProvince.setVisibility(View.VISIBLE);
            mTextViewProvince.setTextColor(blue);
            mRecyclerViewCity.setVisibility(View.INVISIBLE);
            mTextViewCity.setTextColor(black);
            mRecyclerViewDistrict.setVisibility(View.INVISIBLE);
            mTextViewDistrict.setTextColor(black);
            scrollToPosition(mTextViewProvince);
        } else if (lev == 1) {
            mRecyclerViewProvince.setVisibility(View.INVISIBLE);
            mTextViewProvince.setTextColor(black);
            mRecyclerViewCity.setVisibility(View.VISIBLE);
            mTextViewCity.setVisibility(View.VISIBLE);
            mTextViewCity.setTextColor(blue);
            mRecyclerViewDistrict.setVisibility(View.INVISIBLE);
            mTextViewDistrict.setTextColor(black);
            scrollToPosition(mTextViewCity);
        } else if (lev == 2) {
            mRecyclerViewProvince.setVisibility(View.INVISIBLE);
            mTextViewProvince.setTextColor(black);
            mRecyclerViewCity.setVisibility(View.INVISIBLE);
            mTextViewCity.setTextColor(black);
            mRecyclerViewDistrict.setVisibility(View.VISIBLE);
            mTextViewDistrict.setVisibility(View.VISIBLE);
            mTextViewDistrict.setTextColor(blue);
            scrollToPosition(mTextViewDistrict);
        }
        level = lev;
    }

    /*
    读取保存好的省市区的 json 文件
     */
    private String getCityJson(Context context) {
        try {
            // Reads the asset text in chunks of up to 1024 chars. Any exception, such as a missing
            // asset, is caught and yields null.
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("city.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            char[] buffer = new char[1024];
            int len;
            while ((len = br.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            is.close();
            isr.close();
            br.close();
            return sb.toString();
        } catch (Exception e) {
        }
        return null;
    }

    /*
    设置选中后指示条的动画
     */
    private void scrollToPosition(View view) {
        // Animates the indicator's x property from its current x to the tab's x over 100 ms, so
        // the bar slides under the active tab.
        ObjectAnimator.ofFloat(mView, "x", mView.getX(), view.getX())
                .setDuration(100).start();
    }
}
