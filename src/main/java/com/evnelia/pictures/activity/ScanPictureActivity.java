/*
 * Switches a single container between an image-recognition fragment and a QR capture fragment
 * using two header tabs, and opens at the image-recognition tab. changedResult is public and takes
 * an Intent result. A non-empty "qr_scan_result" is read as "type,id" and mapped through
 * intoDetail to a detail screen. Otherwise "ret_brief" is parsed as JSON into a BaiduBean, whose
 * id and type choose the detail screen. Each branch that opens a screen or shows an error toast
 * also finishes this activity.
 */
package com.evnelia.pictures.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valratro.api.baidu.ScanPhotoFragmentV2;
import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.bean.BaiduBean;
import com.google.gson.Gson;
import com.zxing.fragment.CaptureFragment;

import org.xutils.log.LogUtils;

public class ScanPictureActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    private ScanPhotoFragmentV2  scanPhotoFragment;
    private CaptureFragment  scanFragment;
    /**
     * Holds only the transaction most recently built by setSelected; each call replaces it.
     */
    private FragmentTransaction ftr;
    @BindView(R.id.tv_sao)
    TextView tv_sao;
    @BindView(R.id.tv_baidu)
    TextView tv_baidu;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_scan_picture;
    }

    @Override
    protected void initData() {
        // The window format is made translucent before the first fragment is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initView();
        setSelected(0);
    }

    private void initView(){
        tv_sao.setOnClickListener(this);
        tv_baidu.setOnClickListener(this);
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_baidu:
                setSelected(0);
                break;
            case R.id.tv_sao:
                setSelected(1);
                break;
            case R.id.ll_left:
                finish();
                break;
        }

    }

    /**
     * Each call builds a new fragment and replaces whatever is in frame_content, so switching tabs
     * always starts that screen fresh instead of reusing the earlier instance. An index other than
     * 0 or 1 commits an empty transaction and leaves the screen unchanged.
     */
    private void setSelected(int i){
        ftr = getSupportFragmentManager().beginTransaction(); // 开启一个事务

        switch (i){
            case 0:
                tv_head.setText("AI识图");
                scanPhotoFragment = new ScanPhotoFragmentV2(); // 实例化
                Bundle bundle = new Bundle();
                // The float "score" argument is set before the fragment is attached.
                bundle.putFloat("score", 0.6f);
                scanPhotoFragment.setArguments(bundle);
                ftr.replace(R.id.frame_content,scanPhotoFragment); // 将其添加到布局中
                // The selected tab gets more_color and the other tab gets white; case 1 swaps the
                // two colors.
                tv_sao.setTextColor(getResources().getColor(R.color.white));
                tv_baidu.setTextColor(getResources().getColor(R.color.more_color));
                break;
            case 1:
                tv_head.setText("扫码");
                scanFragment = new CaptureFragment();
                ftr.replace(R.id.frame_content,scanFragment); // 将其添加到布局中
                tv_sao.setTextColor(getResources().getColor(R.color.more_color));
                tv_baidu.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        ftr.commit();
    }

    private void hideTransaction(FragmentTransaction ft){

        if(scanPhotoFragment!=null){
            ft.remove(scanPhotoFragment);
        }
        if(scanFragment!=null){
            ft.remove(scanFragment);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finish is called after the default back handling, so Back always closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //扫码回调

    public void changedResult(Intent data) {
        // A null Intent is ignored and the activity stays open.
        if(data!=null){
            if(!TextUtils.isEmpty(data.getStringExtra("qr_scan_result"))){

                String result = data.getStringExtra("qr_scan_result");
                // String.split drops trailing empty strings, so "1," gives one element and goes to
                // the toast branch, while ",5" gives two elements and fails the empty-type check.
                String[]resultlist =  result.split(",");
                if(resultlist.length==2){
                    String type = resultlist[0];
                    String wordId = resultlist[1];
                    LogUtils.e("扫描二维码回调  ：  "," String result = "+result+" String[] resultlist = "+resultlist+"    String type = "+resultlist[0]+"    String wordId = "+resultlist[1]);    //跳转详情
                    if(TextUtils.isEmpty(type)||TextUtils.isEmpty(wordId)){
                        Toast.makeText(this,"未获取到相关信息！",Toast.LENGTH_SHORT).show();
                        finish(); return;
                    }
                    // Scan types "1", "2" and "3" become detail indices 0, 1 and 2. For example,
                    // "2,123" opens FamousDetailActivity with workId "123". Any other type is
                    // passed as -1, which matches no case in intoDetail, so no screen opens and
                    // this activity stays open.
                    switch (type){
                        case "1":
                            intoDetail(0,wordId);
                            break;
                        case "2":
                            intoDetail(1,wordId);
                            break;
                        case "3":
                            intoDetail(2,wordId);
                            break;
                        default:
                            intoDetail(-1,wordId);
                            break;
                    }

                }else {
                    Toast.makeText(this,"未获取到相关信息！",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else {

                String result = data.getStringExtra("ret_brief");
                LogUtils.e("AI识图 回调  ：  "," String brief  = "+result);

                // The brief is parsed as JSON; an empty id is treated as no match.
                BaiduBean baiduBean = new Gson().fromJson(result,BaiduBean.class);
                if(TextUtils.isEmpty(baiduBean.getId())){
                    Toast.makeText(this,"无此图",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    //跳转详情
                    if(TextUtils.isEmpty(baiduBean.getType())){//艺术品
                        startActivity(new Intent(this, ArtworksDetailActivity.class).putExtra("workId",baiduBean.getId()));
                        finish();
                    }else {//名家
                        startActivity(new Intent(this, FamousDetailActivity.class).putExtra("workId",baiduBean.getId()));
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Each of indices 0, 1 and 2 opens its own detail screen, passing the id as "workId", and
     * finishes this activity. Other values do nothing.
     */
    private void intoDetail(int type,String id) {
        switch (type){
            case 0:
                //艺术品
                startActivity(new Intent(this, ArtworksDetailActivity.class).putExtra("workId",id));
                finish();
                break;
            case 1:
                //名家
                startActivity(new Intent(this, FamousDetailActivity.class).putExtra("workId",id));
                finish();
                break;
            case 2:
                startActivity(new Intent(this, Youth100DetailActivityV2.class).putExtra("workId",id));
                finish();
                break;
        }
    }
}
