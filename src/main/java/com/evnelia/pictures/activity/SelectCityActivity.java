/*
 * Shows the regions of one country from the bundled world.json and returns the chosen area to the
 * caller as the "data" extra with RESULT_OK. The static selectCity helpers start this screen for a
 * result, and the country index is passed in the "index_country" extra. The adapter runs in mode 1
 * with that index, and its getFlag value decides whether Back leaves this screen or steps back one
 * level inside the list.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyUtils;
import com.evnelia.pictures.adapter.CountrylistAdapter;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.bean.AreaBean;
import com.evnelia.pictures.bean.countryBean.CityBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.rv)
    RecyclerView rv;
    List<CityBean> list = new ArrayList<CityBean>();
    private CountrylistAdapter ad;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        tv_head.setText("选择地区");
        ll_left.setOnClickListener(this);

        Gson gson = new Gson();
        Type type = new TypeToken<List<CityBean>>(){}.getType();
        // The same world.json as SelectAreaActivity is loaded, so the index passed in points into
        // an identically ordered list.
        list = gson.fromJson(MyUtils.getJson("world.json",SelectCityActivity.this),type);

        // With no "index_country" extra, the first country (index 0) is used.
        int index=getIntent().getIntExtra("index_country",0);
        ad = new CountrylistAdapter(this,list,1);
        ad.setIndex_country(index);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(ad);
        ad.setOnResultListener(new CountrylistAdapter.OnResultListener() {
            @Override
            public void onResult(AreaBean data) {

                Intent intent = new Intent();
                intent.putExtra("data",data);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    /**
     * Sends no index, so the screen opens with the default country index 0.
     */
    public static void selectCity(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * The caller receives the chosen AreaBean in onActivityResult under this requestCode.
     */
    public static void selectCity(AppCompatActivity activity, int index, int requestCode) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        intent.putExtra("index_country",index);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void onBackPressed() {
        // When the adapter flag is 2, Back steps the list back to flag 1 and redraws instead of
        // leaving. Flags 0 and 1 use normal back handling, and any other value makes Back do
        // nothing.
        switch (ad.getFlag()){
            case 0:
                super.onBackPressed();
                break;
            case 1:
                super.onBackPressed();
                break;
            case 2:
              ad.setFlag(1);
              ad.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                // The header back area finishes at once, skipping the flag step-back that
                // onBackPressed applies.
                finish();
                break;
        }
    }
}
