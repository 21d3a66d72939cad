/*
 * Runs one read session against a connected BLE frame tag and shows what the server knows about
 * that tag. Each step sends a TSPacket through BLEManager with a sub code (3 for firmware version,
 * 1 for the tag, 4 for battery) and posts a ten-second timeout on mHander. Replies come back
 * through the registered read listener into interpretingData, which cancels the matching timeout
 * and starts the next step, so the order is version, then tag, then battery. A tag reply starts
 * the frame lookup by label id. For a bound label it then starts the artist and artwork lookup;
 * these fill the view groups and decide whether the submit button is offered. The title-bar
 * re-read is refused while isBLEFinished is false.
 */
package com.valratro.api.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.api.entity.impl.TRBatteryPacket;
import com.valratro.api.entity.impl.TRVersionPacket;
import com.valratro.api.entity.impl.TSPacket;
import com.valratro.api.entity.impl.WMPacket;
import com.valratro.api.http.controller.BluetoothController;
import com.valratro.api.http.entity.BleArtWrokInfoEntityV2;
import com.valratro.api.http.entity.BleFrameInfoEntityV2;
import com.valratro.api.http.entity.api.GetArtLabelDetail;
import com.valratro.api.http.entity.api.GetFirmwareVersion;
import com.valratro.api.http.entity.api.SecondBluetoothWrite;
import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.upload.UpLoadActivity;
import com.evnelia.pictures.adapter.CirculationAdapterV2;
import com.evnelia.pictures.base.BaseActivity;

import java.util.ArrayList;

import org.xutils.base.BaseApplication;
import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.utils.ByteUtils;
import org.xutils.utils.DialogUtils;
import org.xutils.utils.HexUtil;
import org.xutils.widget.PublicTitleView;
import org.xutils.x;

