/*
 * Shows the countries listed in the bundled world.json. Choosing a country opens
 * SelectCityActivity for that country's index with request code GET_CITY. Whatever that screen
 * returns is sent back to this activity's caller as the "data" extra. The adapter can also return
 * an AreaBean straight from this list through its result listener, and that path finishes with the
 * same "data" extra. Any Intent this activity returns carries "data" and result code -1
 * (RESULT_OK).
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SelectAreaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;

    private CountrylistAdapter adapter;
    private ArrayList<CityBean> list = new ArrayList<>();//这个是原始的数据
    /**
     * Set to the same list object as list in initData, so the two fields always refer to one list.
     */
    private ArrayList<CityBean> copylist = new ArrayList<>();//这个是原始的数据

    private String selectCountry = "中国";
    private AreaBean selectArea;
    /**
     * Request code 2, which onActivityResult uses to recognise the city screen's reply.
     */
    public static final int GET_CITY = 0x02;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        tv_head.setText("选择地区");
        ll_left.setOnClickListener(this);
        selectArea=getIntent().getParcelableExtra("selectCountry");
        Gson gson = new Gson();
        Type type = new TypeToken<List<CityBean>>(){}.getType();
        // world.json is parsed into CityBean entries with Gson, using a TypeToken for the generic
        // list type.
        list = gson.fromJson(MyUtils.getJson("world.json",SelectAreaActivity.this),type);
        copylist = list;
        adapter=new CountrylistAdapter(this,list,0);
        //除第一个字母  点击ed  拿到源数据的名称  byname 找到源数据的下标
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(manager);
        recycler_list.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new CountrylistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                int index=0;
                // Because copylist is the same object as list, this loop searches list itself.
                // With no break, the last entry whose name equals item i's name sets the index, so
                // when names are unique the index equals i.
                for (CityBean cityBean:copylist){
                    if (cityBean.getCountryRegion().getName().equals(list.get(i).getCountryRegion().getName())){
                        index = copylist.indexOf(cityBean);
                    }
                }
                SelectCityActivity.selectCity(SelectAreaActivity.this,index,GET_CITY);
            }
        });
        adapter.setOnResultListener(new CountrylistAdapter.OnResultListener() {
            @Override
            public void onResult(AreaBean data) {
                selectCountry = data.getCountry();
                Log.e("--","已选择地区"+data.getCountry()+"-"+data.getState()+"-"+data.getCity());
                Intent intent = new Intent();
                intent.putExtra("data",data);
                // -1 is the value of RESULT_OK; the chosen area is returned in "data".
                setResult(-1,intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled city screen returns here without a result, and the country list stays open.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){
            case GET_CITY:
                // The city screen's AreaBean is passed straight through to this activity's caller.
                AreaBean selectCountry = data.getParcelableExtra("data");
                Intent intent =new Intent();
                intent.putExtra("data",selectCountry);
                setResult(-1,intent);
                finish();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
        }

    }
}
