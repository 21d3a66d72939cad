/*
 * Shows the passed introduction in one editable field. On save it sends the trimmed text through
 * WorkDetailController.EditIntroduce. Success dismisses the progress dialog, sets RESULT_OK and
 * closes the screen. Failure dismisses the dialog and shows the error's message, keeping the typed
 * text for another try. The header arrow closes the screen without a result.
 */
package com.evnelia.pictures.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelia.pictures.R;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.BriefIntroduceApi;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;

import org.xutils.http2.ex.IException;

/**
 * Edits the artist's introduction. LifeTimeFragment passes the current text as "introduce" and
 * reloads when RESULT_OK comes back after the server has saved it.
 */
public class BriefIntroductionActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_left;
    TextView tv_head;
    EditText et_introduce;
    Button btn_save;
    WorkDetailController controller;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_brief_introduction;
    }

    @Override
    protected void initData() {
        ll_left = findViewById(R.id.ll_left);
        tv_head = findViewById(R.id.tv_head);
        et_introduce = findViewById(R.id.et_introduce);
        btn_save = findViewById(R.id.btn_save);
        tv_head.setText("艺术家简介");
        ll_left.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // A missing extra passes null, which leaves the field empty.
        et_introduce.setText(getIntent().getStringExtra("introduce"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_save:
                // Created on the first save and reused by later ones.
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                showProgressDialog("");
                // The callback comes first and the text second. trim removes only leading and
                // trailing whitespace, so an all-blank introduction is sent as an empty string.
                controller.EditIntroduce(new BaseController.UpdateViewCommonCallback<BriefIntroduceApi>() {
                    @Override
                    public void onSuccess(BriefIntroduceApi result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        dismissProgressDialog();
                        Toast.makeText(BriefIntroductionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, et_introduce.getText().toString().trim());
                break;
        }
    }
}
