/*
 * Feedback screen where the user picks a feedback type from a two-entry spinner and types a
 * message. The spinner listener keeps the type field in step with the chosen entry. On commit,
 * blank text is rejected with a toast; otherwise a progress dialog opens and the controller sends
 * the type and trimmed text. Success shows the returned string and closes the screen, while an
 * error shows the exception message and keeps the screen open for another try.
 */
package com.evnelia.pictures.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * 上传反馈界面
 */
public class UploadHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    @BindView(R.id.tv_head)
    TextView tv_head;

    @BindView(R.id.spinner2)
    Spinner spinner;

    @BindView(R.id.et_suggest)
    EditText et_suggest;

    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Created on the first commit and reused for any later commit.
     */
    private MineController mineController;
    /**
     * Equals the first spinner entry, so a commit made before any selection callback still sends a
     * listed type.
     */
    private String type="建议反馈";
    private List<String> titles=new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_help;
    }

    @Override
    protected void initData() {
        tv_head.setText("反馈");
        ll_left.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

        // Insertion order sets spinner positions: position 0 is the suggestion entry and position
        // 1 is the bug entry.
        titles.add("建议反馈");
        titles.add("bug反馈");
        //定义数组适配器adapter，数据源是titles
        ArrayAdapter<String> adapter
                = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,titles);
        //为适配器设置下拉菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        spinner.setAdapter(adapter);
        //为下拉列表设置选中事件的响应处理。
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                // 获取选项的值
                type = titles.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_commit:
                // Trimming makes whitespace-only input count as empty, so nothing is sent and no
                // dialog opens.
                if (TextUtils.isEmpty(et_suggest.getText().toString().trim())) {
                    Toast.makeText(this,"请输入意见或建议",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both callbacks dismiss this dialog, so it closes whether the request succeeds or
                // fails.
                showProgressDialog("正在提交");
                if(mineController==null){
                    mineController=new MineController();
                }
                mineController.UploadHelp(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        Toast.makeText(UploadHelpActivity.this,result,Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(IException exception) {
                        super.onError(exception);
                        dismissProgressDialog();
                        Toast.makeText(UploadHelpActivity.this,exception.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }, type, et_suggest.getText().toString().trim());
                break;
        }
    }
}
