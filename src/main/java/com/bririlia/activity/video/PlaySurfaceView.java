package com.bririlia.activity.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

/**
 * One cell of VideoMonitoringActivity's 2x2 preview grid: previews one channel of a logged-in
 * device and decodes its stream onto this surface. PreviewHandle is the preview's handle, -1 when
 * none runs.
 */
public class PlaySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public int PreviewHandle = -1;
    private int mPort = -1;
    private int mCurWidth;
    private int mCurHeight;

    public PlaySurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Sizes the cell for a screen this wide: half its width, at 4:3. */
    public void setParam(int screenWidth) {
        mCurWidth = screenWidth / 2;
        mCurHeight = mCurWidth * 3 / 4;
    }

    public int getCurWidth() {
        return mCurWidth;
    }

    public int getCurHeight() {
        return mCurHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mCurWidth, mCurHeight);
    }

    public void startPreview(int loginId, int channel) {
        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        previewInfo.lChannel = channel;
        // The sub stream: four cells share the bandwidth of one main stream.
        previewInfo.dwStreamType = 1;
        previewInfo.bBlocked = 1;
        PreviewHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(loginId, previewInfo, new RealPlayCallBack() {
            @Override
            public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                processRealData(iDataType, pDataBuffer, iDataSize);
            }
        });
    }

    public void stopPreview() {
        if (PreviewHandle >= 0) {
            HCNetSDK.getInstance().NET_DVR_StopRealPlay(PreviewHandle);
            PreviewHandle = -1;
        }
        if (mPort >= 0) {
            Player player = Player.getInstance();
            player.stop(mPort);
            player.closeStream(mPort);
            player.freePort(mPort);
            mPort = -1;
        }
    }

    /** Type 1 is the stream header, which opens a decoder port; later blocks are fed to it. */
    private void processRealData(int dataType, byte[] buffer, int size) {
        Player player = Player.getInstance();
        if (dataType == 1) {
            if (mPort >= 0 || size <= 0) {
                return;
            }
            mPort = player.getPort();
            if (mPort >= 0 && player.setStreamOpenMode(mPort, 0) && player.openStream(mPort, buffer, size, 1024 * 1024)) {
                player.play(mPort, getHolder());
            } else if (mPort >= 0) {
                player.freePort(mPort);
                mPort = -1;
            }
        } else if (mPort >= 0) {
            player.inputData(mPort, buffer, size);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPort >= 0) {
            Player.getInstance().setVideoWindow(mPort, 0, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPort >= 0) {
            Player.getInstance().setVideoWindow(mPort, 0, null);
        }
    }
}
