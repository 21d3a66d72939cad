/*
 * Lets the user pick at most three labels for an artwork from a server list, filter that list by
 * name, and create new labels. The choice is uploaded by name before WorksExtendActivity opens
 * with the same work id and modify_add. doGetData loads every label into datalist, which the tag
 * view shows, and into sourcelist, the unfiltered copy that search reads from. Both lists hold the
 * same bean objects, so a selection made while filtered survives clearing the filter. When
 * modify_add is 2, the work's saved labels are fetched only after the full list arrives, so they
 * can be marked on it.
 */
package com.evnelia.pictures.activity.upload;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.label.FlowTagView;
import com.evnelia.pictures.adapter.EvaluateAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.bean.ModifyGetLabelBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

public class WorksLabelActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.container)
    FlowTagView container;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.et_search)
    EditText et_search;
    private EvaluateAdapter adapter;
    /**
     * The beans currently chosen. Its size enforces the three-label limit, and it is what gets
     * uploaded.
     */
    private List<ArtistLabelBean> selectlist = new ArrayList<>();
    /**
     * The list shown by the tag view. It is replaced by search results and reset from sourcelist.
     */
    private List<ArtistLabelBean> datalist = new ArrayList<>();
    /**
     * Scratch list that search fills before copying it into datalist.
     */
    private List<ArtistLabelBean> newLabellist = new ArrayList<>();
    /**
     * The unfiltered label list that search reads from; new labels are also added here.
     */
    private List<ArtistLabelBean> sourcelist = new ArrayList<>();
    private String workid;
    WorkDetailController workDetailController;
    private int modify_add = 0;

    @Override
    protected void initData() {
        App.getInstance().addActivity(this);
        tv_head.setText("作品标签");
        workid = getIntent().getStringExtra("workid");
        modify_add = getIntent().getIntExtra("modify_add", 0);
        // The adapter shows datalist, so every change to that list is followed by
        // notifyDataSetChanged.
        adapter = new EvaluateAdapter(this, datalist);
        container.setAdapter(adapter);
        doGetData();
        initView();
    }

    private void doLabelData() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetArtistLabel(new BaseController.UpdateViewCommonCallback<ModifyGetLabelBean>() {
            @Override
            public void onSuccess(ModifyGetLabelBean result) {
                super.onSuccess(result);
                // Beans are matched by name against the three saved title values. For example, a
                // saved title equal to "Oil" marks the bean named "Oil" and adds it to selectlist.
                for (ArtistLabelBean artistLabelBean : datalist) {
                    if (artistLabelBean.getName().equals(result.getTitleOneId()) || artistLabelBean.getName().equals(result.getTitleTwoId())
                            || artistLabelBean.getName().equals(result.getTitleThreeId())
                    ) {
                        artistLabelBean.setSelect(true);
                        selectlist.add(artistLabelBean);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(IException exception) {
                super.onError(exception);
                Toast.makeText(WorksLabelActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, workid);
    }

    private void doGetData() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        workDetailController.GetArtistLabels(new BaseController.UpdateViewCommonCallback<List<ArtistLabelBean>>() {
            @Override
            public void onSuccess(List<ArtistLabelBean> result) {
                super.onSuccess(result);
                datalist.clear();
                datalist.addAll(result);
                sourcelist.addAll(result);
                adapter.notifyDataSetChanged();
                // The saved labels are requested only here, after datalist is filled, because the
                // matching loop walks datalist.
                if (modify_add == 2) {
                    doLabelData();//查询指定标签数据
                }
            }

            @Override
            public void onError(IException exception) {
                super.onError(exception);
                Toast.makeText(WorksLabelActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        container.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The position indexes datalist, which is the currently filtered list, not
                // sourcelist.
                ArtistLabelBean bean = datalist.get(position);
                textag mytextag = new textag();
                mytextag.content = bean.getId();
                // A tap on a selected label clears its flag and removes it from selectlist.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    selectlist.remove(bean);
                } else {
                    // A size above 2 means three labels are already chosen, so a fourth is refused
                    // and stays unselected.
                    if (selectlist.size() > 2) {
                        bean.setSelect(false);
                        Toast.makeText(WorksLabelActivity.this, "只能选择三个标签", 1).show();
                    } else {
                        bean.setSelect(true);
                        selectlist.add(bean);
                    }
                }
                mytextag.chose = bean.isSelect();
                adapter.notifyDataSetChanged();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = et_search.getText().toString().trim();//进行空字符判断
                    // An empty or blank query restores the full list from sourcelist.
                    if (TextUtils.isEmpty(searchKey)) {
                        //搜索关键词为空
                        datalist.clear();
                        datalist.addAll(sourcelist);
                    } else {
                        //搜索关键词
                        newLabellist.clear();
                        for (int i = 0; i < sourcelist.size(); i++) {
                            ArtistLabelBean bean = sourcelist.get(i);

                            // Matching uses String.contains, so it is a case-sensitive substring
                            // test: "oil" does not match "Oil".
                            if (bean.getName().contains(searchKey)) {
                                newLabellist.add(bean);
                            }
                        }
                        datalist.clear();
                        datalist.addAll(newLabellist);
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });


    }

    private void initView() {
        ll_left.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_label.setOnClickListener(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_works_label;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_label:
                chooseCar();
                break;
            case R.id.btn_next:
                // At least one label must be chosen before uploading.
                if (selectlist.size() <= 0) {
                    Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                showProgressDialog("正在上传");
                workDetailController.UploadLabel(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        // On success the next screen gets the work id and modify_add, along with
                        // an empty videoUrl extra.
                        startActivity(new Intent(WorksLabelActivity.this, WorksExtendActivity.class)
                                .putExtra("workid", workid)
                                .putExtra("videoUrl", "")
                                .putExtra("modify_add", modify_add));
                    }

                    @Override
                    public void onError(IException exception) {
                        super.onError(exception);
                        dismissProgressDialog();
                        Toast.makeText(WorksLabelActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, join(selectlist, ","), workid);

                break;
        }
    }

    /**
     * Shows a dialog for entering a new label name and sends it to the server.
     */
    private void chooseCar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view1 = LayoutInflater.from(this).inflate(R.layout.create_ablum, null);
        TextView tv_titleName = view1.findViewById(R.id.tv_titleName);
        tv_titleName.setText("创建标签");
        EditText et_ablumName = view1.findViewById(R.id.et_ablumName);
        Button btn_cancel = view1.findViewById(R.id.btn_cancel);
        Button btn_commit = view1.findViewById(R.id.btn_commit);
        final AlertDialog dialog1 = builder.create();
        dialog1.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the EditText inside the
        // AlertDialog.
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog1.getWindow().setContentView(view1);
        dialog1.getWindow().setGravity(Gravity.CENTER);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so empty input dismisses it and shows a
                // toast.
                dialog1.dismiss();
                if (TextUtils.isEmpty(et_ablumName.getText().toString())) {
                    Toast.makeText(WorksLabelActivity.this, "请输入标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                workDetailController.AddLabels(new BaseController.UpdateViewCommonCallback<ArtistLabelBean>() {
                    @Override
                    public void onSuccess(ArtistLabelBean result) {
                        super.onSuccess(result);
                        Toast.makeText(WorksLabelActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        if (result != null) {
                            // A created label goes to the front of both lists and starts
                            // unselected.
                            datalist.add(0, result);
                            sourcelist.add(0, result);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(IException exception) {
                        super.onError(exception);
                        Toast.makeText(WorksLabelActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, et_ablumName.getText().toString().trim(), "2");

            }
        });
    }

    /**
     * Joins label names, skipping null beans. For example, labels "Oil" and "Ink" give "Oil,Ink".
     */
    public static String join(List<ArtistLabelBean> tList, String separator) {
        StringBuffer stringBuffer = new StringBuffer();
        if (tList.size() > 0) {
            for (int i = 0; i < tList.size(); i++) {
                if (tList.get(i) != null) {
                    stringBuffer.append(tList.get(i).getName());
                    if (i < tList.size() - 1) {
                        stringBuffer.append(separator);
                    }
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Holds a label id and its selected state; itemClick fills one on each tap.
     */
    static class textag {
        public String content;  //标签内容
        public boolean chose;   //标签是否选中

        @Override
        public String toString() {
            return "textag{" +
                    "content='" + content + '\'' +
                    ", chose=" + chose +
                    '}';
        }
    }

}
