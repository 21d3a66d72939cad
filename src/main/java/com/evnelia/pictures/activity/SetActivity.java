/*
 * Runs the account settings screen. On start it shows the cache size and installed version, then
 * fetches the profile through MineController to fill in the avatar, nickname and masked phone. One
 * onClick serves every row and also the camera and album choices of a bottom dialog. A new avatar
 * flows from showBottomDialog through takePhoto or choosePhoto to startActivityForResult, then
 * onActivityResult and upLoad. mTempPhotoPath is kept across recreation so the camera result can
 * still find its file. One lazily created MineController is shared by all network calls.
 */
package com.evnelia.pictures.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CleanDataUtils;
import com.evnelia.pictures.Utils.FileUtils;
import com.evnelia.pictures.Utils.Utils;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.api.httpapi.ModifyNickAPI;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.PersonDataBean;
import com.evnelia.pictures.bean.VersionBean;

import java.io.File;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http2.ex.IException;
import org.xutils.utils.DialogUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only after a successful profile fetch, and null until then. The change-password row does
     * nothing while it is null.
     */
    PersonDataBean personDataBean;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.ll_nickName)
    LinearLayout ll_nickName;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_modifypsd)
    LinearLayout ll_modifypsd;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_aboutUs)
    LinearLayout ll_aboutUs;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_Cache)
    LinearLayout ll_Cache;
    @BindView(R.id.tv_CacheSize)
    TextView tv_CacheSize;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_modifyMobile)
    LinearLayout ll_modifyMobile;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {
        tv_head.setText("账户设置");
        initView();
        try {
            // getTotalCacheSize may throw. The failure is only logged, and the label keeps its
            // layout text.
            tv_CacheSize.setText(CleanDataUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_version.setText(getVersionName(this));
        getPersonData();
    }

    /**
     * Fetches the profile and fills in the header views. It is called again after a nickname
     * change so the label shows the saved value.
     */
    private void getPersonData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.PersonSetData(new BaseController.UpdateViewCommonCallback<PersonDataBean>() {
            @Override
            public void onSuccess(PersonDataBean personDataBeans) {
                super.onSuccess(personDataBeans);
                // A null bean leaves every view and personDataBean unchanged.
                if (personDataBeans != null) {
                    personDataBean = personDataBeans;
                    if (!TextUtils.isEmpty(personDataBeans.getHeadPortrait())) {
                        // The avatar is decoded as a bitmap and center-cropped, and setResource
                        // wraps it in a circular RoundedBitmapDrawable before showing it. An empty
                        // URL leaves the current image.
                        Glide.with(SetActivity.this).load(personDataBeans.getHeadPortrait()).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv_head) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                iv_head.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                    }
                    tv_nickName.setText(personDataBeans.getNickName());
                    // Passes the new nickname to Utils.setShare2 under the key "nickName".
                    Utils.setShare2(SetActivity.this, "nickName", personDataBeans.getNickName());
                    // Keeps the first three and the last characters from index 7 on. For example
                    // "13812345678" becomes "138****5678". The phone must be non-null and at least
                    // 7 characters long, or substring throws.
                    tv_mobile.setText(personDataBeans.getPhone().substring(0, 3) + "****" + personDataBeans.getPhone().substring(7, personDataBeans.getPhone().length()));
                }
            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                Toast.makeText(SetActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers this activity for every row. tv_take and tv_bumle are registered later, in
     * showBottomDialog, because they live in the dialog.
     */
    private void initView() {
        ll_left.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_nickName.setOnClickListener(this);
        ll_modifypsd.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_aboutUs.setOnClickListener(this);
        ll_head.setOnClickListener(this);
        ll_modifyMobile.setOnClickListener(this);
        ll_Cache.setOnClickListener(this);
        ll_check.setOnClickListener(this);
    }

    /**
     * Shared by every request. Each caller creates it on first use, so no call order is needed.
     */
    MineController mineController;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // Hands RESULT_OK to an activity that started this one for a result, both here and
                // in onBackPressed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_exit:
                if (mineController == null) {
                    mineController = new MineController();
                }
                // Logs out on the server first. Local data is cleared and the task is rebuilt only
                // on success. On error the user stays here with a toast.
                mineController.ExitApp(new BaseController.UpdateViewCommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Toast.makeText(SetActivity.this, "退出成功", Toast.LENGTH_LONG).show();
                        Utils.ClearData(SetActivity.this);
                        Intent intent = new Intent(SetActivity.this, HomeActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // HomeActivity cannot return to this logged-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(SetActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.ll_back:
                // The extra key is used exactly as spelled, with value 1.
                startActivity(new Intent(SetActivity.this, CollectWorksActivity.class).putExtra("dispaly_code", 1));
                break;
            case R.id.ll_help:
                startActivity(new Intent(SetActivity.this, HelpListActivity.class));
                break;
            case R.id.ll_aboutUs:
                startActivity(new Intent(SetActivity.this, AboutUsActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(SetActivity.this, AboutActivity.class));
                break;
            case R.id.ll_modifypsd:
                if (personDataBean == null) {
                    break;
                }
                // Reuses the phone-registration screen with role 3 and the current phone. This is
                // why the profile must have loaded first.
                startActivity(new Intent(SetActivity.this, RegisterMobileActivity.class).putExtra("register_role", 3).putExtra("mobile", personDataBean.getPhone()));
                break;
            case R.id.ll_modifyMobile:
                startActivity(new Intent(this, ModifyMobileActivity.class));
                break;
            case R.id.ll_nickName:
                EditNickName();
                break;
            case R.id.ll_head:
                //展示选取图片的dialog
                showBottomDialog();
                break;
            // Reached only after showBottomDialog has assigned bottomDialog, since these views
            // exist only inside that dialog.
            case R.id.tv_take:
                bottomDialog.dismiss();
                //进入相机
                takePhoto();
                break;
            case R.id.tv_bumle:
                bottomDialog.dismiss();
                //进入相册
                choosePhoto();
                break;
            case R.id.ll_check:
                getVersionData();
                break;
            case R.id.ll_Cache:
                // Clears the cache, then reads the size again so the label matches what remains.
                CleanDataUtils.clearAllCache(this);
                try {
                    tv_CacheSize.setText(CleanDataUtils.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //相机动作上的标签requestCode
    public static final int CAMERA_REQUEST_CODE = 110;
    /**
     * Matched in onActivityResult to tell the album result apart from the camera's 110.
     */
    public static final int GALLERY_REQUEST_CODE = 120;
    //图片保存路径
    private String mTempPhotoPath;
    //创建dialog弹框
    Dialog bottomDialog;
    //点击响应的控件
    TextView tv_take;//相机
    TextView tv_bumle;//相册
    //相机或者相册返回的图片模型
    private Uri imageUri;

    /**
     * Builds a file in the app-specific Pictures directory, named by FileUtils.get32UUID. It wraps
     * the file in a FileProvider content URI and passes that as EXTRA_OUTPUT, so the camera writes
     * the full image there instead of returning it in the result Intent.
     */
    private void takePhoto() {//私有的
        //在调用系统摄像头之前创建File对象，用于映射缓存文件
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String name = FileUtils.get32UUID();
        //path为缓存文件路径
        mTempPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + name + ".jpg";
        //将路径转换为imageUri
        imageUri = FileProvider.getUriForFile(this, "com.evnelia.pictures.fileprovider", new File(mTempPhotoPath));
        // Lets the camera app access the content URI it is given.
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
    }


    /**
     * Lets the user pick one image from external storage. The chosen item comes back as a content
     * URI in the result Intent's data.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may push this activity out of memory. Saving the path lets the rebuilt
        // instance still find the photo when the result arrives.
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the avatar stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        // The camera result carries no image, so the saved output path is
                        // uploaded.
                        upLoad(mTempPhotoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GALLERY_REQUEST_CODE:
                    // The picker returns a content URI, which FileUtils.getRealFilePath turns into
                    // a file path for upLoad.
                    imageUri = data.getData();
                    if (imageUri != null) {
                        Log.i("imageUribumle", String.valueOf(imageUri));
                        String path = FileUtils.getRealFilePath(this, imageUri);
                        upLoad(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog and sends the file path to ModifyHeadPortrait. Every terminal
     * callback dismisses the dialog, and onFinished does so as well, so dismiss can run twice for
     * one upload.
     */
    private void upLoad(String path) {
        showProgressDialog("正在上传中");
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.ModifyHeadPortrait(new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    // The reply is JSON whose "data" field holds the new avatar URL, loaded as a
                    // circle. Any parse exception is caught with no message, so a malformed reply
                    // shows no toast.
                    JSONObject jsonObject = new JSONObject(result);
                    Toast.makeText(SetActivity.this, "修改头像成功", Toast.LENGTH_LONG).show();
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        GlideUtil.loadUriCircle(SetActivity.this, data, iv_head);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgressDialog();
                Toast.makeText(SetActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        }, path);
    }

    /**
     * Builds a fresh bottom sheet on each tap and reassigns tv_take and tv_bumle to its views, so
     * onClick always dismisses the latest dialog.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width, so the sheet spans the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tv_take = (TextView) contentView.findViewById(R.id.tv_take);
        tv_bumle = (TextView) contentView.findViewById(R.id.tv_bumle);
        // Cancel only closes the sheet and starts no picker.
        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_take.setOnClickListener(this);
        tv_bumle.setOnClickListener(this);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK like the back row. super.onBackPressed still runs after finish.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    /**
     * Opens a centered dialog prefilled with the current nickname. It commits the trimmed text
     * through ModifyNickData and reloads the profile on success.
     */
    private void EditNickName() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SetActivity.this, R.style.dialog);
        View view_custom = LayoutInflater.from(SetActivity.this).inflate(R.layout.create_ablum, null, false);
        TextView titleName = ((TextView) view_custom.findViewById(R.id.tv_titleName));
        titleName.setText("修改昵称");
        final EditText et_ablumName = ((EditText) view_custom.findViewById(R.id.et_ablumName));
        et_ablumName.setText(tv_nickName.getText().toString().trim());
        et_ablumName.setFocusable(true);
        et_ablumName.setFocusableInTouchMode(true);
        et_ablumName.requestFocus();
        Button btn_cancel = (Button) view_custom.findViewById(R.id.btn_cancel);
        Button btn_commit = (Button) view_custom.findViewById(R.id.btn_commit);
        // The custom view is set on the window after show, which replaces the AlertDialog's own
        // content.
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Clearing ALT_FOCUSABLE_IM lets the EditText inside the AlertDialog bring up the
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = dialog.getWindow();
        window.setContentView(view_custom);
        window.setGravity(Gravity.CENTER);
        //自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        et_ablumName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et_ablumName, 0);
            }
        }, 300);
        //取消修改
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定修改
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so an empty entry only shows a toast and
                // the user must reopen the dialog.
                dialog.dismiss();
                if (TextUtils.isEmpty(et_ablumName.getText().toString().trim())) {
                    Toast.makeText(SetActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mineController == null) {
                    mineController = new MineController();
                }
                mineController.ModifyNickData(new BaseController.UpdateViewCommonCallback<ModifyNickAPI>() {
                    @Override
                    public void onSuccess(ModifyNickAPI modifyNickAPI) {
                        super.onSuccess(modifyNickAPI);
                        //修改昵称成功
                        getPersonData();
                        Toast.makeText(SetActivity.this, "修改昵称成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(SetActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, et_ablumName.getText().toString().trim());
            }
        });
    }

    /**
     * Sends the installed version name and compares the server's name with it by equals. Any
     * difference, including an older server value, shows the update dialog.
     */
    private void getVersionData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.GetVersionData(new BaseController.UpdateViewCommonCallback<VersionBean.DataBean>() {
            @Override
            public void onSuccess(VersionBean.DataBean bean) {
                super.onSuccess(bean);
                if (bean.getVersionName().equals(getVersionName(SetActivity.this))) {
                    DialogUtils.showToast("暂无更新！");
                } else {
                    DialogShow("发现新版本 " + bean.getVersionName() + "\n" + bean.getVersionContent());
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                Toast.makeText(SetActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, getVersionName(this));
    }

    /**
     * Informational only: the single button just dismisses, and nothing is downloaded.
     */
    private void DialogShow(String title) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setNegativeButton("去各大应用市场下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Returns this package's versionName, or null if the lookup throws. The static, synchronized
     * method is also used for the version label and the update request.
     */
    public static synchronized String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
