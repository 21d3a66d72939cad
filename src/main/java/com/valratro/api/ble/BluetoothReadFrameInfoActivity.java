/*
 * Reads a frame label over Bluetooth LE and shows what the server knows about it. initData
 * registers a read listener with BLEManager and sends a TSPacket with sub 0x01; each reply reaches
 * interpretingData on the main thread. A 'T'/0x01 reply is decoded with WMPacket, which fills
 * epcString, artLabel_id, userId and workId. The label lookup (getAtrMessage, then calls) runs
 * first, then the artist lookup (getArtistInfo, then showArtistInfo). The ids are later used by
 * the click handlers and by onActivityResult, where authorisation leads to the write screen and
 * then to the upload screen. againBT is shared state that blocks a new read until the previous one
 * has answered.
 */
package com.valratro.api.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valratro.api.entity.impl.TSPacket;
import com.valratro.api.entity.impl.WMPacket;
import com.valratro.api.http.controller.BluetoothController;
import com.valratro.api.http.entity.BleArtworkInfoEntity;
import com.valratro.api.http.entity.LabelData;
import com.valratro.api.http.entity.api.BleGetArtistInfo;
import com.valratro.api.utils.AESUtils;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.upload.UpLoadActivity;
import com.evnelia.pictures.adapter.CirculationAdapter;
import com.evnelia.pictures.base.BaseActivity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.utils.ByteUtils;
import org.xutils.utils.DialogUtils;
import org.xutils.widget.PublicTitleView;
import org.xutils.x;