public class BluetoothReadFrameInfoActivityV2 extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult passes a successful authorisation
     * on to the write screen, and a successful write on to the upload screen.
     */
    public static final int REQUEST_AUTH = 2000;
    public static final int REQUEST_WRITE_ARTIST = 2001;
    // 默认写的超时时间：
    public static final int DEFAULT_WRITE_TIME_OUT = 10 * 1000;
    // 读取Tag的超时的标志：
    public static final int WHAT_READ_EPC_TIME_OUT = 800;
    // 读取固件版本号的超时的标志：
    public static final int WHAT_READ_VERSION_TIME_OUT = 801;
    // 读取电池信息超时的标志：
    public static final int WHAT_READ_BATTERY_TIME_OUT = 802;
    private final boolean IS_SHOW_VERIFY = false;
    private PublicTitleView ptv_title;
    // 画框标签信息
    private RelativeLayout rl_picture;
    private ImageView iv_img;
    private TextView tv_favorite;
    private TextView tv_info_art_work_name;
    private TextView tv_info_artist_name;
    private TextView tv_info_other;

    // 画作信息
    private LinearLayout ll_detail;
    private TextView tv_date;
    private TextView tv_artist_name;
    private TextView tv_art_work_name;

    private TextView tv_pinpai;
    private TextView tv_pinpaixilie;
    private TextView tv_chanpinmingcheng;
    private TextView tv_huabuxinghao;
    private TextView tv_caizhi;
    private TextView tv_wenli;
    private TextView tv_tuceng;
    private TextView tv_chicun;
    private TextView tv_kuangtiaocaizhi;
    private TextView tv_guige;
    private LinearLayout ll_more;
    private ImageView iv_more_arrow;
    private TableLayout tl_more;
    private TextView tv_zhiliangdengji;
    private TextView tv_zhixingbiaozhun;
    private TextView tv_chandi;
    private TextView tv_fuwudianhua;
    private TextView tv_qita;

    // 流通信息
    private RecyclerView rv_list;
    private CirculationAdapterV2 adapter;
    /**
     * Backing list handed to the adapter in init. It is cleared and refilled in place and the
     * adapter is then notified, so this same instance must stay shared with the adapter.
     */
    private ArrayList<BleArtWrokInfoEntityV2.CirculationListBean> messageList = new ArrayList<>();

    // 底部按钮
    private Button btn_submit;

    BluetoothController mBluetoothController;

    /**
     * Tag state from the latest sub-1 reply. It feeds the server lookups, the debug title and the
     * extras for the write and detail screens, and it is null until the first tag reply arrives.
     */
    private String epcString;

    private String artLabel_id;
    private String userId;
    private String workId;
    /**
     * Set in onResume and cleared in onPause; error replies are only toasted while the screen is
     * in the foreground.
     */
    private boolean isResumed = false;
    /**
     * True when no BLE step is pending. Each read method sets it false when it sends, and any
     * reply or timeout sets it true again.
     */
    private boolean isBLEFinished = true;

    @Override
    protected void initData() {
        App.getInstance().addActivity(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bluetooth_read_frame_info_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Binds the views, wires the clicks and sets up the circulation list. It then registers the
     * BLE listeners under this class's simple name and starts the sequence with readVersion;
     * onDestroy removes the listeners using the same key.
     */
    private void init() {
        rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);
        iv_img = (ImageView) findViewById(R.id.iv_img);

        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
        // INVISIBLE keeps the favourite count's layout space, unlike GONE.
        tv_favorite.setVisibility(View.INVISIBLE);

        tv_info_art_work_name = (TextView) findViewById(R.id.tv_info_art_work_name);
        tv_info_artist_name = (TextView) findViewById(R.id.tv_info_artist_name);
        tv_info_other = (TextView) findViewById(R.id.tv_info_other);

        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_artist_name = (TextView) findViewById(R.id.tv_artist_name);
        tv_art_work_name = (TextView) findViewById(R.id.tv_art_work_name);

        tv_pinpai = (TextView) findViewById(R.id.tv_pinpai);
        tv_pinpaixilie = (TextView) findViewById(R.id.tv_pinpaixilie);
        tv_chanpinmingcheng = (TextView) findViewById(R.id.tv_chanpinmingcheng);
        tv_huabuxinghao = (TextView) findViewById(R.id.tv_huabuxinghao);
        tv_caizhi = (TextView) findViewById(R.id.tv_caizhi);
        tv_wenli = (TextView) findViewById(R.id.tv_wenli);
        tv_tuceng = (TextView) findViewById(R.id.tv_tuceng);
        tv_chicun = (TextView) findViewById(R.id.tv_chicun);
        tv_kuangtiaocaizhi = (TextView) findViewById(R.id.tv_kuangtiaocaizhi);
        tv_guige = (TextView) findViewById(R.id.tv_guige);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        iv_more_arrow = (ImageView) findViewById(R.id.iv_more_arrow);
        tl_more = (TableLayout) findViewById(R.id.tl_more);
        tv_zhiliangdengji = (TextView) findViewById(R.id.tv_zhiliangdengji);
        tv_zhixingbiaozhun = (TextView) findViewById(R.id.tv_zhixingbiaozhun);
        tv_chandi = (TextView) findViewById(R.id.tv_chandi);
        tv_fuwudianhua = (TextView) findViewById(R.id.tv_fuwudianhua);
        tv_qita = (TextView) findViewById(R.id.tv_qita);

        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        ptv_title = (PublicTitleView) findViewById(R.id.ptv_title);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        iv_img.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Hidden until a server lookup decides the label may be written.
        btn_submit.setVisibility(View.GONE);

        ptv_title.setLeftImgId(R.mipmap.icon_back_left, this);
        // The right-hand title text starts a new tag read, and this activity's onClick handles its
        // click.
        ptv_title.setRightTxt("重新读取", this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = new CirculationAdapterV2(this, messageList);
        rv_list.setAdapter(adapter);


        // 注意一定要从设备中读取数据：
        BLEManager.instance().addOnBleDataReadListener(getClass().getSimpleName(), new BLEManager.OnBleDataReadListener() {

            @Override
            public void onRead(final BluetoothGattCharacteristic characteristic) {
                // The value is captured into a final local before the hop to the UI thread,
                // because interpretingData touches views and must run there. Any exception it
                // throws, including one from an empty array, is only printed, so one bad packet
                // does not close the screen.
                final byte[] datas = characteristic.getValue();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            interpretingData(datas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        BLEManager.instance().addOnBleErrorListener(getClass().getSimpleName(), new BLEManager.OnBleErrorListener() {

            @Override
            public void onError(int errorCode) {
                // Only error codes 2 and 3 end the session: a dialog asks the user to reconnect,
                // and its confirm button closes the screen. Other codes are ignored here.
                if (errorCode == 2 || errorCode == 3) {

                    showDialog("蓝牙连接异常，请退出后重新连接！", null, getString(R.string.base_confirm), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });

        // 默认读取版本号：
        readVersion();
    }

    /**
     * Timeout handler on the main looper, since the field is initialised while the activity is
     * constructed. Each message fires only if the matching reply did not remove it first. A
     * version timeout still moves on to the tag read, and a tag timeout still moves on to the
     * battery read, so the sequence continues without a reply.
     */
    private Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_READ_EPC_TIME_OUT:
                    // 超时
                    isBLEFinished = true;
                    DialogUtils.showToast("蓝牙读取信息超时，请重新读取！");
                    readBattery();
                    break;
                case WHAT_READ_VERSION_TIME_OUT://版本号读取超时的
                    isBLEFinished = true;
                    DialogUtils.showToast("读取版本号超时，请稍后重试！");
                    readEPC();
                    break;
                case WHAT_READ_BATTERY_TIME_OUT:
                    isBLEFinished = true;
                    // Battery is the last step, so its timeout only marks the session idle.
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending version and tag timeouts are dropped so they cannot start new reads after the
        // screen is gone.
        mHander.removeMessages(WHAT_READ_VERSION_TIME_OUT);
        mHander.removeMessages(WHAT_READ_EPC_TIME_OUT);
        BLEManager.instance().removeListenerByKey(getClass().getSimpleName());
        super.onDestroy();
    }

    /**
     * The old timeout is removed before a new one is posted, so repeated calls leave only one
     * pending message. The reply is handled in the case 3 branch of interpretingData.
     */
    private void readVersion() {
        isBLEFinished = false;
        mHander.removeMessages(WHAT_READ_VERSION_TIME_OUT);
        mHander.sendEmptyMessageDelayed(WHAT_READ_VERSION_TIME_OUT, DEFAULT_WRITE_TIME_OUT);

        TSPacket tsPacket = new TSPacket();
        tsPacket.setSub((byte) 3);
        BLEManager.instance().addPacket(tsPacket);
    }

    /**
     * Same pattern as readVersion with sub code 4; the reply is handled in the case 4 branch.
     */
    private void readBattery() {
        isBLEFinished = false;
        mHander.removeMessages(WHAT_READ_BATTERY_TIME_OUT);
        mHander.sendEmptyMessageDelayed(WHAT_READ_BATTERY_TIME_OUT, DEFAULT_WRITE_TIME_OUT);

        TSPacket tsPacket = new TSPacket();
        tsPacket.setSub((byte) 4);
        BLEManager.instance().addPacket(tsPacket);
    }

    /**
     * Resets the screen to an empty state before reading, so results from an earlier label never
     * sit beside a new read. If the link is down only a toast is shown: no timeout is posted and
     * isBLEFinished keeps its value.
     */
    private void readEPC() {
        messageList.clear();
        adapter.notifyDataSetChanged();
        btn_submit.setVisibility(View.GONE);
        btn_submit.setEnabled(false);
        ll_detail.setVisibility(View.GONE);
        rl_picture.setVisibility(View.GONE);

        if (BLEManager.instance().isConnected()) {
            isBLEFinished = false;
            mHander.removeMessages(WHAT_READ_EPC_TIME_OUT);
            mHander.sendEmptyMessageDelayed(WHAT_READ_EPC_TIME_OUT, DEFAULT_WRITE_TIME_OUT);

            TSPacket tsPacket = new TSPacket();
            tsPacket.setSub((byte) 1);
            BLEManager.instance().addPacket(tsPacket);
        } else {
            DialogUtils.showToast("蓝牙已断开！");
        }
    }

    /**
     * Routes one notification by its first byte: 69 marks an error reply, and 84 a normal reply
     * whose second byte picks the branch, matching the sub codes sent by the read methods. Any
     * other first byte is ignored. isBLEFinished is set true first, and a branch that starts a
     * further step sets it false again through that step's read method.
     */
    private void interpretingData(final byte[] datas) {
        isBLEFinished = true;

        // An error reply removes no timeout, so the pending one still fires and moves the sequence
        // on.
        if (datas[0] == 69) {
            // 异常数据
            if (isResumed) {
                isBLEFinished = true;
                byte errorFlag = datas[1];
                if (errorFlag == 23) {
                    // 该错误码不做提示
                } else {
                    // Other codes look up a string resource named error_read_tag_ plus the
                    // upper-case hex of the byte, so 10 gives error_read_tag_A. A negative byte is
                    // sign-extended, so -1 gives error_read_tag_FFFFFFFF. When no such resource
                    // exists getIdentifier returns 0, and the generic message with the whole
                    // packet in hex is shown instead.
                    String key = String.format("error_read_tag_%s", Integer.toHexString(errorFlag).toUpperCase());
                    Context mContext = getBaseContext();
                    Resources res = mContext.getResources();
                    int resId = res.getIdentifier(key, "string", getPackageName());
                    DialogUtils.showToast(resId > 0 ? getString(resId) : getString(R.string.error_read_tag_all, HexUtil.bytesToHexString(datas)));
                }
            }
            return;
        }

        if (datas[0] == 84) {
            switch (datas[1]) {
                case 1:
                    // The tag reply cancels its timeout and queues the battery read before
                    // decoding, so the battery check is already sent even if decoding below
                    // throws.
                    mHander.removeMessages(WHAT_READ_EPC_TIME_OUT);
                    // 成功
                    readBattery();
                    WMPacket wmPacket = new WMPacket();
                    wmPacket.decode(datas);
                    epcString = wmPacket.getEpc();
                    // The label id is read as an int from offset 2 of the raw packet, not from the
                    // WMPacket. The work id is masked with 0xFFFF so it stays non-negative, so a
                    // raw -1 becomes 65535; the user id is not masked.
                    artLabel_id = String.valueOf(ByteUtils.bytesToInt(datas, 2));
                    userId = String.valueOf(wmPacket.getUserid());
                    workId = String.valueOf(wmPacket.getWorkid() & 0xFFFF);

                    // 查看日志：
                    Log.i("EPC...的长度为12的值 ", wmPacket.getEpc());
                    Log.i("EPC...的画框编号 ", wmPacket.getArtid() + "/" + artLabel_id);
                    // Prints the raw shorts at offsets 8 and 10 beside the decoded user and work
                    // ids so the two can be compared.
                    Log.i("EPC...中的画家id和画作id ", "画家id" + String.valueOf(ByteUtils.bytesToShort(datas, 8)) + "/" + userId + " ------ " + "画作id " + String.valueOf(ByteUtils.bytesToShort(datas, 10)) + "/" + workId);
                    Log.i("EPC...中的类型  ", wmPacket.getCanvas() + "");
                    Log.i("EPC...中的尺寸  ", wmPacket.getSize() + "");

                    // 设置标题；
                    if (x.isDebug()) {
                        ptv_title.setTitleTxt(artLabel_id + " " + userId + "  " + workId);
                    }

                    // Starts the server lookup, which runs alongside the battery read already
                    // queued.
                    getFrameInfoV2(artLabel_id);
                    break;
                case 3:
                    // Version reply: cancel its timeout and check the version with the server,
                    // then go straight to the tag read without waiting for that check to answer.
                    mHander.removeMessages(WHAT_READ_VERSION_TIME_OUT);
                    // 读取版本号；
                    TRVersionPacket ablePacket = new TRVersionPacket();
                    ablePacket.decode(datas);
                    checkVersion(ablePacket.getVersion());
                    readEPC();
                    break;
                case 4:
                    mHander.removeMessages(WHAT_READ_BATTERY_TIME_OUT);
                    TRBatteryPacket batteryPacket = new TRBatteryPacket();
                    batteryPacket.decode(datas);
                    // 提醒电池电量
                    if (batteryPacket.getBattery() < 20) {
                        // A reading below 20 shows a warning whose button does nothing more; a
                        // reading of 15, for example, shows 15% remaining.
                        showDialog(String.format("当前设备电量不足\n还剩%s%%电量", String.valueOf(batteryPacket.getBattery())), null, getString(R.string.base_confirm), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                    break;

            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            // 左边按钮
            this.finish();
        } else if (v.getId() == R.id.ll_more) {
            // Toggles the extra table and swaps the arrow icon to match its new state.
            if (tl_more.getVisibility() == View.VISIBLE) {
                tl_more.setVisibility(View.GONE);
                iv_more_arrow.setImageResource(R.drawable.ic_more_arrow_down);
            } else {
                tl_more.setVisibility(View.VISIBLE);
                iv_more_arrow.setImageResource(R.drawable.ic_more_arrow_up);
            }

        } else if (v.getId() == R.id.right_txt) {
            // Re-reads only when no step is pending, and starts at the tag read rather than the
            // version read.
            if (isBLEFinished) {
                readEPC();
            } else {
                DialogUtils.showToast("等待读取完成！");
            }
        } else if (v.getId() == R.id.btn_submit) {
            // Debug builds open the write screen directly. Other builds go through AuthActivity
            // first, and onActivityResult moves on to the write screen on RESULT_OK. artist_id is
            // parsed with Short.valueOf, which throws NumberFormatException for a user id that is
            // not a number in the short range.
            if (x.isDebug()) {
                Intent intent = new Intent(this, BluetoothWriteArtworkInfoActivity.class);
                intent.putExtra("epc", epcString);
                intent.putExtra("artLabid", artLabel_id);
                intent.putExtra("artist_id", Short.valueOf(UserUtils.getUserId(BaseApplication.getAppContext())));
                startActivityForResult(intent, REQUEST_WRITE_ARTIST);
            } else {
                Intent intent = new Intent(BluetoothReadFrameInfoActivityV2.this, AuthActivity.class);
                intent.putExtra("name", UserUtils.getNickName(BaseApplication.getAppContext()));
                intent.putExtra("head_pic", UserUtils.getHeadicon(BaseApplication.getAppContext()));
                intent.putExtra("phone", UserUtils.getUserName(BaseApplication.getAppContext()));
                startActivityForResult(intent, REQUEST_AUTH);
            }
        } else if (v.getId() == R.id.iv_img) {
            // 跳转到详情页面
            Intent intent = new Intent(this, ArtworksDetailActivity.class);
            // workId is still null if the image is tapped before any tag reply.
            intent.putExtra("workId", workId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK continues; a cancelled authorisation or write leaves this screen as it
        // is. After a write, the upload screen gets the workId returned by the write screen, and
        // this screen finishes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AUTH) {
                Intent intent = new Intent(BluetoothReadFrameInfoActivityV2.this, BluetoothWriteArtworkInfoActivity.class);
                intent.putExtra("epc", epcString);
                intent.putExtra("artLabid", artLabel_id);
                intent.putExtra("artist_id", Short.valueOf(UserUtils.getUserId(BaseApplication.getAppContext())));
                startActivityForResult(intent, REQUEST_WRITE_ARTIST);
            } else if (requestCode == REQUEST_WRITE_ARTIST) {
                Intent intent = new Intent(this, UpLoadActivity.class);
                intent.putExtra("workId", data.getStringExtra("workId"));
                startActivity(intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* 根据标签id查询画框信息
     */
    public void getFrameInfoV2(String artLabelId) {
        // A message of "不存在" offers retry or exit. Otherwise the frame fields are shown. If
        // artLabelStatus is true, artist and artwork are then loaded with the userId and workId
        // from the same tag reply; if it is false, the submit button is revealed.
        showProgressDialog("正在查询信息，请稍后...");

        if (mBluetoothController == null) {
            mBluetoothController = new BluetoothController();
        }

        mBluetoothController.getFrameInfoV2(new BaseController.UpdateViewCommonCallback<GetArtLabelDetail>() {
            @Override
            public void onSuccess(GetArtLabelDetail obj) {
                dismissProgressDialog();
                if ("不存在".equals(obj.getMsg())) {
                    // 当前激活的标签绑定的画作不存在：
                    btn_submit.setVisibility(View.GONE);
                    btn_submit.setEnabled(true);
                    showDialog("该标签查询失败，请稍后重试！", "重试", "退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 重新读取
                            readEPC();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    return;
                }

                showFrameInfo(obj.getData());

                if (obj.getData().isArtLabelStatus()) {
                    getArtistInfoV2(userId, workId);
                } else {
                    btn_submit.setVisibility(View.VISIBLE);
                    btn_submit.setEnabled(true);
                }

            }

            @Override
            public void onError(IException ex) {
                dismissProgressDialog();
                // On failure the submit button is hidden and the server message is toasted, or a
                // generic message when that is empty.
                btn_submit.setVisibility(View.GONE);
                btn_submit.setEnabled(false);
                DialogUtils.showToast(TextUtils.isEmpty(ex.getMessage()) ? "获取数据失败，请重试！" : ex.getMessage());
            }
        }, artLabelId);
    }


    private void checkVersion(final String version) {
        // Created lazily and shared by all three server calls.
        if (mBluetoothController == null) {
            mBluetoothController = new BluetoothController();
        }
        mBluetoothController.getVersion(new BaseController.UpdateViewCommonCallback<GetFirmwareVersion>() {
            @Override
            public void onSuccess(GetFirmwareVersion obj) {
                // A non-empty data string is used as the update address in the dialog; an empty
                // one offers nothing. Only onSuccess is overridden here.
                if (!TextUtils.isEmpty(obj.getData())) {
                    // 进入升级页面
                    showUpdateDialog(version, obj.getData());
                }
            }
        }, version);
    }

    /** 根据画家id和画作id查询画家和画作信息
     */
    public void getArtistInfoV2(String artistId, String artWorkId) {
        // A message containing "不存在" offers the submit button. Otherwise frame and artwork are
        // both rendered from the same response and the button is hidden.
        showProgressDialog("正在查询信息，请稍后...");

        if (mBluetoothController == null) {
            mBluetoothController = new BluetoothController();
        }

        mBluetoothController.getArtistInfoV2(new BaseController.UpdateViewCommonCallback<SecondBluetoothWrite>() {
            @Override
            public void onSuccess(SecondBluetoothWrite obj) {
                dismissProgressDialog();

                if (obj.getMsg() != null && obj.getMsg().contains("不存在")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    btn_submit.setEnabled(true);
                } else {
                    showFrameInfo(obj.getData());
                    showArtworkInfo(obj.getData());

                    btn_submit.setVisibility(View.GONE);
                    btn_submit.setEnabled(false);
                }

            }

            @Override
            public void onError(IException ex) {
                dismissProgressDialog();
                btn_submit.setVisibility(View.GONE);
                btn_submit.setEnabled(false);
                DialogUtils.showToast(TextUtils.isEmpty(ex.getMessage()) ? "获取数据失败，请重试！" : ex.getMessage());
            }
        }, artistId, artWorkId);
    }

    private void showFrameInfo(BleFrameInfoEntityV2 obj) {
        // 设置所有画框信息：
        tv_pinpai.setText(obj.getBrand());
        // For a bound label this runs once per lookup, and the second call overwrites the first.
        tv_pinpaixilie.setText(obj.getBrandSeries());
        tv_chanpinmingcheng.setText(obj.getProductName());
        tv_huabuxinghao.setText(obj.getCanvasType());

        // 画布材质：
        tv_caizhi.setText(obj.getCanvasName());
        tv_wenli.setText(obj.getTexture());
        tv_tuceng.setText(obj.getCoating());
        tv_chicun.setText(obj.getArtLabelSize());
        tv_kuangtiaocaizhi.setText(obj.getWoodiness());
        tv_guige.setText(obj.getSpecification());

        tv_zhiliangdengji.setText(obj.getQualityLevel());
        tv_zhixingbiaozhun.setText(obj.getStandard());
        tv_chandi.setText(obj.getPlace());
        tv_fuwudianhua.setText(obj.getTelephone());
        tv_qita.setText(obj.getOtherNews());
    }

    private void showArtworkInfo(BleArtWrokInfoEntityV2 data) {
        // 显示流通信息：
        messageList.clear();
        // The circulation list is replaced in place.
        messageList.addAll(data.getCirculationList());
        adapter.notifyDataSetChanged();

        // With no appreciation image URL a text block is shown; otherwise the picture card binds
        // the image and fills in the favourite count, names, date, topic and size in cm. Only one
        // of the two groups is visible at a time.
        if (TextUtils.isEmpty(data.getAppreciateArtUrl())) {
            ll_detail.setVisibility(View.VISIBLE);
            rl_picture.setVisibility(View.GONE);

            tv_art_work_name.setText(data.getName());
            tv_artist_name.setText(data.getAuthorName());
            tv_date.setText(data.getCreateTime());
        } else {
            rl_picture.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);

            x.image().bind(iv_img, data.getAppreciateArtUrl());
            tv_favorite.setText(String.valueOf(data.getUserAttention()));
            tv_info_art_work_name.setText(data.getName());
            tv_info_artist_name.setText(data.getAuthorName() + "  " + data.getCreateTime());
            tv_info_other.setText(data.getArtTopic() + "  " + data.getArtSize() + "cm");
        }
    }

    private void showUpdateDialog(final String version, final String url) {
        showDialog(version, "发现最新版本固件，\n是否立即升级", getString(R.string.base_cancel), "升级", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getBaseContext(), BluetoothUpdateActivity.class);
                // 传递升级地址和版本号：
                intent.putExtra("update_url", url);
                // The upgrade button opens BluetoothUpdateActivity with the server address and the
                // version string read from the device; the cancel button has no listener.
                intent.putExtra("version", version);
                startActivity(intent);
            }
        });
    }
}
