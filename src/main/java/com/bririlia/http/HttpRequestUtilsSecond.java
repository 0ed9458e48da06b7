/*
 * Wraps a Retrofit HttpService, built once against a second server address, into one method per
 * endpoint, and each method hands its unwrapped result to a Subscriber the caller supplies. Each
 * public method builds the service call and maps the response through HttpResponseFun1. All but
 * login2 pass a token prefixed with "token " as the first argument. HttpResponseFun1 returns the
 * data when the status is "1"; otherwise it throws HttpRuntimeException, so the subscriber's
 * onError receives the failure. toSubscribe then runs the request on the io scheduler and delivers
 * results on the Android main thread. Callers reach the single shared instance through
 * getInstance.
 */
package com.bririlia.http;

import com.bririlia.GlobalApplication;
import com.bririlia.entry.InstructionsEntry;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.entry.more.DataReportDetailEntry;
import com.bririlia.entry.more.DicMoreReportEntry;
import com.bririlia.entry.news.NewListEntryMore;
import com.bririlia.entry.slide.DirectoryEntry;
import com.bririlia.entry.slide.PushInfoEntry;
import com.bririlia.entry.slide.UserEntry;
import com.bririlia.entry.statistical.CountConfirmEntry;
import com.bririlia.entry.statistical.CountDataEntry;
import com.bririlia.entry.statistical.CountDayEntry;
import com.bririlia.entry.statistical.CountPercentEntry;
import com.bririlia.entry.statistical.CountTimeEntry;
import com.bririlia.entry.statistical.CountTopEntry;
import com.bririlia.entry.unit.ElectricDetailEntry;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.entry.unit.FaultAlarmEntry;
import com.bririlia.entry.unit.FireAlarmEntry;
import com.bririlia.entry.unit.MaintenanceReportEntry;
import com.bririlia.entry.unit.ManometerInfoEntry;
import com.bririlia.entry.unit.WaterLevelInfoEntry;
import com.bririlia.entry.unit.WaterSystemDeviceEntry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpRequestUtilsSecond {

    /**
     * Created once in the constructor and used by every request method below; all network calls in
     * this class go through it.
     */
    private HttpService service;
    /**
     * Read once when the class is initialized, so a later change to
     * GlobalApplication.ServiceIpSecond would not reach the Retrofit instance already built;
     * Retrofit's baseUrl expects the value to end with "/".
     */
    private static final String BASE_URL = GlobalApplication.ServiceIpSecond;

    /**
     * Private so that SingleHolder creates the only instance; the client, Retrofit and service are
     * built once here and reused by every call.
     */
    private HttpRequestUtilsSecond() {
        // Connect and read each give up after 20 seconds; a timeout or network failure reaches the
        // subscriber's onError, not the caller of the request method.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();
        // The RxJava call adapter lets HttpService methods return Observable, and the Gson
        // converter parses response JSON into the HttpResponseSuccess wrappers that the map steps
        // below expect.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit generates the HttpService implementation here; each public method below calls
        // one of its methods.
        service = retrofit.create(HttpService.class);
    }

    /**
     * 用户消息-订阅设备列表查询
     * @param subscriber
     */
    public void getUserInfo(Subscriber<UserEntry> subscriber, RequestParameter requestParameter) {
        // A null token is concatenated as the literal text "token null" rather than raising an
        // error at this point.
        Observable<UserEntry> observable = service.getUserInfo("token "+requestParameter.getToken())
                .map(new HttpResponseFun1<UserEntry>());
        // Building the Observable sends nothing; the request starts only when toSubscribe
        // subscribes.
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息-修改用户名
     * @param subscriber
     */
    public void changeUserName(Subscriber<Map> subscriber, RequestParameter requestParameter) {
        // Map is raw, so Gson parses the data field into a generic map with no entry type to check
        // its shape.
        Observable<Map> observable = service.changeUserName("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<Map>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息-添加意见反馈
     * @param subscriber
     */
    public void feedbackInfo(Subscriber<OptionEntry> subscriber, RequestParameter requestParameter,RequestBody body) {
        // This overload sends the caller-built RequestBody instead of the RequestParameter;
        // requestParameter supplies only the token.
        Observable<OptionEntry> observable = service.feedBackInfo("token "+requestParameter.getToken(),body)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息-添加意见反馈
     * @param subscriber
     */
    public void feedbackInfo(Subscriber<OptionEntry> subscriber, RequestParameter requestParameter) {
        // Passes the whole RequestParameter to the same endpoint name as the overload above, so
        // HttpService declares two forms of feedBackInfo.
        Observable<OptionEntry> observable = service.feedBackInfo("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户通讯录-获取用户通讯录列表
     * @param subscriber
     */
    public void getDirectory(Subscriber<List<List<DirectoryEntry>>> subscriber, RequestParameter requestParameter) {
        // The data arrives as a list of lists of DirectoryEntry and is handed on as is, with no
        // flattening.
        Observable<List<List<DirectoryEntry>>> observable = service.getDirectory("token "+requestParameter.getToken())
                .map(new HttpResponseFun1<List<List<DirectoryEntry>>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户通讯录-添加用户联系人信息
     * @param subscriber
     */
    public void addUser(Subscriber<Object> subscriber, RequestParameter requestParameter) {
        Observable<Object> observable = service.addUser("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户通讯录-搜索用户联系人信息
     * @param subscriber
     */
    public void searchContact(Subscriber<List<DirectoryEntry>> subscriber, RequestParameter requestParameter) {
        Observable<List<DirectoryEntry>> observable = service.searchContact("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<List<DirectoryEntry>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据查询-数据报表
     * @param subscriber
     */
    public void getDataReportList(Subscriber<List<DicMoreReportEntry>> subscriber, RequestParameter requestParameter) {
        Observable<List<DicMoreReportEntry>> observable = service.getDataReportList("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<List<DicMoreReportEntry>>());
        toSubscribe(observable, subscriber);
    }
    /**
     * 数据查询-数据详情
     * @param subscriber
     */
    public void getDataReportDetail(Subscriber<DataReportDetailEntry> subscriber, RequestParameter requestParameter) {
        Observable<DataReportDetailEntry> observable = service.getDataReportDetail("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<DataReportDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据统计-统计
     * @param subscriber
     */
    public void getCountDay(Subscriber<CountDayEntry> subscriber, RequestParameter requestParameter, String access_token) {
        // Unlike most methods, the token comes from the separate access_token argument, not
        // requestParameter.getToken(); the other statistics calls and getMaintenanceReport work
        // the same way.
        Observable<CountDayEntry> observable = service.getCountDay("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<CountDayEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据统计-按租户统计信息、设备类型，来展示相关数量
     * @param subscriber
     */
    public void getCountData(Subscriber<CountDataEntry> subscriber, RequestParameter requestParameter, String access_token) {
        Observable<CountDataEntry> observable = service.getCountData("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<CountDataEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据统计-报警确认率统计
     * @param subscriber
     */
    public void getCountConfirm(Subscriber<CountConfirmEntry> subscriber, RequestParameter requestParameter, String access_token) {
        Observable<CountConfirmEntry> observable = service.getCountConfirm("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<CountConfirmEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据统计-报警及时响应率统计/故障响应率统计
     * @param subscriber
     */
    public void getCountTime(Subscriber<CountTimeEntry> subscriber, RequestParameter requestParameter, String access_token) {
        Observable<CountTimeEntry> observable = service.getCountTime("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<CountTimeEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据统计-硬件故障率
     * @param subscriber
     */
    public void getCountTop(Subscriber<CountTopEntry> subscriber, RequestParameter requestParameter, String access_token) {
        Observable<CountTopEntry> observable = service.getCountTop("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<CountTopEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 数据统计-按租户返回报警信息数量及事故数量、设备类型,来做比率关系
     * @param subscriber
     */
    public void getCountPercent(Subscriber<CountPercentEntry> subscriber, RequestParameter requestParameter, String access_token) {
        Observable<CountPercentEntry> observable = service.getCountPercent("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<CountPercentEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户通讯录-编辑用户信息
     * @param subscriber
     */
    public void editContact(Subscriber<Object> subscriber, RequestParameter requestParameter) {
        Observable<Object> observable = service.editContact("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息-查看推送设置
     *
     */
    public void getPushSettingInfo(Subscriber<PushInfoEntry> subscriber, RequestParameter requestParameter) {
        // Only the token is passed; requestParameter contributes nothing else to this request.
        Observable<PushInfoEntry> observable = service.getPushSettingInfo("token "+requestParameter.getToken())
                .map(new HttpResponseFun1<PushInfoEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息-退出登录
     *
     */
    public void logout(Subscriber<Object> subscriber, RequestParameter requestParameter) {
        // The result is typed Object, so the subscriber mainly learns success or failure; any data
        // is left for Gson to parse as a generic value.
        Observable<Object> observable = service.logout("token "+requestParameter.getToken())
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 电气系统-电气系统设备列表查询
     *
     */
    public void getElectric(Subscriber<ElectricEntry> subscriber, RequestParameter requestParameter) {
        Observable<ElectricEntry> observable = service.getElectric("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<ElectricEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 电气系统-电气系统设备数据详情查询
     *
     */
    public void getElectricDetail(Subscriber<ElectricDetailEntry> subscriber, RequestParameter requestParameter) {
        Observable<ElectricDetailEntry> observable = service.getElectricDetail("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<ElectricDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 供水系统-供水系统设备列表查询
     *
     */
    public void getWaterSystemDevice(Subscriber<WaterSystemDeviceEntry> subscriber, RequestParameter requestParameter) {
        Observable<WaterSystemDeviceEntry> observable = service.getWaterSystemDevice("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<WaterSystemDeviceEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 供水系统-压力数据详情查询
     *
     */
    public void getManometerInfo(Subscriber<ManometerInfoEntry> subscriber, RequestParameter requestParameter) {
        Observable<ManometerInfoEntry> observable = service.getManometerInfo("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<ManometerInfoEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 供水系统-液位详情查询
     *
     */
    public void getWaterLevelInfo(Subscriber<WaterLevelInfoEntry> subscriber, RequestParameter requestParameter) {
        Observable<WaterLevelInfoEntry> observable = service.getWaterLevelInfo("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<WaterLevelInfoEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户消息-修改推送设置
     *
     */
    public void setPushInfo(Subscriber<Object> subscriber, RequestParameter requestParameter) {
        // Typed Object like logout, so callers act on onNext versus onError rather than on the
        // returned value.
        Observable<Object> observable = service.setPushInfo("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 操作说明
     *
     */
    public void getIntroduction(Subscriber<InstructionsEntry> subscriber, RequestParameter requestParameter) {
        Observable<InstructionsEntry> observable = service.getIntroduction("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<InstructionsEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 登录
     *
     */
    public void login2(Subscriber<LoginEntry> subscriber, RequestParameter requestParameter) {
        // Sends no token value; only requestParameter is passed, and the response still goes
        // through the same status check.
        Observable<LoginEntry> observable = service.login2(requestParameter)
                .map(new HttpResponseFun1<LoginEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 其他系统-新提醒消息列表（新）
     *
     */
    public void getNewListMore(Subscriber<NewListEntryMore> subscriber, RequestParameter requestParameter) {
        Observable<NewListEntryMore> observable = service.getNewListMore("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<NewListEntryMore>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 首页消防系统-消防设备报警数据
     *
     */
    public void getFireAlarm(Subscriber<FireAlarmEntry> subscriber, RequestParameter requestParameter) {
        Observable<FireAlarmEntry> observable = service.getFireAlarm("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<FireAlarmEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 首页消防系统-消防设备故障数据
     *
     */
    public void getFaultAlarm(Subscriber<FaultAlarmEntry> subscriber, RequestParameter requestParameter) {
        Observable<FaultAlarmEntry> observable = service.getFaultAlarm("token "+requestParameter.getToken(),requestParameter)
                .map(new HttpResponseFun1<FaultAlarmEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 半年维修保养次数统计
     *
     */
    public void getMaintenanceReport(Subscriber<MaintenanceReportEntry> subscriber, RequestParameter requestParameter,String access_token) {
        // Takes its token from access_token, like the statistics calls, rather than from
        // requestParameter.
        Observable<MaintenanceReportEntry> observable = service.getMaintenanceReport("token "+access_token,requestParameter)
                .map(new HttpResponseFun1<MaintenanceReportEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Returns the one instance held by SingleHolder; the first call triggers its creation.
     */
    public static HttpRequestUtilsSecond getInstance(){
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder{
        /**
         * The JVM initializes this holder class lazily and only once, so the instance is built on
         * the first getInstance call without explicit locking and is shared by all threads.
         */
        private static final HttpRequestUtilsSecond INSTANCE = new HttpRequestUtilsSecond();
    }

    /**
     * Every public method funnels through here, and subscribing is what starts the request.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s){
        // subscribeOn runs the blocking Retrofit call on an io thread. observeOn moves onNext,
        // onError and onCompleted to the Android main thread, so subscribers may touch views.
        // unsubscribeOn keeps cancellation of the call off the main thread. Without observeOn,
        // results would arrive on the io thread.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Turns the server's HttpResponseSuccess envelope into its data field; the exception thrown
     * for a failed status is caught by RxJava's map and delivered to the subscriber's onError.
     */
    private static class HttpResponseFun1<T> implements Func1<HttpResponseSuccess<T>, T> {

        @Override
        public T call(HttpResponseSuccess<T> tHttpResponseSuccess) {
            // Success is exactly the string "1"; a null status or any other value, such as "0" or
            // "1001", takes the error branch, and "1".equals avoids a NullPointerException here
            // when the status is null.
            if("1".equals(tHttpResponseSuccess.getStatus())) {
                // The data may itself be null, and RxJava 1 passes null on to onNext, so
                // subscribers handling empty responses must check for it.
                return tHttpResponseSuccess.getData();
            } else {
                // The status goes along as the result code, as in HttpRequestUtils, so "1001" leads
                // to the re-login.
                throw new HttpRuntimeException(tHttpResponseSuccess.getStatus(), tHttpResponseSuccess.getMsg());
            }
        }
    }

}