@Deprecated
public class BluetoothReadFrameInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult matches them to chain the
     * authorisation screen into the write screen.
     */
    public static final int REQUEST_AUTH = 2000;// 授权艺术家
    public static final int REQUEST_WRITE_ARTIST = 2001;// 写入作品信息

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place and
     * notifyDataSetChanged is called after each change.
     */
    private ArrayList<BleArtworkInfoEntity.CirculationListBean> messageList = new ArrayList<>();
    private CirculationAdapter adapter;

    private String backData = "";
    private byte[] btData = null;
    /**
     * Set to true when a 'T'/0x01 or 'E' reply arrives and set to false when a new read request is
     * sent. It starts false, so pressing re-read before the first reply only shows a wait toast.
     */
    private boolean againBT = false;
    /**
     * These four fields stay null until a 'T'/0x01 reply has been decoded.
     */
    private String epcString;
    private String artLabel_id;
    private String userId;
    private String workId;

    BluetoothController bluetoothController;
    private PublicTitleView ptv_title;
    private Button btn_submit;
    private TextView tv_canvas;
    private TextView tv_peg;
    private TextView tv_material;
    private TextView tv_texture;
    private TextView artlabel_name;
    private TextView tv_size;

    private ImageView iv_img;
    private LinearLayout ll_detail;
    private RelativeLayout rl_picture;
    private TextView tv_favorite;
    private TextView tv_art_work_name, tv_date, tv_artist_name;
    private TextView tv_info_art_work_name, tv_info_artist_name, tv_info_other;

    AESUtils util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        App.getInstance().addActivity(BluetoothReadFrameInfoActivity.this);

        util = new AESUtils();

        iv_img = (ImageView) findViewById(R.id.iv_img);

        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
        tv_favorite.setVisibility(View.INVISIBLE);
        tv_info_art_work_name = (TextView) findViewById(R.id.tv_info_art_work_name);
        tv_info_artist_name = (TextView) findViewById(R.id.tv_info_artist_name);
        tv_info_other = (TextView) findViewById(R.id.tv_info_other);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_artist_name = (TextView) findViewById(R.id.tv_artist_name);
        tv_art_work_name = (TextView) findViewById(R.id.tv_art_work_name);

        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);

        ptv_title = (PublicTitleView) findViewById(R.id.ptv_title);
        tv_peg = (TextView) findViewById(R.id.tv_peg);
        tv_canvas = (TextView) findViewById(R.id.tv_canvas);
        tv_size = (TextView) findViewById(R.id.tv_size);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        findViewById(R.id.iv_img).setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // The submit button stays hidden until a lookup shows that the label has no artist or work
        // yet.
        btn_submit.setVisibility(View.GONE);
        // Both title bar actions use this activity as their listener, so their clicks arrive in
        // onClick.
        ptv_title.setLeftImgId(R.mipmap.icon_back_left, this);
        ptv_title.setRightTxt("重新读取", this);

        artlabel_name = (TextView) findViewById(R.id.artlabel_name);
        tv_material = (TextView) findViewById(R.id.tv_material);
        tv_texture = (TextView) findViewById(R.id.tv_texture);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);

        adapter = new CirculationAdapter(BluetoothReadFrameInfoActivity.this, messageList);
        rv_list.setAdapter(adapter);

        // The Handler is bound to the looper of the thread that runs initData; the posted work
        // runs on that looper.
        final Handler handler = new Handler();
        // The listener is keyed by the class simple name, and onDestroy removes it with the same
        // key. Changing one key without the other leaves the listener registered.
        BLEManager.instance().addOnBleDataReadListener(getClass().getSimpleName(), new BLEManager.OnBleDataReadListener() {
            @Override
            public void onRead(final BluetoothGattCharacteristic characteristic) {
                // The characteristic value is fetched when onRead fires, before any later
                // notification can replace it.
                final byte[] data = characteristic.getValue();
                // interpretingData updates views, so it is moved to the UI thread. postDelayed
                // with a delay of 0 queues it behind pending messages instead of running it
                // inline.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    interpretingData(data);
                                }
                            }, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // This is the first read request. The expected answer has flag 'T' and sub 0x01.
        TSPacket tsPacket = new TSPacket();
        tsPacket.setSub((byte) 0x01);
        BLEManager.instance().addPacket(tsPacket);
    }

    // 解析数据
    private void interpretingData(byte[] bytes) {
        // The first byte selects the reply kind and, for 'T', the second byte selects the
        // sub-type. An empty array would throw here. Any other flag is ignored and leaves againBT
        // unchanged.
        byte flag = bytes[0];
        switch (flag) {
            case 'T':
                byte sub = bytes[1];
                switch (sub) {
                    case 0x01:
                        // This is set before decoding, so a re-read is allowed even if the later
                        // server lookup fails.
                        againBT = true;
                        final WMPacket wmPacket = new WMPacket();
                        wmPacket.decode(bytes);
                        // An unmatched canvas or size code leaves the view unchanged, so it keeps
                        // whatever text it had before.
                        switch (wmPacket.getCanvas()) {
                            case 0x01:
                                tv_canvas.setText("5137");
                                break;
                            case 0x02:
                                tv_canvas.setText("5138");
                                break;
                            case 0x03:
                                tv_canvas.setText("5138T");
                                break;
                            case 0x04:
                                tv_canvas.setText("5138OP");
                                break;

                        }
                        switch (wmPacket.getSize()) {
                            case 0x01:
                                tv_size.setText("40x50");
                                break;
                            case 0x02:
                                tv_size.setText("100x80");
                                break;
                            case 0x03:
                                tv_size.setText("100x100");
                                break;
                        }
                        epcString = wmPacket.getEpc();
                        // The label id is read directly from the raw bytes starting at offset 2,
                        // not from the WMPacket getters.
                        artLabel_id = String.valueOf(ByteUtils.bytesToInt(bytes, 2));
                        userId = String.valueOf(wmPacket.getUserid());
                        // Masking with 0xFFFF reads the work id as unsigned 16-bit; a value of -1
                        // becomes "65535". userId is not masked.
                        workId = String.valueOf(wmPacket.getWorkid() & 0xFFFF);
                        Log.i("EPC...的长度为12的值 ", wmPacket.getEpc());
                        Log.i("EPC...的画框编号 ", wmPacket.getArtid() + "/" + artLabel_id);
                        // Logs the raw shorts at offsets 8 and 10 next to the decoded user and
                        // work ids so the two can be compared.
                        Log.i("EPC...中的画家id和画作id ", "画家id" + String.valueOf(ByteUtils.bytesToShort(bytes, 8)) + "/" + userId + " ------ 画作id " + String.valueOf(ByteUtils.bytesToShort(bytes, 10)) + "/" + workId);
                        Log.i("EPC...中的类型  ", wmPacket.getCanvas() + "");
                        Log.i("EPC...中的尺寸  ", wmPacket.getSize() + "");
                        // Looks up the label by its id; the artist lookup only follows if the
                        // label lookup succeeds.
                        getAtrMessage(artLabel_id);
                        break;
                }
                break;
            // An error reply only re-enables re-reading; the fields from any earlier read are
            // kept.
            case 'E':
                againBT = true;
                DialogUtils.showToast("信号不稳定,请重试！");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        } else if (v.getId() == R.id.right_txt) {
            // A re-read is refused while a request is still outstanding.
            if (againBT) {
                // The views are cleared even when the device is disconnected. In that case againBT
                // stays true, so the user can press re-read again.
                tv_size.setText("");
                tv_canvas.setText("");
                tv_peg.setText("");
                artlabel_name.setText("");
                tv_material.setText("");
                tv_texture.setText("");
                messageList.clear();
                adapter.notifyDataSetChanged();
                btn_submit.setVisibility(View.GONE);
                btn_submit.setEnabled(false);
                if (BLEManager.instance().isConnected()) {
                    // Re-reading stays blocked until interpretingData receives the next reply.
                    againBT = false;
                    ll_detail.setVisibility(View.GONE);
                    rl_picture.setVisibility(View.GONE);
                    TSPacket tsPacket = new TSPacket();
                    tsPacket.setSub((byte) 0x01);
                    BLEManager.instance().addPacket(tsPacket);
                }else {
                    DialogUtils.showToast("蓝牙已断开！");
                }
            } else {
                DialogUtils.showToast("等待读取完成！");
            }
        } else if (v.getId() == R.id.btn_submit) {// 先授权，再写入作品信息
            // Starts authorisation; only a RESULT_OK answer with REQUEST_AUTH moves on to writing.
            Intent intent = new Intent(BluetoothReadFrameInfoActivity.this, AuthActivity.class);
            intent.putExtra("name", UserUtils.getNickName(BaseApplication.getAppContext()));
            intent.putExtra("head_pic", UserUtils.getHeadicon(BaseApplication.getAppContext()));
            intent.putExtra("phone", UserUtils.getUserName(BaseApplication.getAppContext()));
            startActivityForResult(intent, REQUEST_AUTH);
        }else if (v.getId() == R.id.iv_img) {// 作品详情
            Intent intent = new Intent(BluetoothReadFrameInfoActivity.this, ArtworksDetailActivity.class);
            // workId is null here if no packet has been decoded yet.
            intent.putExtra("workId", workId);
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored, but super is still called for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AUTH) {
                // 授权返回结果
                Intent intent = new Intent(BluetoothReadFrameInfoActivity.this, BluetoothWriteArtworkInfoActivity.class);
                intent.putExtra("epc", epcString);
                intent.putExtra("artLabid", artLabel_id);
                intent.putExtra("artist_id", Short.valueOf(UserUtils.getUserId(BaseApplication.getAppContext())));
                startActivityForResult(intent, REQUEST_WRITE_ARTIST);
            }else if(requestCode == REQUEST_WRITE_ARTIST){
                // After a successful write, opens the upload screen with the work id returned by
                // the write screen and closes this screen.
                Intent intent = new Intent(BluetoothReadFrameInfoActivity.this, UpLoadActivity.class);
                intent.putExtra("workId",data.getStringExtra("workId"));
                startActivity(intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getAtrMessage(String artLabelNo) {
        // The progress dialog opened here is dismissed by the label callback's else branch, by its
        // onError, or by getArtistInfo on every path it takes.
        showProgressDialog("");
        RequestParams params = new RequestParams(Constants.PERSON_GET_ART_LABEL_DETAIL);
        params.addQueryStringParameter("artLabelNo", artLabelNo);
        x.http().get(params, calls);
    }

    /**
     * A single callback instance is shared by every label lookup started from this activity.
     */
    final Callback.CommonCallback calls = new Callback.CommonCallback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result) {
            LabelData labelData = new Gson().fromJson(result.toString(), LabelData.class);
            // The branch depends on the server message text. Only a message containing "已存在" fills
            // the label fields and continues to the artist lookup.
            if (labelData.getMsg().contains("已存在")) {
                tv_peg.setText(labelData.getData().getNailingStyle().toString());
                tv_size.setText(labelData.getData().getArtlableSize());
                tv_canvas.setText(labelData.getData().getCanvasType());
                tv_peg.setText(labelData.getData().getNailingStyle());
                artlabel_name.setText(labelData.getData().getLabelName());
                tv_material.setText(labelData.getData().getMaterial());
                tv_texture.setText(labelData.getData().getTexture());
                // The ids come from the last decoded packet, and the progress dialog stays open
                // until getArtistInfo finishes.
                getArtistInfo(userId, workId);
            } else {
                dismissProgressDialog();
                btn_submit.setVisibility(View.GONE);
                btn_submit.setEnabled(false);
                DialogUtils.showToast("该标签未初始化！");
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            dismissProgressDialog();
            Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {
        }
    };

    private void getArtistInfo(String userId, String workId) {
        // No request is sent only when both ids are "0". For example, userId "5" with workId "0"
        // still queries the server.
        if (userId.equals("0") && workId.equals("0")) {// 未授权 没有图片
            dismissProgressDialog();
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setEnabled(true);
        } else {// 根据画家id和画作id请求数据
            // The controller is created on first use and reused for later reads.
            if (null == bluetoothController) {
                bluetoothController = new BluetoothController();
            }
            bluetoothController.getArtistInfo(new BaseController.UpdateViewCommonCallback<BleGetArtistInfo>() {
                @Override
                public void onSuccess(BleGetArtistInfo result) {
                    dismissProgressDialog();
                    // A message containing "不存在" enables submit. Any other answer hides submit and
                    // passes the data, even if it is null, to showArtistInfo.
                    if (result.getData() != null && result.getData().getMessage() != null && result.getData().getMessage().contains("不存在")) {
                        btn_submit.setVisibility(View.VISIBLE);
                        btn_submit.setEnabled(true);
                    } else {
                        btn_submit.setVisibility(View.GONE);
                        btn_submit.setEnabled(false);
                        showArtistInfo(result.getData());
                    }
                }

                @Override
                public void onError(IException ex) {
                    super.onError(ex);
                    dismissProgressDialog();
                    DialogUtils.showToast("网络数据未获取！");
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            }, userId, workId);
        }

    }


    /**
     * Null data hides both detail panels. Otherwise these values overwrite the ones set by the
     * label lookup, and the picture URL selects which panel is shown.
     */
    private void showArtistInfo(BleArtworkInfoEntity ble) {
        if (ble == null) {
            ll_detail.setVisibility(View.GONE);
            rl_picture.setVisibility(View.GONE);
            return;
        }
        tv_size.setText(ble.getArtLabelSize());
        tv_canvas.setText(ble.getCanvasType());
        tv_peg.setText(ble.getNailingStyle());
        artlabel_name.setText(ble.getArtLabelName());
        tv_material.setText(ble.getTypeNew());
        tv_texture.setText(ble.getTexture());
        messageList.clear();
        messageList.addAll(ble.getCirculationList());
        adapter.notifyDataSetChanged();
        // A null or empty URL shows the text-only panel. Otherwise the image panel is shown, and
        // xUtils loads the image into iv_img.
        if (TextUtils.isEmpty(ble.getAppreciateArtUrl())) {
            ll_detail.setVisibility(View.VISIBLE);
            rl_picture.setVisibility(View.GONE);
            tv_art_work_name.setText(ble.getName());
            tv_artist_name.setText(ble.getAuthorName());
            tv_date.setText(ble.getCreationTime());
        } else {
            rl_picture.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);
            x.image().bind(iv_img, ble.getAppreciateArtUrl());
            tv_info_art_work_name.setText(ble.getName());
            tv_info_artist_name.setText(ble.getAuthorName() + "  " + ble.getCreateTime());
            // The three values are joined with double spaces and "cm" is appended, so a size of 60
            // ends as "60cm".
            tv_info_other.setText(ble.getMaterial() + "  " + ble.getArtTopic() + "  " + ble.getArtSize() + "cm");
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the same key as the registration in initData, so this activity's listener is the
        // one removed.
        BLEManager.instance().removeOnBleDataReadListener(getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bluetooth_read_frame_info;
    }
}
