/*
 * Runs a camera monitoring screen on top of the HCNetSDK network library and the PlayM4 Player.
 * onCreate initialises the SDK. When the intent bundle carries a camera, it fills the address,
 * port, user and password fields, logs in and starts a preview. login and start are toggles: login
 * logs in while LoginID is negative and logs out otherwise, and start opens or closes either four
 * preview views (for more than one channel) or a single decoded stream. The single stream reaches
 * the Player through processRealData, which shares the Port field with the surface callbacks and
 * stopSinglePlayer. onDestroy stops any preview before logging out.
 */
package com.bririlia.activity.unit;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.video.PlaySurfaceView;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

/**
 * @ClassName: VideoMonitoringActivity
 * @Description:视频监控
 */
public class VideoMonitoringActivity extends BaseActivity implements SurfaceHolder.Callback {
    public static final String TAG = "TAG";
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.video_ip)
    EditText mIp;
    @BindView(R.id.video_port)
    EditText mPort;
    @BindView(R.id.video_user)
    EditText mUser;
    @BindView(R.id.video_pwd)
    EditText mPwd;
    @BindView(R.id.video_video)
    SurfaceView mVideo;
    @BindView(R.id.video_preview)
    Button mPreView;
    @BindView(R.id.video_login)
    Button mLogin;
    /**
     * LoginID is negative while logged out; login() and start() both branch on its sign, and every
     * preview call to the SDK passes it.
     */
    private int LoginID = -1;
    /**
     * This array is static; onDestroy replaces it, so each screen makes its own four preview
     * views. startMultiPreview() creates a view only while its slot is null.
     */
    private static PlaySurfaceView[] playView = new PlaySurfaceView[4];

    private int PlayID;       // return by NET_DVR_RealPlay_V40
    /**
     * startSinglePreview refuses to start while PlayBackID is non-negative, and the input retry
     * loop in processRealData runs only while it is non-negative.
     */
    private int PlayBackID;
    private int startChan = 0;        // start channel no
    /**
     * startChan and ChanNum are filled by loginNormalDevice; a ChanNum above 1 makes start() use
     * the four-view path.
     */
    private int ChanNum = 0;        // channel number
    /**
     * Port is the Player port of the single preview, -1 when none is held; processRealData takes
     * it on the first header block.
     */
    private int Port;
    /**
     * When isNeedDecode is false, start() does nothing and returns false, and processRealData
     * ignores every block.
     */
    private boolean isNeedDecode = true;
    private boolean isMultiPlay;
    private boolean isStopPlayBack;
    private NET_DVR_DEVICEINFO_V30 NetDvrDeviceInfoV30;

    /**
     * Every handle starts at -1 so that the sign checks in start, stopSinglePreview and onDestroy
     * read as not playing.
     */
    public VideoMonitoringActivity() {
        Port = -1;
        PlayID = -1;
        PlayBackID = -1;
        isMultiPlay = false;
        isStopPlayBack = false;
        this.NetDvrDeviceInfoV30 = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_monitoring);
        ButterKnife.bind(this);

        // On a failed SDK init the activity finishes without adding the surface callback or
        // reading the intent, so no login is tried.
        if (!this.initSDK()) {
            this.finish();
        } else {
            this.initView();
            this.initData();
        }
    }

    /**
     * Login and the first preview run only when the bundle holds a camera; otherwise the fields
     * stay empty until the user fills them and presses the buttons.
     */
    private void initData() {
        Bundle bundle = ActivityTransformUtil.getData(this.getIntent());
        if (bundle != null) {
            CamerasEntry.CamerasBean camera = bundle.getParcelable("camera");
            if (camera != null) {
                this.mIp.setText(String.valueOf(camera.getIp_addr()));
                this.mPort.setText(String.valueOf(camera.getPort()));
                this.mUser.setText(String.valueOf(camera.getUser_name()));
                this.mPwd.setText(String.valueOf(camera.getPassword()));


                // loginNormalDevice reads its values back from the text fields, which is why they
                // are filled before login() runs.
                boolean loggedIn = this.login();
                Log.i("TAG", "initData: " + loggedIn);
                if (loggedIn) {
                    this.start();
                    Log.i("TAG", "initData: start");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // start() toggles the preview, so it runs only to stop a running one; login() then takes its logout branch.
        // The preview views belong to this window, so the next screen makes its own.
        if (this.PlayID >= 0 || this.isMultiPlay) this.start();
        playView = new PlaySurfaceView[4];
        // Logout comes after the preview is stopped, since the running preview was opened under
        // this LoginID.
        if (this.LoginID >= 0) {
            this.login();
            Log.i("TAG", "onDestroy: login");
        }
    }

    private void initView() {
        this.mTitle.setText(String.valueOf("视频监控"));
        this.mVideo.getHolder().addCallback(this);
    }

    /**
     * The SDK log is directed to an sdklog folder on external storage only after init succeeds; a
     * failed init returns false and onCreate finishes.
     */
    private boolean initSDK() {
        boolean bRet = true;
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.i("TAG", "SDK初始化失败");
            bRet = false;
        } else {
            HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, Environment.getExternalStorageDirectory().getPath() + "/sdklog/", true);
        }

        return bRet;
    }


    /**
     * Reads the four text fields, logs in with NET_DVR_Login_V30 and receives the device's channel
     * layout in NetDvrDeviceInfoV30. An empty or non-numeric port makes Integer.parseInt throw
     * before the SDK call; login() catches it, so LoginID stays negative.
     */
    private int loginNormalDevice() {
        this.NetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        String strIP = this.mIp.getText().toString();
        int nPort = Integer.parseInt(this.mPort.getText().toString());
        String strUser = this.mUser.getText().toString();
        String strPsd = this.mPwd.getText().toString();
        int LogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort, strUser, strPsd, this.NetDvrDeviceInfoV30);
        if (LogID < 0) {
            Log.i("TAG", "获取登录ID失败" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            LogID = -1;
        } else {
            // Analog channels are used when the device reports any; otherwise the IP channels are
            // used, counted from byStartDChan. For example, byIPChanNum 32 and byHighDChanNum 1
            // give ChanNum 32 + 1 * 256 = 288. With neither kind reported, startChan and ChanNum
            // keep their earlier values.
            if (this.NetDvrDeviceInfoV30.byChanNum > 0) {
                this.startChan = this.NetDvrDeviceInfoV30.byStartChan;
                this.ChanNum = this.NetDvrDeviceInfoV30.byChanNum;
            } else if (this.NetDvrDeviceInfoV30.byIPChanNum > 0) {
                this.startChan = this.NetDvrDeviceInfoV30.byStartDChan;
                this.ChanNum = this.NetDvrDeviceInfoV30.byIPChanNum + this.NetDvrDeviceInfoV30.byHighDChanNum * 256;
            }

            Log.i("TAG", "获取登录ID成功");
        }

        return LogID;
    }

    /**
     * A view is created and added to the window only while its static slot is empty; on later
     * calls the existing views just restart their previews.
     */
    private void startMultiPreview() {
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);

        for (int i = 0; i < 4; ++i) {
            if (playView[i] == null) {
                playView[i] = new PlaySurfaceView(this);
                playView[i].setParam(metric.widthPixels);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The margins place the four views in two rows of two. With view height h and
                // width w: view 0 gets bottom h, left 0; view 1 bottom h, left w; view 2 bottom 0,
                // left 0; view 3 bottom 0, left w.
                params.bottomMargin = playView[i].getCurHeight() - i / 2 * playView[i].getCurHeight();
                params.leftMargin = i % 2 * playView[i].getCurWidth();
                params.gravity = 83;
                this.addContentView(playView[i], params);
            }

            // View i previews channel startChan + i, so four consecutive channels are shown.
            playView[i].startPreview(this.LoginID, this.startChan + i);
        }

        // Only the first view's handle goes into PlayID, so onDestroy sees a running preview; the
        // other handles stay inside their views.
        this.PlayID = playView[0].PreviewHandle;
    }

    /**
     * Expects all four slots to be filled by startMultiPreview; each view stops its own preview
     * and PlayID returns to -1.
     */
    private void stopMultiPreview() {
        for (int i = 0; i < 4; ++i) {
            playView[i].stopPreview();
        }

        this.PlayID = -1;
    }

    /**
     * The callback forwards every data block to processRealData as view 1 with stream mode 0. A
     * negative PlayID from NET_DVR_RealPlay_V40 is left in the field, so start() shows the start
     * label again and the next press retries.
     */
    private void startSinglePreview() {
        RealPlayCallBack fRealDataCallBack;
        if (this.PlayBackID >= 0) {
            Log.i("TAG", "请先停止播放");
        } else {
            fRealDataCallBack = new RealPlayCallBack() {
                @Override
                public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                    VideoMonitoringActivity.this.processRealData(1, iDataType, pDataBuffer, iDataSize, 0);
                }
            };
            Log.i("TAG", "startChan:" + this.startChan);
            NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
            previewInfo.lChannel = this.startChan;
            previewInfo.dwStreamType = 0;
            previewInfo.bBlocked = 1;
            this.PlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(this.LoginID, previewInfo, fRealDataCallBack);
            if (this.PlayID < 0) {
                Log.e("TAG", "播放失败" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            } else {
                Log.i("TAG", "播放成功");
                this.mPreView.setText("停止");
            }
        }

    }

    /**
     * PlayID is reset and the local player closed only when the SDK confirms the stop; on failure
     * PlayID stays set, so the next press tries to stop again.
     */
    private void stopSinglePreview() {
        if (this.PlayID < 0) {
            Log.e("TAG", "PlayID < 0");
        } else {
            if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(this.PlayID)) {
                Log.e("TAG", "停止播放失败" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            } else {
                this.PlayID = -1;
                this.stopSinglePlayer();
            }

        }
    }

    /**
     * The three Player calls run in order and stop at the first failure, leaving Port set. Only
     * when stop, closeStream and freePort all succeed does Port return to -1, which lets
     * processRealData take a new port for the next preview.
     */
    private void stopSinglePlayer() {
        Player.getInstance().stopSound();
        if (!Player.getInstance().stop(this.Port)) {
            Log.e("TAG", "暂停失败");
        } else if (!Player.getInstance().closeStream(this.Port)) {
            Log.e("TAG", "关闭流失败");
        } else if (!Player.getInstance().freePort(this.Port)) {
            Log.e("TAG", "释放端口失败" + this.Port);
        } else {
            this.Port = -1;
        }
    }

    /**
     * Type 1 blocks open the local player. A port is taken once, then stream mode, stream open,
     * play on the surface and sound are set in that order, stopping at the first failure; when the
     * stream does not open, the port is freed for the next header. Every other block is fed to
     * that port.
     */
    public void processRealData(int iPlayViewNo, int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (this.isNeedDecode) {
            if (1 == iDataType) {
                if (this.Port < 0) {
                    this.Port = Player.getInstance().getPort();
                    if (this.Port == -1) {
                        Log.e("TAG", "获取端口失败" + Player.getInstance().getLastError(this.Port));
                        return;
                    }

                    Log.i("TAG", "获取端口成功 " + this.Port);
                    // A header block of size 0 keeps the port but opens no stream; because Port is
                    // then non-negative, later header blocks skip setup entirely.
                    if (iDataSize > 0) {
                        if (!Player.getInstance().setStreamOpenMode(this.Port, iStreamMode)) {
                            Log.e("TAG", "设置视频流模式失败");
                            Player.getInstance().freePort(this.Port);
                            this.Port = -1;
                        } else if (!Player.getInstance().openStream(this.Port, pDataBuffer, iDataSize, 2097152)) {
                            Log.e("TAG", "打开视频流失败");
                            Player.getInstance().freePort(this.Port);
                            this.Port = -1;
                        } else if (!Player.getInstance().play(this.Port, this.mVideo.getHolder())) {
                            Log.e("TAG", "play failed");
                        } else if (!Player.getInstance().playSound(this.Port)) {
                            Log.e("TAG", "播放声音失败" + Player.getInstance().getLastError(this.Port));
                        }
                    }
                }
            } else {
                // A rejected block is retried every 10 ms, up to 4000 times, logging every 100th
                // failure. This happens only while PlayBackID is non-negative and isStopPlayBack
                // is false, and it can block the calling thread for up to 4000 × 10 ms = 40
                // seconds.
                if (!Player.getInstance().inputData(this.Port, pDataBuffer, iDataSize)) {
                    for (int i = 0; i < 4000 && this.PlayBackID >= 0 && !this.isStopPlayBack; ++i) {
                        if (Player.getInstance().inputData(this.Port, pDataBuffer, iDataSize)) {
                            break;
                        }

                        if (i % 100 == 0) {
                            Log.e("TAG", "输入数据失败 " + Player.getInstance().getLastError(this.Port) + ", i:" + i);
                        }

                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.mVideo.getHolder().setFormat(-3);
        Log.i("TAG", "初始化视频资源" + this.Port);
        // The surface is attached only when a port is already open, so a surface recreated during
        // a preview is given back to the player.
        if (-1 != this.Port) {
            Surface surface = holder.getSurface();
            if (surface.isValid() && !Player.getInstance().setVideoWindow(this.Port, 0, holder)) {
                Log.e("TAG", "初始化视频资源失败");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("TAG", "释放视频资源!" + this.Port);
        // The player is detached from the surface while its port stays open, so surfaceCreated can
        // attach the next surface to the same port.
        if (-1 != this.Port) {
            if (holder.getSurface().isValid()) {
                if (!Player.getInstance().setVideoWindow(this.Port, 0, null)) {
                    Log.e("TAG", "释放视频资源失败");
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The player port is saved with the instance state; a recreated instance does not reuse it,
        // as onDestroy frees it.
        outState.putInt("Port", this.Port);
        super.onSaveInstanceState(outState);
        Log.i("TAG", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The saved port was freed by the previous instance's onDestroy, so this instance keeps its own port.
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("TAG", "onRestoreInstanceState");
    }

    @OnClick({R.id.toolbar_back, R.id.video_login, R.id.video_preview})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.video_login:
                this.login();
                break;
            case R.id.video_preview:
                this.start();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when not logged in, when isNeedDecode is false or when an exception is caught;
     * otherwise it returns true, even if the preview failed to open. With ChanNum above 1,
     * isMultiPlay picks start or stop; otherwise the sign of PlayID decides.
     */
    private boolean start() {
        boolean bRet = false;
        try {
            if (this.LoginID < 0) {
                Log.e("TAG", "请首先登录");
                return bRet;
            }

            if (this.isNeedDecode) {
                if (this.ChanNum > 1) {
                    if (!this.isMultiPlay) {
                        this.startMultiPreview();
                        this.isMultiPlay = true;
                        this.mPreView.setText("停止");
                    } else {
                        this.stopMultiPreview();
                        this.isMultiPlay = false;
                        this.mPreView.setText("开始");
                    }
                } else if (this.PlayID < 0) {
                    this.startSinglePreview();
                    this.mPreView.setText(this.PlayID < 0 ? "开始" : "停止");
                } else {
                    this.stopSinglePreview();
                    this.mPreView.setText("开始");
                }
                bRet = true;
            }
        } catch (Exception err) {
            Log.e("TAG", "异常: " + err.toString());
        }
        return bRet;
    }

    /**
     * Each call toggles. With no login it logs in and registers an exception callback that only
     * prints the type; with a login it logs out and resets LoginID. If registering the callback
     * fails, LoginID stays set while the label is unchanged, so the next press takes the logout
     * branch.
     */
    private boolean login() {
        boolean bRet = false;
        try {
            if (this.LoginID < 0) {
                this.LoginID = loginNormalDevice();
                if (this.LoginID < 0) {
                    Log.i("TAG", "驱动登录失败");
                    return bRet;
                }

                Log.i("TAG", "LoginID=" + this.LoginID);
                ExceptionCallBack exceptionCbf = new ExceptionCallBack() {
                    @Override
                    public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
                        System.out.println("发生异常---->type:" + iType);
                    }
                };
                boolean ret = HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(exceptionCbf);
                if (!ret) {
                    Log.i("TAG", "驱动异常回调");
                    return bRet;
                }

                this.mLogin.setText("退出");
                Log.i("TAG", "登录成功");
            } else {
                // When logout fails LoginID keeps its value, so the next press tries the logout
                // again.
                if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(this.LoginID)) {
                    Log.i("TAG", " 退出失败");
                    return bRet;
                }

                this.mLogin.setText("登录");
                this.LoginID = -1;
            }
            bRet = true;
        } catch (Exception err) {
            Log.i("TAG", "异常: " + err.toString());
        }

        return bRet;
    }
}
