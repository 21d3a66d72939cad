/*
 * Collects the extended details of an artwork and uploads them for the work id passed in the
 * intent: a description, a list of image entries that each hold a path and detail text, and an
 * optional recorded video. When modify_add is 2, initData first loads the saved detail, so the
 * description and up to three image entries fill the form. Grid taps and the video button start
 * child activities, and onActivityResult writes their results back into imageItem or the video
 * fields. imageItem is the same list the adapter shows, so each change to it is followed by
 * notifyDataSetChanged. After a successful upload a dialog offers to view the work or to start
 * another upload.
 */
package com.evnelia.pictures.activity.upload;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.PermissionChecker;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.CommonUploadiActivity;
import com.evnelia.pictures.activity.CustomVideoRecordActivity;
import com.evnelia.pictures.adapter.ImageAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.modifyBean.GetWorkDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http2.ex.IException;

public class WorksExtendActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gv_detail)
    MyGridView gv_detail;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    ImageAdapter dataphotoAdapter;
    /**
     * Each map has the keys "path" and "detail". This same list object is handed to the adapter,
     * so edits here are what the grid shows.
     */
    private List<Map<String, String>> imageItem;
    public static final int DETAILCODE = 1;
    WorkDetailController workDetailController;
    /**
     * Holds the video URL returned by the recorder and is sent as videoUrl; it stays empty if
     * nothing was recorded.
     */
    private String compressPhotoUrl = "";
    private String video_Img = "";
    private int modify_add = 0;
    GetWorkDetailBean detailBean;
    /**
     * Becomes "1" only when modify_add is 2; otherwise the upload sends an empty string.
     */
    private String type = "";
    public static final int VIDEO_CODE = 2;

    @Override
    protected void initData() {
        App.getInstance().addActivity(this);
        tv_head.setText("扩展信息");
        modify_add = getIntent().getIntExtra("modify_add", 0);

        // The list and adapter must exist before doGetData, because its callback adds to imageItem
        // and notifies the adapter.
        imageItem = new ArrayList<>();
        dataphotoAdapter = new ImageAdapter(this, imageItem);
        gv_detail.setAdapter(dataphotoAdapter);

        if (modify_add == 2) {
            doGetData();
            type = "1";
        }

        initView();
    }

    private void doGetData() {
        if (workDetailController == null) {
            workDetailController = new WorkDetailController();
        }
        // Each of the three saved URL slots is added only if it is non-empty, so the list gets 0
        // to 3 entries in slot order. For example, if only slot two is filled, it becomes the
        // entry at index 0.
        workDetailController.GetDetail(new BaseController.UpdateViewCommonCallback<GetWorkDetailBean>() {
            @Override
            public void onSuccess(GetWorkDetailBean result) {
                super.onSuccess(result);
                if (result != null) {
                    et_content.setText(result.getArtDescription());
                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(result.getAppreciateUrlOne())) {
                        map.put("path", result.getAppreciateUrlOne());
                        map.put("detail", result.getAppreciateDetailOne());
                        imageItem.add(map);
                    }
                    Map<String, String> map2 = new HashMap<>();
                    if (!TextUtils.isEmpty(result.getAppreciateUrlTwo())) {
                        map2.put("path", result.getAppreciateUrlTwo());
                        map2.put("detail", result.getAppreciateDetailTwo());
                        imageItem.add(map2);
                    }
                    Map<String, String> map3 = new HashMap<>();
                    if (!TextUtils.isEmpty(result.getAppreciateUrlThree())) {
                        map3.put("path", result.getAppreciateUrlThree());
                        map3.put("detail", result.getAppreciateDetailThree());
                        imageItem.add(map3);
                    }
                    dataphotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(IException exception) {
                // On failure nothing is shown and the form stays empty.
                super.onError(exception);

            }
        }, getIntent().getStringExtra("workid"));
    }

    private void initView() {
        ll_left.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        gv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a cell at or past the end of the list opens the editor with no entry
                // data, for a new item. A tap on an existing entry passes its path, detail and
                // index, so the result can replace it.
                if (position >= imageItem.size()) {
                    Intent intent = new Intent(WorksExtendActivity.this, WorksDetailActivity.class).putExtra("modify_add", modify_add);
                    startActivityForResult(intent, DETAILCODE);
                } else {
                    String path = imageItem.get(position).get("path").toString();
                    String defaile = imageItem.get(position).get("detail").toString();
                    Intent intent = new Intent(WorksExtendActivity.this, WorksDetailActivity.class)
                            .putExtra("img", path)
                            .putExtra("detail", defaile)
                            .putExtra("position", position)
                            .putExtra("modify_add", modify_add);
                    startActivityForResult(intent, DETAILCODE);
                }
            }
        });
        dataphotoAdapter.setOnItemSwitchListener(new ImageAdapter.OnItemSwitchListener() {
            @Override
            public void onRelaySwitch(int position) {
                // The adapter reports the index of an entry to delete, and it is removed from the
                // shared list.
                imageItem.remove(position);
                dataphotoAdapter.notifyDataSetChanged();
                Log.i("dddd", imageItem.toString());
            }
        });
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_works_extend;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child leaves every field unchanged, and data is only read after this check.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case DETAILCODE:
                String path = data.getStringExtra("img");
                String defaile = data.getStringExtra("detail");
                // The position defaults to 0 when the extra is absent, and -1 means append. With
                // two entries, position 1 replaces the second entry and -1 adds a third.
                int position = data.getIntExtra("position", 0);
                if (position != -1) {
                    // Removing and then inserting at the same index keeps the order of the other
                    // entries.
                    imageItem.remove(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("path", path);
                    map.put("detail", defaile);
                    imageItem.add(position, map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("path", path);
                    map.put("detail", defaile);
                    imageItem.add(map);
                }
                dataphotoAdapter.notifyDataSetChanged();
                break;
            case VIDEO_CODE:
                String videotrim = data.getStringExtra("videotrim");
                compressPhotoUrl = data.getStringExtra("videoUrl");
                video_Img = videotrim;
                Log.i("上传视频回调 ：---->>", "视频videoUrl：" + compressPhotoUrl + "截帧帧图片" + videotrim);
                // The frame preview is loaded from the local file path. Disabling iv_photo stops a
                // second recording from being started.
                File itemFile = new File(videotrim);
                Glide.with(this).load(itemFile).asBitmap().into(iv_photo);
                iv_photo.setEnabled(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_photo:
                // Below Android M the permission check is skipped and the recorder opens directly.
                if (isPermissionOK()) {
                    startActivityForResult(new Intent(this, CustomVideoRecordActivity.class), VIDEO_CODE);
                }
                break;
            case R.id.btn_next:
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                showProgressDialog("正在上传");
                // urlDetails is every image entry rendered by its map toString and joined by
                // commas. A JSONException is only printed, and the upload still goes ahead with
                // whatever fields were put so far.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("urlDetails", join(imageItem, ","));
                    jsonObject.put("artDescription", et_content.getText().toString());
                    jsonObject.put("artWorkId", getIntent().getStringExtra("workid"));
                    jsonObject.put("videoUrl", compressPhotoUrl);
                    jsonObject.put("video_Img", video_Img);
                    jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
                    jsonObject.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress dialog is dismissed in both callbacks. Success leads to the result
                // dialog, and failure shows the server message.
                workDetailController.UploadDetail(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dismissProgressDialog();
                        showBottomDialog();
                    }

                    @Override
                    public void onError(IException exception) {
                        super.onError(exception);
                        dismissProgressDialog();
                        Toast.makeText(WorksExtendActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, jsonObject);
                break;
        }
    }

    /**
     * Null elements are skipped. A separator follows every non-null element except the one at the
     * last index, so [a, b, c] gives "a,b,c" and an empty list gives "".
     */
    public static <T> String join(List<T> tList, String separator) {
        StringBuffer stringBuffer = new StringBuffer();
        if (tList.size() > 0) {
            for (int i = 0; i < tList.size(); i++) {
                if (tList.get(i) != null) {
                    stringBuffer.append(tList.get(i).toString());
                    if (i < tList.size() - 1) {
                        stringBuffer.append(separator);
                    }
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * A new dialog is created and assigned here on every successful upload.
     */
    Dialog bottomDialog;

    private void showBottomDialog() {
        // The content view is stretched to the full screen width and centred.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.success_upload, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);//可以修改dialog的显示位置
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        Button btn_sure = contentView.findViewById(R.id.btn_sure);
        Button btn_upload = contentView.findViewById(R.id.btn_upload);

        // Cancelling by back or by a tap outside also calls App.getInstance().exit(), the same as
        // both buttons.
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                App.getInstance().exit();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the work detail, passing the incoming "workid" value under the key
                // "workId".
                Intent intent = new Intent(WorksExtendActivity.this, ArtworksDetailActivity.class);
                intent.putExtra("workId", getIntent().getStringExtra("workid"));
                startActivity(intent);
                App.getInstance().exit();
            }
        });

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh upload flow with modify_add 1.
                Intent intent = new Intent(WorksExtendActivity.this, CommonUploadiActivity.class);
                intent.putExtra("modify_add", 1);
                startActivity(intent);
                App.getInstance().exit();
            }
        });


    }

    /**
     * Shows a toast and returns false when the checker reports missing permissions on Android M or
     * later; otherwise it returns true.
     */
    private boolean isPermissionOK() {
        boolean isReady = true;
        PermissionChecker permis = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permis.checkPermission()) {
            isReady = false;
        }
        if (!isReady) {
            Toast.makeText(this, "Some permissions is not approved !!!", Toast.LENGTH_SHORT).show();
        }
        return isReady;
    }


}
