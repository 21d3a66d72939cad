/*
 * Handles the first step of an upload flow hosted by CommonUploadActivityV2: it shows the chosen
 * picture or a placeholder, and edits the essay text. It works on the activity's own
 * mCommonUploadEntityV2 object, taken in onAttach. It saves that object with CacheCommonUpload
 * after every essay edit, every picture change and every tap on next. Picture selection and the
 * move to step 2 are handed to the activity.
 */
package com.evnelia.pictures.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.CacheCommonUpload;
import com.evnelia.pictures.activity.CommonUploadActivityV2;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.CommonUploadEntityV2;

public class UploadStep1Fragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.tv_default)
    TextView tv_default;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.edt_jottings)
    EditText edt_jottings;

    private CommonUploadActivityV2 activityV2;
    /**
     * The same object as the activity's field, so edits made here are visible to the activity
     * without copying.
     */
    private CommonUploadEntityV2 mCommonUploadEntityV2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  CommonUploadActivityV2){
            activityV2=(CommonUploadActivityV2)context;
        }
        // Reads the host's entity unconditionally, so the fragment must be attached to a
        // CommonUploadActivityV2.
        mCommonUploadEntityV2=activityV2.mCommonUploadEntityV2;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_upload_step_1;
    }

    @Override
    protected void initView(View view) {
        if (activityV2!=null){
            activityV2.showIndex(1);
        }

        tv_default.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
        // A stored file path means a picture was already chosen, so the placeholder is hidden and
        // the file is decoded directly from disk.
        if (!TextUtils.isEmpty(mCommonUploadEntityV2.getFilePath())){
            tv_default.setVisibility(View.GONE);
            iv_pic.setImageDrawable(BitmapDrawable.createFromPath(mCommonUploadEntityV2.getFilePath()));
        }else {
            tv_default.setVisibility(View.VISIBLE);
        }
        // The text is restored before the watcher is added, so restoring it does not trigger a
        // save.
        edt_jottings.setText(mCommonUploadEntityV2.getInformalEssay());
        edt_jottings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke writes the whole entity to the cache, so the cache always holds
                // the latest essay text.
                mCommonUploadEntityV2.setInformalEssay(s.toString());
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(this);

    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * The path is stored and cached before Glide loads it, so the choice is kept however the image
     * load turns out.
     */
    public void updatePicture(String imgPath){
        mCommonUploadEntityV2.setFilePath(imgPath);
        CacheCommonUpload.saveCache(mCommonUploadEntityV2);
        tv_default.setVisibility(View.GONE);
        Glide.with(getContext()).load(imgPath).asBitmap().into(iv_pic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                // Saved before switching, so the cache matches the entity at the moment step 1 is
                // left.
                CacheCommonUpload.saveCache(mCommonUploadEntityV2);
                if (activityV2!=null){
                    activityV2.showFragment(2);
                }

                break;
            // The image and the placeholder share one action: asking the activity to open the
            // photo selection dialog.
            case R.id.iv_pic:
            case R.id.tv_default:
                if (activityV2!=null){
                    activityV2.showSelectPhotoDialog();
                }
                break;
        }
    }

}
