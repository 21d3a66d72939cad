/*
 * Fills two text fields from the passed bean. On save it sends the trimmed field values through
 * WorkDetailController, and it closes with RESULT_OK only when the request succeeds. A progress
 * dialog covers the request and is dismissed in both callbacks. On error the screen stays open
 * with the error's message in a toast, so the user can save again.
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
import com.evnelia.pictures.api.httpapi.ArtistModifyAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArterHomeBean;

import org.xutils.http2.ex.IException;

/**
 * Edits the artist's address and identity lines shown in the home page header. ArtistHeadFragment
 * passes its ArterHomeBean as "homebean" and reloads the header when RESULT_OK comes back.
 * Identities are kept comma-separated, the form the header splits into lines.
 */
public class ArterModifyActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_left;
    TextView tv_head;
    EditText et_address;
    EditText et_identity;
    Button btn_save;
    WorkDetailController controller;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_arter_modify;
    }

    @Override
    protected void initData() {
        ll_left = findViewById(R.id.ll_left);
        tv_head = findViewById(R.id.tv_head);
        et_address = findViewById(R.id.et_address);
        et_identity = findViewById(R.id.et_identity);
        btn_save = findViewById(R.id.btn_save);
        tv_head.setText("编辑资料");
        ll_left.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // Without the bean both fields start empty and the user types both values.
        ArterHomeBean homeBean = getIntent().getParcelableExtra("homebean");
        if (homeBean != null) {
            et_address.setText(homeBean.getCity());
            et_identity.setText(homeBean.getIdentity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_save:
                // The controller is created on the first save and reused for any later taps.
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                showProgressDialog("");
                // The arguments are the callback, then the address and the identity text in that
                // order. trim drops only outer whitespace, so commas typed between identities are
                // kept.
                controller.ArtistCommonInforData(new BaseController.UpdateViewCommonCallback<ArtistModifyAPI>() {
                    @Override
                    public void onSuccess(ArtistModifyAPI result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        // RESULT_OK is set only here. Leaving by the header arrow or after a
                        // failure gives the caller the default cancelled result, so it does not
                        // reload.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        dismissProgressDialog();
                        Toast.makeText(ArterModifyActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, et_address.getText().toString().trim(), et_identity.getText().toString().trim());
                break;
        }
    }
}
