/*
 * Lets the user write an author's essay for one work, shown next to the work's picture. The work
 * id, a mode flag and the picture URL come from the launching intent, and the text is prefilled
 * only in mode 2. Next sends the work id and the text through WorkDetailController.UploadEssay. On
 * success it opens WorkinforActivity with the same id and mode and does not finish itself.
 */
package com.evnelia.pictures.activity.upload;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.UploadEssaysAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import org.xutils.http2.ex.IException;

public class WorksEssaysActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.et_content)
    EditText et_content;
    private String workId;
    private String picture;
    /**
     * Mode passed in by the caller. The value 2 preloads an existing essay from the "essay" extra,
     * and the value is forwarded unchanged to WorkinforActivity.
     */
    private int modify_add = 0;
    WorkDetailController workDetailController;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_works_essays;
    }

    @Override
    protected void initData() {
        App.getInstance().addActivity(this);
        tv_head.setText("作者随笔");
        workId = getIntent().getStringExtra("workId");
        modify_add = getIntent().getIntExtra("modify_add", 0);
        picture = getIntent().getStringExtra("picture");
        if (modify_add==2){
            et_content.setText(getIntent().getStringExtra("essay"));
        }
        Glide.with(this).load(picture).asBitmap().into(iv_img);
        initView();
    }

    private void initView() {
        ll_left.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_next:{
                // Only a completely empty text is rejected. Whitespace-only content is sent as
                // typed, without trimming.
                if (TextUtils.isEmpty(et_content.getText().toString())){
                    Toast.makeText(this,"请输入随笔内容",Toast.LENGTH_SHORT).show();

                    return;
                }
                // Created on the first send and reused for later attempts.
                if (workDetailController==null)
                    workDetailController = new WorkDetailController();
                showProgressDialog("正在上传");
                workDetailController.UploadEssay(new BaseController.UpdateViewCommonCallback<UploadEssaysAPI>(){
                    @Override
                    public void onSuccess(UploadEssaysAPI result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        Intent intent = new Intent(WorksEssaysActivity.this, WorkinforActivity.class);
                        // The key written here is "workid" in lower case, while initData reads
                        // "workId".
                        intent.putExtra("workid", workId);
                        intent.putExtra("modify_add",modify_add);
                        // This screen stays on the back stack after a successful upload, and the
                        // progress dialog has already been dismissed.
                        startActivity(intent);

                    }

                    @Override
                    public void onError(IException error) {
                        super.onError(error);
                        dismissProgressDialog();
                        // On error the typed text stays in the field, so the user can send again.
                        Toast.makeText(WorksEssaysActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },workId,et_content.getText().toString());
            }
            break;
        }
    }
}
