/*
 * Sets up process-wide services at app start and hands them out through static and instance
 * accessors. onCreate first stores the context and the instance. It then starts push messaging,
 * the crash-log reporter, the logger and the crash handler, opens the greenDAO database and
 * creates the DPSDK handle, so these exist before any activity asks for them. Server base URLs
 * live in public static strings that other code reads. setTag retries push-tag registration on
 * background threads that take turns through one shared fair lock.
 */
package com.bririlia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.bririlia.db.DaoMaster;
import com.bririlia.db.DaoSession;
import com.bririlia.utils.db.MySqlLiteOpenHelper;
import com.bririlia.utils.exception.CrashHandler;
import com.inuker.bluetooth.library.BluetoothClient;
import com.orhanobut.logger.Logger;
import com.wenming.library.LogReport;
import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GlobalApplication extends MultiDexApplication {
    /**
     * Application context captured in onCreate; getmClient and setTag rely on it, so they only
     * work after onCreate has run.
     */
    private static Context context;
    public boolean isNet;
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private DaoMaster.OpenHelper mHelper;
    private SQLiteDatabase db;
    private static GlobalApplication application;
    private static BluetoothClient mClient;

    /**
     * Each base URL can be overridden by the bririlia.server system property, and when that
     * property is set all four take the same value.
     */
    public static String ServiceIpIn = System.getProperty("bririlia.server", "http://api-server.example:18090");
    public static String ServiceIpOut = System.getProperty("bririlia.server", "http://api-server.example:8089");


    public static String ServiceIpSecondIn = System.getProperty("bririlia.server", "http://api-server.example:18090");
    public static String ServiceIpSecondOut = System.getProperty("bririlia.server", "http://api-server.example:8089");

    /**
     * The active addresses start as the Out variants; they are public and non-final, so other code
     * can point them at the In ones.
     */
    public static String ServiceIp = ServiceIpOut;
    public static String ServiceIpSecond = ServiceIpSecondOut;
    public static String patrolReportId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other init steps so that static accessors called during those steps
        // already see a context and an instance.
        context = this.getApplicationContext();
        application = this;
        JPushInterface.init(this);
        initCrashReport();
        Logger.init();
        CrashHandler.getInstance().init(getApplicationContext());
        setDatabase();
        initApp();
    }

    public static GlobalApplication getApplication() {
        return application;
    }

    /**
     * Lazily builds the shared BluetoothClient from the stored application context on first use
     * and returns the same object afterwards.
     */
    public static BluetoothClient getmClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(context);
        }
        return mClient;
    }

    /**
     *  必须为线程安全，否则调用了太多的线程，不安全
     *  采用了可重入锁，每个设置JPushTag的方法执行到重新设置TAG成功才释放
     */
    public static void setTag(final HashSet<String> tags) {
        new Thread(new Runnable() {
            boolean flag = true;

            @Override
            public void run() {
                // The lock is held for the whole retry loop, so a second setTag call waits until
                // the first one's tags have been accepted, and tag sets are applied one after
                // another.
                mLock.lock();
                // flag is cleared only by a result code of 0; on any other code the same tags are
                // sent again after the 4000 ms sleep.
                while(flag){
                    JPushInterface.setTags(context, tags, new TagAliasCallback() {

                        // 设置 tag 回调接口
                        @Override
                        public void gotResult(int i, String s,
                                              Set<String> set) {
                            if (i == 0) { // 该状态码为 0 代表设置 tag 成功
                                flag = false;
                            }
                            Log.d("tag_tag", "gotResult: " + i + ":" + set);
                        }
                    });
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on retrying.
                        e.printStackTrace();
                    }
                }
                mLock.unlock();
            }
        }).start();
    }
    private void initCrashReport() {
        // Caches up to 30*1024*1024 bytes (30 MB) of crash logs in a folder on external storage
        // named after the app label, and uploads only over Wi-Fi.
        LogReport.getInstance().setCacheSize(30*1024*1024).setLogDir(getApplicationContext(),
                Environment.getExternalStorageDirectory().getPath() + "/"+ getString(getApplicationInfo().labelRes)+"/")
                .setWifiOnly(true).setLogSaver(new CrashWriter(getApplicationContext())).init(getApplicationContext());
        // The email upload type has to be registered before upload is called on the next line.
        initEmailReporter();
        LogReport.getInstance().upload(this);
    }

    private void initEmailReporter() {
        EmailReporter email = new EmailReporter(this);
        email.setReceiver("crash-report@mail.example");
        email.setSender("crash-report@mail.example");

        email.setSendPassword("YOUR_SMTP_PASSWORD");
        email.setSMTPHost("smtp.qq.com");
        email.setPort("465");
        LogReport.getInstance().setUploadType(email);
    }

    private void setDatabase() {
        // Opens the "notes-db" database through the custom open helper; the writable database,
        // DaoMaster and a single DaoSession are kept for the life of the process and returned by
        // getDaoSession and getDb.
        mHelper = new MySqlLiteOpenHelper(this, "notes-db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    // "/sdcard/DPSDKlog.txt"
    private static final String LOG_PATH = Environment
            .getExternalStorageDirectory().getPath() + "/DPSDKlog.txt";

    /**
     * Zero means not logged in; getDpsdkHandler hands out the SDK handle only when this value is
     * exactly 1.
     */
    private int mLoginHandler = 0; // 登录句柄 等于1 即获得返回句柄 创建时候的句柄
    private int mLastError = 0;
    /**
     * Filled in by DPSDK_Create; its nReturnValue is the SDK handle later passed to SetLog, Logout
     * and Destroy.
     */
    private Return_Value_Info_t mReturnValueInfo = new Return_Value_Info_t();

    /**
     * Creates the SDK handle and points its log at LOG_PATH; the create call's error code goes to
     * mLastError, while the handle itself comes back in mReturnValueInfo.
     */
    private void initApp() {
        int RTP_MAX = 1;
        // 创建SDK的句柄
        mLastError = IDpsdkCore.DPSDK_Create(RTP_MAX, mReturnValueInfo);
        // 设置日志文件路径
        IDpsdkCore.DPSDK_SetLog(mReturnValueInfo.nReturnValue,
                LOG_PATH.getBytes());
    }

    @Override
    public void onTerminate() {
        // Logout runs first because it needs the SDK handle that DPSDK_Destroy releases next.
        logout();
            // 销毁SDK
        IDpsdkCore.DPSDK_Destroy(getDpsdkCreateHandler());
        super.onTerminate();
    }

    private void logout() {
        // Logout is tried only while logged in, with 30000 as the second argument; the login
        // handle is reset to 0 only when the SDK returns 0, so a failed logout leaves it set.
        if (getLoginHandler() != 0) {
            final int result = IDpsdkCore.DPSDK_Logout(
                    getDpsdkCreateHandler(), 30000);
            if (result == 0) {
                setLoginHandler(0);
            }
        }
    }

    public int getDpsdkCreateHandler() {
        return mReturnValueInfo.nReturnValue;
    }

    public void setLoginHandler(int handler) {
        mLoginHandler = handler;
    }

    public int getLoginHandler() {
        return mLoginHandler;
    }

    /**
     * Example: login handle 1 with SDK handle 5 gives 5; a login handle of 0 or any value other
     * than 1 gives 0.
     */
    public int getDpsdkHandler() {
        return mLoginHandler == 1 ? mReturnValueInfo.nReturnValue : 0;
    }

    /**
     * Fair lock shared by every setTag thread, so waiting threads get it in roughly the order they
     * asked.
     */
    private static Lock mLock = new ReentrantLock(true);
}
