/*
 * Screen where a work is attached to an album and given material, topic and size labels before
 * upload. initData reads the work id and mode from the intent, wires three label grids, then
 * getAblum fetches albums and label lists, passing the switch state as "1" or "0". Its callback
 * refills the lists, preselects first entries and, in mode 2, lets ModifyData overlay the saved
 * choices. Albums are picked from a bottom sheet, new albums and custom sizes come from centered
 * dialogs, and the next button uploads the chosen names with the album id before opening
 * WorksLabelActivity. The selected album, chosen label names and the private/public flag are
 * shared across all these callbacks.
 */
package com.evnelia.pictures.activity.upload;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.Switch.SwitchButton;
import com.evnelia.pictures.adapter.ArtistWorkAdapter;
import com.evnelia.pictures.adapter.ThemeAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.CreateAblumAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.bean.ArtistWorkModel;
import com.evnelia.pictures.bean.ModifyAblumDataBean;
import com.evnelia.pictures.bean.UploadAblumBean;
import com.evnelia.pictures.bean.WorkinforBean;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;
import org.xutils.utils.SharePrefsUtils;

public class WorkinforActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.gv_science)
    MyGridView gv_science;
    @BindView(R.id.gv_theme)
    MyGridView gv_theme;
    @BindView(R.id.gv_size)
    MyGridView gv_size;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.iv_thumbal)
    ImageView iv_thumbal;
    @BindView(R.id.tv_ablumName)
    TextView tv_ablumName;
    @BindView(R.id.tv_workNumber)
    TextView tv_workNumber;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.fl_lock)
    FrameLayout fl_lock;

    /**
     * Each adapter wraps one of the label lists below; changeState(position) marks the chosen cell
     * and is called on taps, after loads and when saved data is echoed.
     */
    ThemeAdapter scienceAdapter;
    ThemeAdapter themeAdapter;
    ThemeAdapter sizeAdapter;
    /**
     * Recreated on every showBottomDialog call; the tv_cancle branch of onClick dismisses
     * whichever instance was created last.
     */
    Dialog bottomDialog;
    TextView tv_cancle;
    ListView lv_view;
    ArtistWorkAdapter workAdapter;
    ModifyAblumDataBean modifyAblumDataBean;

    private List<ArtistLabelBean> sciencelist = new ArrayList<>();
    private List<ArtistLabelBean> themelist = new ArrayList<>();
    private List<ArtistLabelBean> sizelist = new ArrayList<>();
    /**
     * Label names sent by the upload request; each stays null until a list load, a tap or a
     * confirmed custom size sets it.
     */
    private String scienceName, themeName, sizeName;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    final List<ArtistWorkModel> workModels = new ArrayList<>();
    ArtistWorkModel model;
    /**
     * Backing list of workAdapter, cleared and refilled on every successful getAblum, so
     * bottom-sheet row positions index straight into it.
     */
    List<UploadAblumBean> ablumlistBeans = new ArrayList<>();
    String workid;
    /**
     * Currently chosen album; when null, the next button refuses to upload.
     */
    UploadAblumBean ablumlistBean;
    private WorkDetailController controller;
    /**
     * Last custom size saved by AddSize, or null if none was ever saved; getAblum puts it first in
     * the size list.
     */
    String size_hz;
    private int modify_add=0;//2时回显已有数据
    /**
     * Flipped by the switch click and overwritten by fillData from the album's own flag.
     */
    private boolean privateOrpublic = false;//false私密 true公开
    /**
     * Set by the first switch tap and never reset, so later reloads skip ModifyData and do not
     * overwrite what the user changed.
     */
    private boolean iSOnClick=false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_workinfor;
    }

    @Override
    protected void initData() {
        // Adapters are built before getAblum runs because its callback notifies workAdapter and
        // the label adapters.
        App.getInstance().addActivity(this);
        tv_head.setText("作品信息");
        workid=getIntent().getStringExtra("workid");
        workAdapter = new ArtistWorkAdapter(this, ablumlistBeans, 0);
        modify_add=getIntent().getIntExtra("modify_add",0);
        // Read once here; a size saved later in AddSize only shows up first after the next
        // getAblum success rebuilds sizelist.
        size_hz= SharePrefsUtils.getString("size_hz","send_hz",null);
        doData();
        getAblum();
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds each grid to its list and adapter and installs tap handlers; the lists start empty and
     * are filled by getAblum.
     */
    private void doData() {
        //学科分类
        scienceAdapter = new ThemeAdapter(this, sciencelist, 0);
        gv_science.setAdapter(scienceAdapter);

        //主题分类
        themeAdapter = new ThemeAdapter(this, themelist, 0);
        gv_theme.setAdapter(themeAdapter);

        //尺寸分类
        sizeAdapter = new ThemeAdapter(this, sizelist, 0);
        gv_size.setAdapter(sizeAdapter);

        gv_science.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the cell first, then records its name; the name, not the id, is what the
                // upload sends.
                scienceAdapter.changeState(position);
                scienceName=sciencelist.get(position).getName();
            }
        });

        gv_theme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                themeAdapter.changeState(position);
                themeName=themelist.get(position).getName();
            }
        });

        gv_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sizeAdapter.changeState(position);
                // The "其他" entry, which getAblum appends last, opens the custom-size dialog
                // instead; sizeName keeps its previous value until that dialog is confirmed.
                if (sizelist.get(position).getName().equals("其他")) {
                    AddSize(position);
                }else {
                    sizeName=sizelist.get(position).getName();
                }
            }
        });

        //锁定开关
        switch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked must run before getAblum because getAblum reads the switch, not
                // privateOrpublic, to build its "1"/"0" argument.
                if (privateOrpublic) {
                    privateOrpublic = false;
                    switch_button.setChecked(privateOrpublic);
                } else {
                    privateOrpublic = true;
                    switch_button.setChecked(privateOrpublic);
                }
                iSOnClick=true;
                getAblum();
            }
        });
    }

    //获取画册及标签数据
    private void getAblum() {
        // "1" when the switch is checked (public per the field comment), otherwise "0"; the value
        // goes last in the GetWorksAblum call.
        String privateorpublic = switch_button.isChecked()?"1":"0";
        if (controller == null) {
            controller = new WorkDetailController();
        }
        controller.GetWorksAblum(new BaseController.UpdateViewCommonCallback<WorkinforBean>() {
            @Override
            public void onSuccess(WorkinforBean data) {
                super.onSuccess(data);
                // Albums are always replaced; the first one becomes the selection, and an empty
                // result clears it to null, which blocks the next button.
                ablumlistBeans.clear();
                ablumlistBeans.addAll(data.getAlbums());
                workAdapter.notifyDataSetChanged();
                if (ablumlistBeans.size() > 0) {
                    ablumlistBean = ablumlistBeans.get(0);
                    fillData(ablumlistBean);
                } else {
                    ablumlistBean = null;
                    fillData(ablumlistBean);
                }

                // A label list is replaced only when the response has entries; an empty response
                // leaves the previous list and selection in place.
                if (data.getMaterials().size() > 0) {
                    sciencelist.clear();
                    sciencelist.addAll(data.getMaterials());
                    scienceAdapter.notifyDataSetChanged();
                    scienceName=sciencelist.get(0).getName();
                    scienceAdapter.changeState(0);
                }

                // The first topic is preselected the same way as the first material.
                if (data.getTopics().size() > 0) {
                    themelist.clear();
                    themelist.addAll(data.getTopics());
                    themeName=themelist.get(0).getName();
                    themeAdapter.changeState(0);
                }

                if (data.getSizes().size() > 0) {
                    sizelist.clear();
                    // Example: with a saved size "30x40" and server sizes A and B, the list
                    // becomes 30x40, A, B, 其他, and "30x40" is preselected; without a saved size, A
                    // is preselected.
                    if (!TextUtils.isEmpty(size_hz)){
                        sizelist.add(0,new ArtistLabelBean(size_hz,true));
                    }
                    sizelist.addAll(data.getSizes());
                    sizelist.add(new ArtistLabelBean("其他"));
                    sizeName=sizelist.get(0).getName();
                    sizeAdapter.changeState(0);
                }

                // The edit echo runs only in mode 2 and only before the first switch tap, and only
                // after the label lists above are filled, since it matches against them.
                if (modify_add==2&&iSOnClick==false){
                    ModifyData();
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
            }
        },workid,privateorpublic);
    }

    /*修改回显数据*/
    private void ModifyData() {
        // Fetches the work's saved album and label ids and reselects them in the already loaded
        // lists.
        if (controller==null){
            controller=new WorkDetailController();
        }
        controller.ModifyAblum(new BaseController.UpdateViewCommonCallback<ModifyAblumDataBean>() {
            @Override
            public void onSuccess(ModifyAblumDataBean data) {
                super.onSuccess(data);
                modifyAblumDataBean=data;
                // The saved album replaces the one auto-selected by getAblum, and fillData resets
                // the switch and lock views from it.
                ablumlistBean=modifyAblumDataBean.getAlbums();
                fillData(ablumlistBean);

                // Entries are matched by id against the saved type id; if several match, the last
                // one wins because the loop does not stop.
                for (int z=0;z<sciencelist.size();z++){
                    if (sciencelist.get(z).getId().equals(modifyAblumDataBean.getTypeId())){
                        scienceAdapter.changeState(z);
                        scienceName=sciencelist.get(z).getName();
                    }
                }

                for (int z=0;z<themelist.size();z++){
                    if (themelist.get(z).getId().equals(modifyAblumDataBean.getTopicId())){
                        themeAdapter.changeState(z);
                        themeName=themelist.get(z).getName();
                    }
                }

                for (int z=0;z<sizelist.size();z++){
                    // Entries with an empty id are skipped before equals is called.
                    if (!TextUtils.isEmpty(sizelist.get(z).getId())){
                        if (sizelist.get(z).getId().equals(modifyAblumDataBean.getSizeId())){
                            sizeAdapter.changeState(z);
                            sizeName=sizelist.get(z).getName();
                        }
                    }
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                Toast.makeText(WorkinforActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        },workid);
    }

    private void initView() {
        ll_left.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        ll_choose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_next:
                // Uploading needs a chosen album because its id is the last request argument.
                if (ablumlistBean==null){
                    Toast.makeText(this, "请选择一个画册", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                showProgressDialog("正在上传");
                // Sends the current topic, material and size names, the work id and the album id;
                // on success the work id and mode are forwarded to the label screen.
                controller.UploadAblum(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        dismissProgressDialog();
                        startActivity(new Intent(WorkinforActivity.this,WorksLabelActivity.class)
                                .putExtra("workid",workid).putExtra("modify_add",modify_add));
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        dismissProgressDialog();
                        Toast.makeText(WorkinforActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },themeName,scienceName,sizeName,workid,ablumlistBean.getId());
                break;
            case R.id.ll_choose:
                // Reloads albums before showing the sheet, so the rows reflect the latest server
                // list once the callback arrives; fillData disables ll_choose for a private album,
                // which blocks this branch.
                getAblum();
                showBottomDialog();
                break;
            // tv_cancle belongs to the bottom sheet, which registers this activity as its click
            // listener.
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;

        }
    }

    private void showBottomDialog() {
        //创建dialog,并设置样式主题
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.artalbum_layout, null);
        //将布局设置给Dialog
        bottomDialog.setContentView(inflate);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Read after setContentView, which attaches the view inflated with a null root to the
        // dialog and so gives it layout params to widen.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        //宽度铺满屏幕
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        //显示在底部
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置Dialog动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //显示dialog
        bottomDialog.show();

        // Views are looked up from the inflated layout each time because the sheet is rebuilt on
        // every call.
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_cancle);
        lv_view = inflate.findViewById(R.id.lv_view);
        LinearLayout ll_create = inflate.findViewById(R.id.ll_create);
        ll_create.setVisibility(View.VISIBLE);
        lv_view.setAdapter(workAdapter);
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap closes the sheet, marks the row in workAdapter and makes that album
                // current through fillData.
                bottomDialog.dismiss();
                workAdapter.chooseStates(position);
                ablumlistBean = ablumlistBeans.get(position);
                fillData(ablumlistBean);
            }
        });

        tv_cancle.setOnClickListener(this);
        ll_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//创建画册
                // Opens the album-creation dialog on top of the sheet.
                chooseCar(lv_view);
            }
        });
    }

    /**
     * Shows a centered dialog asking for a new album name and creates the album through the
     * controller.
     */
    private void chooseCar(ListView lv_view) {
        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialog);
        //设置对话框显示的View对象
        View view = LayoutInflater.from(this).inflate(R.layout.create_ablum,null);
        TextView tv_titleName=view.findViewById(R.id.tv_titleName);
        tv_titleName.setText("创建画册");
        EditText et_ablumName = view.findViewById(R.id.et_ablumName);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_commit = view.findViewById(R.id.btn_commit);
        //创建对话框
        AlertDialog dialog = builder.create();
        dialog.show();
        // Clearing this flag lets the EditText in an AlertDialog bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //将自定义布局加入到dialog中
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //设置取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //设置确认按钮
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is already dismissed, so an empty or blank name ends the flow with a
                // toast and the user has to reopen it.
                if (TextUtils.isEmpty(et_ablumName.getText().toString().trim())) {
                    Toast.makeText(WorkinforActivity.this, "请输入相册名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                controller.CreateAblumData(new BaseController.UpdateViewCommonCallback<CreateAblumAPI>() {
                    @Override
                    public void onSuccess(CreateAblumAPI data) {
                        super.onSuccess(data);
                        // A successful create reloads albums, which auto-selects the first album
                        // in the response again.
                        getAblum();
                        Toast.makeText(WorkinforActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(WorkinforActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },et_ablumName.getText().toString().trim());
            }
        });

    }

    /*新建尺寸*/
    private void AddSize(int position) {
        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        //设置对话框显示的View对象
        View view = LayoutInflater.from(this).inflate(R.layout.create_size, null);
        TextView tv_titleName = view.findViewById(R.id.tv_titleName);
        tv_titleName.setText("新建尺寸");
        // Width and height fields accept only digits and dots; the text is never parsed, so a
        // value like "1..2" passes through unchanged.
        EditText et_sizewidth = view.findViewById(R.id.et_sizewidth);
        et_sizewidth.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] data = {
                        '1','2','3','4','5','6','7','8','9','0','.'
                };
                return data;
            }

            @Override
            public int getInputType() {
                // A phone-class input type brings up a numeric-style keyboard that suits the
                // accepted characters.
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        EditText et_sizeHeight = view.findViewById(R.id.et_sizeHeight);
        et_sizeHeight.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] data = {
                        '1','2','3','4','5','6','7','8','9','0','.'
                };
                return data;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });


        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_commit = view.findViewById(R.id.btn_commit);
        //创建对话框
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //将自定义布局加入到dialog中
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //设置取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //设置确认按钮
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both fields must be non-empty; the dialog has already closed, so a failed check
                // discards the input.
                if (TextUtils.isEmpty(et_sizewidth.getText().toString())) {
                    Toast.makeText(WorkinforActivity.this, "请输入尺寸", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_sizeHeight.getText().toString())) {
                    Toast.makeText(WorkinforActivity.this, "请输入尺寸", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: width 30 and height 40 give "30x40", which becomes sizeName, is saved
                // so later loads prepend it, and is inserted at the tapped "其他" position, pushing
                // "其他" down one slot.
                String sizeStr = et_sizewidth.getText().toString() +"x"+ et_sizeHeight.getText().toString();
                sizeName= sizeStr;
                SharePrefsUtils.setString("size_hz", "send_hz",sizeName);
                sizelist.add(position, new ArtistLabelBean(sizeStr, true));
                sizeAdapter.notifyDataSetChanged();
            }
        });
    }

    //设置作品集数据
    private void fillData(UploadAblumBean ablumlistBean) {
        // Updates the shared selection even when called with the field itself, so every caller
        // goes through one path.
        this.ablumlistBean = ablumlistBean;
        if (ablumlistBean!=null){
            // A true flag is treated as private: the switch is unchecked, the lock views are shown
            // and album choosing is disabled; the public branch does the reverse.
            if (ablumlistBean.isPublicOrPrivate()) {//私密
                privateOrpublic=false;
                switch_button.setChecked(privateOrpublic);
                tv_lock.setVisibility(View.VISIBLE);
                fl_lock.setVisibility(View.VISIBLE);
                ll_choose.setEnabled(false);
                iv_open.setVisibility(View.GONE);
            }else {
                privateOrpublic=true;
                switch_button.setChecked(privateOrpublic);
                fl_lock.setVisibility(View.INVISIBLE);
                tv_lock.setVisibility(View.INVISIBLE);
                ll_choose.setEnabled(true);
                iv_open.setVisibility(View.VISIBLE);
            }
            //需要合成的图片地址
            List<String>urls=new ArrayList<>();
            if (!TextUtils.isEmpty(ablumlistBean.getArtWorkUrlOne())){
                urls.add(ablumlistBean.getArtWorkUrlOne());
            }
            if (!TextUtils.isEmpty(ablumlistBean.getArtWorkUrlTwo())){
                urls.add(ablumlistBean.getArtWorkUrlTwo());
            }
            if (!TextUtils.isEmpty(ablumlistBean.getArtWorkUrlThree())){
                urls.add(ablumlistBean.getArtWorkUrlThree());
            }
            if (!TextUtils.isEmpty(ablumlistBean.getArtWorkUrlFour())){
                urls.add(ablumlistBean.getArtWorkUrlFour());
            }

            // With at least one URL, the images are merged into a WeChat-style grid thumbnail;
            // with none, the default art icon is shown.
            if(urls.size() > 0){
                String[] strings= new String[urls.size()];
                for (int z=0;z<urls.size();z++){
                    if (z>=4){
                        break;
                    }
                    strings[z]=urls.get(z);
                }
                String[] strs = new String[strings.length];
                System.arraycopy(strings,0,strs,0,strings.length);
                CombineBitmap.init(this)
                        .setLayoutManager(new WechatLayoutManager())//设置图片的组合方式
                        .setSize(30)//预览界面的宽高
                        .setGap(3)//图片之间的间隙
                        .setGapColor(Color.parseColor("#E8E8E8"))//间隙颜色
                        .setUrls(strs)//图片地址
                        .setImageView(iv_thumbal)
                        .build();
            }else {
                iv_thumbal.setImageResource(R.mipmap.icon_arts);
            }

            // The count is shown after the "作品 " prefix.
            tv_ablumName.setText(ablumlistBean.getAlbumName());
            tv_workNumber.setText("作品 "+ablumlistBean.getCount());
        }else {
            // With no album, the header is cleared and the chooser is unlocked, so a new album can
            // be picked or created.
            tv_ablumName.setText("");
            tv_workNumber.setText("作品 ");
            fl_lock.setVisibility(View.INVISIBLE);
            tv_lock.setVisibility(View.INVISIBLE);
            ll_choose.setEnabled(true);
            iv_open.setVisibility(View.VISIBLE);
        }
    }
}
