/*
 * Wraps a Retrofit-generated HttpService so each server call becomes one method that takes an
 * RxJava 1 Subscriber and returns nothing. Every method follows the same path: call the service
 * with an authorization string built as "token " plus the caller's token, unwrap the server
 * envelope through HttpResponseFun1, then pass the result to toSubscribe. toSubscribe runs the
 * network work on the IO scheduler and delivers results and errors on the Android main thread. One
 * OkHttp client and one Retrofit instance are built once, inside the lazily created singleton, and
 * all calls share them through the single service field.
 */
package com.bririlia.http;

import com.bririlia.GlobalApplication;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.equip.EquipEntry;
import com.bririlia.entry.fire.dic.EquipmentAlarmEntryDic;
import com.bririlia.entry.fire.dic.FaultAlarmEntryDic;
import com.bririlia.entry.fire.dic.FireAlarmEntryDic;
import com.bririlia.entry.fire.dic.FireAlarmEntryDicH;
import com.bririlia.entry.fire.dic.ManometerAlarmEntryDic;
import com.bririlia.entry.fire.net.EquipmentAlarmEntryNet;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.entry.fire.net.FireAlarmEntryNetH;
import com.bririlia.entry.fire.net.OtherAlarmEntryNet;
import com.bririlia.entry.home.DicHomeEntry;
import com.bririlia.entry.home.NetHomeEntry;
import com.bririlia.entry.mine.CheckUpdateEntry;
import com.bririlia.entry.mine.CompanyDetailEntry;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.entry.mine.UserListEntry;
import com.bririlia.entry.more.DicMoreFaultListEntry;
import com.bririlia.entry.more.DicMoreFireAlarmListEntry;
import com.bririlia.entry.more.DicMoreWaterListEntry;
import com.bririlia.entry.more.FaultAlarmDetailTenFaultEntry;
import com.bririlia.entry.more.FireAlarmDetailTenFireEntry;
import com.bririlia.entry.more.FocusOnEntry;
import com.bririlia.entry.news.KnowledgeDetailEntry;
import com.bririlia.entry.news.KnowledgeListEntry;
import com.bririlia.entry.news.NewsDetailEntry;
import com.bririlia.entry.news.NewsListEntry;
import com.bririlia.entry.notification.CompanyListEntry;
import com.bririlia.entry.notification.NotificationDetailEntryNet;
import com.bririlia.entry.notification.NotificationListEntryNet;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.entry.unit.ComponentListEntry;
import com.bririlia.entry.unit.ConcernEntry;
import com.bririlia.entry.unit.ConnectedUnitEntry;
import com.bririlia.entry.unit.FaultAlarmDetailEntry;
import com.bririlia.entry.unit.FireAlarmDetailEntry;
import com.bririlia.entry.unit.UnitDetailEntry;
import com.bririlia.entry.unit.UnitDetailInfoEntry;
import com.bririlia.entry.unit.WaterSystemEntry;
import com.bririlia.entry.unit.chart.EightChartEntry;
import com.bririlia.entry.unit.chart.FirstChartEntry;
import com.bririlia.entry.unit.chart.FiveChartEntry;
import com.bririlia.entry.unit.chart.FourChartEntry;
import com.bririlia.entry.unit.chart.SecondChartEntry;
import com.bririlia.entry.unit.chart.SevenChartEntry;
import com.bririlia.entry.unit.chart.SixChartEntry;
import com.bririlia.entry.unit.chart.ThirdChartEntry;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Callers reach this class only through getInstance, because the constructor is private. Each
 * public method starts the request at once, since it subscribes the given Subscriber before
 * returning. To cancel a request, the caller unsubscribes that same Subscriber; no Subscription is
 * returned.
 */
public class HttpRequestUtils {

    /**
     * Read once, when this class is initialized, so a later change to GlobalApplication.ServiceIp
     * does not reach the Retrofit instance that is already built. Retrofit's builder rejects a
     * base URL whose path does not end in "/", so the singleton would fail to construct if this
     * value breaks that rule.
     */
    private static final String BASE_URL = GlobalApplication.ServiceIp;
    /**
     * Assigned once in the constructor and never reassigned. Every request method in this class
     * goes through this one proxy.
     */
    private HttpService service;

    //构造方法：初始化okhttpclient/Retrofit/创建Retrofit实例的HttpService
    private HttpRequestUtils() {
        // Both the connect and the read wait stop after 20 seconds. When they time out, OkHttp
        // raises an IOException, and it reaches the Subscriber's onError. The write timeout is not
        // set, so it keeps OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // The RxJava call adapter lets HttpService methods return Observable, so the map and
        // scheduler steps below can be chained onto them. The Gson converter turns response JSON
        // into the declared HttpResponseSuccess types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Builds the dynamic proxy whose methods the public wrappers below call.
        service = retrofit.create(HttpService.class);
    }

    //单例模式
    public static HttpRequestUtils getInstance() {
        // The holder idiom creates the instance the first time getInstance runs, not when
        // HttpRequestUtils loads. The JVM's class-initialization rules make that creation happen
        // exactly once, even under concurrent callers, with no explicit locking.
        return SingleHolder.INSTANCE;
    }

    /**
     * Nested static holder. Its class initialization, and therefore the network stack setup, is
     * delayed until getInstance first touches INSTANCE.
     */
    private static class SingleHolder {
        /**
         * If the Retrofit builder throws here, for example because of an invalid BASE_URL, the
         * holder class fails to initialize. Later getInstance calls then fail with
         * NoClassDefFoundError rather than retrying.
         */
        private static final HttpRequestUtils INSTANCE = new HttpRequestUtils();
    }

    //服务器请求响应结果统一处理/抛出异常

    private static class HttpResponseFun1<T> implements Func1<HttpResponseSuccess<T>, T> {
        /**
         * This map step sits between the raw envelope and the Subscriber, so Subscribers see only
         * the data payload or an error. It holds no state, so a new instance per request is
         * harmless.
         */
        @Override
        public T call(HttpResponseSuccess<T> response) {
            //获取Status的返回结果
            String status = response.getStatus();
            //如果返回不是成功状态，抛出异常
            if (!"1".equals(status)) {
                // Any status other than the exact string "1" counts as failure, including a null
                // status. RxJava's map catches the thrown exception and routes it to onError, so a
                // body such as status "0" with a message reaches the Subscriber's onError on the
                // main thread as an HttpRuntimeException that carries "0" and that message.
                throw new HttpRuntimeException(response.getStatus(), response.getMsg());
            }
            // Only on success does the payload flow on to onNext. Its type is the T that the
            // calling method fixed when it created HttpResponseFun1.
            return response.getData();
        }
    }

    /***
     * 1.用户操作
     */


    //添加用户
    public void addUserList(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        // This method sends the whole RequestParameter as well as the token taken from it. Most
        // wrappers below have the same shape, so the parameter must already hold the token before
        // the call.
        Observable<OptionEntry> observable = service
                .addUserList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    //修改用户
    public void editUserList(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        Observable<OptionEntry> observable = service
                .editUserList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取用户列表
    public void getUserList(Subscriber<UserListEntry> subscriber, RequestParameter parameter) {
        // Returns a single UserListEntry rather than a java List. Any paging or row data lives
        // inside that entry type.
        Observable<UserListEntry> observable = service
                .getUserList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<UserListEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取企业信息详情
    public void getCompanyDetail(Subscriber<CompanyDetailEntry> subscriber, RequestParameter parameter) {
        Observable<CompanyDetailEntry> observable = service
                .getCompanyDetail("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<CompanyDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取个人信息
    public void getUserInfoN(Subscriber<UserInfoEntryN> subscriber, RequestParameter parameter) {
        // Only the token is read from the parameter; no other field of it is sent.
        Observable<UserInfoEntryN> observable = service
                .getUserInfoN("token " + parameter.getToken())
                .map(new HttpResponseFun1<UserInfoEntryN>());
        toSubscribe(observable, subscriber);
    }

    //软件升级--更新
    public void checkUpdate(Subscriber<CheckUpdateEntry> subscriber) {
        // Sends no authorization string at all, so an update check works without a logged-in
        // token.
        Observable<CheckUpdateEntry> observable = service
                .checkUpdate()
                .map(new HttpResponseFun1<CheckUpdateEntry>());
        toSubscribe(observable, subscriber);
    }

    //提交反馈意见
    public void feedBack(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        Observable<OptionEntry> observable = service
                .feedBack("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    //发布通知
    public void sendNotification(Subscriber<Object> subscriber, RequestParameter parameter) {
        // The result type is Object, so the payload is not shaped. Callers learn success from
        // onNext or onCompleted and failure from onError.
        Observable<Object> observable = service
                .sendNotification("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /*****
     * 2.通知消息
     * **/


    //获取企业列表
    public void getCompanyList(Subscriber<List<List<CompanyListEntry>>> subscriber, RequestParameter parameter) {
        // Sends only the token. The server data is parsed as a list of lists, so each inner list
        // is a group of CompanyListEntry items.
        Observable<List<List<CompanyListEntry>>> observable = service
                .getCompanyList("token " + parameter.getToken())
                .map(new HttpResponseFun1<List<List<CompanyListEntry>>>());
        toSubscribe(observable, subscriber);
    }

    //获取通知消息下的通知列表--net
    public void getNotificationListNet(Subscriber<NotificationListEntryNet> subscriber, RequestParameter parameter) {
        // The net and dic notification lists call different service endpoints, but both deliver
        // NotificationListEntryNet, so one Subscriber type fits either.
        Observable<NotificationListEntryNet> observable = service
                .getNotificationListNet("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<NotificationListEntryNet>());
        toSubscribe(observable, subscriber);
    }

    //获取通知消息下的通知列表--dic
    public void getNotificationListDic(Subscriber<NotificationListEntryNet> subscriber, RequestParameter parameter) {
        Observable<NotificationListEntryNet> observable = service
                .getNotificationListDic("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<NotificationListEntryNet>());
        toSubscribe(observable, subscriber);
    }

    //获取通知详情--net
    public void getNotificationDetailNet(Subscriber<NotificationDetailEntryNet> subscriber, RequestParameter parameter) {
        // Sends the token and the notification id only, not the whole parameter object.
        Observable<NotificationDetailEntryNet> observable = service
                .getNotificationDetailNet("token " + parameter.getToken(), parameter.getNotification_id())
                .map(new HttpResponseFun1<NotificationDetailEntryNet>());
        toSubscribe(observable, subscriber);
    }

    //是否已读
    public void setIsRead(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        Observable<OptionEntry> observable = service
                .setIsRead("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 3.火警警情
     * */

    //获取火警警情信息
    public void getFieAlarmNetH(Subscriber<FireAlarmEntryNetH> subscriber, RequestParameter parameter) {
        // The fire alarm wrappers in this group all share one shape: token plus full parameter in,
        // one typed entry out.
        Observable<FireAlarmEntryNetH> observable = service
                .getFieAlarmNetH("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FireAlarmEntryNetH>());
        toSubscribe(observable, subscriber);
    }

    //获取火警警情信息
    public void getFieAlarmDicH(Subscriber<FireAlarmEntryDicH> subscriber, RequestParameter parameter) {
        Observable<FireAlarmEntryDicH> observable = service
                .getFieAlarmDicH("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FireAlarmEntryDicH>());
        toSubscribe(observable, subscriber);
    }

    //获取火警警情信息
    public void getFireAlarmDic(Subscriber<FireAlarmEntryDic> subscriber, RequestParameter parameter) {
        Observable<FireAlarmEntryDic> observable = service
                .getFireAlarmDic("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FireAlarmEntryDic>());
        toSubscribe(observable, subscriber);
    }

    //获取故障警情信息
    public void getFaultAlarmDic(Subscriber<FaultAlarmEntryDic> subscriber, RequestParameter parameter) {
        Observable<FaultAlarmEntryDic> observable = service
                .getFaultAlarmDic("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FaultAlarmEntryDic>());
        toSubscribe(observable, subscriber);
    }

    //获取压力警情信息
    public void getManometerAlarmDic(Subscriber<ManometerAlarmEntryDic> subscriber, RequestParameter parameter) {
        Observable<ManometerAlarmEntryDic> observable = service
                .getManometerAlarmDic("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<ManometerAlarmEntryDic>());
        toSubscribe(observable, subscriber);
    }

    //获取设备检测信息
    public void getEquipmentAlarmDic(Subscriber<EquipmentAlarmEntryDic> subscriber, RequestParameter parameter) {
        Observable<EquipmentAlarmEntryDic> observable = service
                .getEquipmentAlarmDic("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<EquipmentAlarmEntryDic>());
        toSubscribe(observable, subscriber);
    }


    //获取火警警情信息
    public void getFireAlarmNet(Subscriber<FireAlarmEntryNet> subscriber, RequestParameter parameter) {
        // getFireAlarmNet and the dic variants above differ only in the service method they call
        // and the entry type that Gson fills.
        Observable<FireAlarmEntryNet> observable = service
                .getFireAlarmNet("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FireAlarmEntryNet>());
        toSubscribe(observable, subscriber);
    }

    //获取设备检测信息
    public void getEquipmentAlarmNet(Subscriber<EquipmentAlarmEntryNet> subscriber, RequestParameter parameter) {
        Observable<EquipmentAlarmEntryNet> observable = service
                .getEquipmentAlarmNet("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<EquipmentAlarmEntryNet>());
        toSubscribe(observable, subscriber);
    }

    //获取其他警情信息
    public void getOtherAlarm(Subscriber<OtherAlarmEntryNet> subscriber, RequestParameter parameter) {
        // The public name drops the Net suffix that the underlying service method keeps.
        Observable<OtherAlarmEntryNet> observable = service
                .getOtherAlarmNet("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OtherAlarmEntryNet>());
        toSubscribe(observable, subscriber);
    }

    //修改火警警情状态
    public void editFireAlarm(Subscriber<Object> subscriber, RequestParameter parameter) {
        // Like the other Object-typed calls, this method treats a status of "1" as the sole signal
        // that the change succeeded.
        Observable<Object> observable = service
                .editFireAlarm("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /****
     * 4.消防资讯
     * **/

    //获取资讯信息---消防资讯
    public void getNewsList(Subscriber<NewsListEntry> subscriber, RequestParameter parameter) {
        Observable<NewsListEntry> observable = service
                .getNewsList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<NewsListEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取消防资讯详情
    public void getNewsDetail(Subscriber<NewsDetailEntry> subscriber, RequestParameter parameter) {
        // Sends only the id taken from the parameter, alongside the token.
        Observable<NewsDetailEntry> observable = service
                .getNewsDetail("token " + parameter.getToken(), parameter.getId())
                .map(new HttpResponseFun1<NewsDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 5.消防知识
     */

    //获取消防知识信息列表
    public void getKnowledgeList(Subscriber<KnowledgeListEntry> subscriber, RequestParameter parameter) {
        Observable<KnowledgeListEntry> observable = service
                .getKnowledgeList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<KnowledgeListEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取消防知识信息详情
    public void getKnowledgeDetail(Subscriber<KnowledgeDetailEntry> subscriber, RequestParameter parameter) {
        // Sends only getId() besides the token, like the news detail call.
        Observable<KnowledgeDetailEntry> observable = service
                .getKnowledgeDetail("token " + parameter.getToken(), parameter.getId())
                .map(new HttpResponseFun1<KnowledgeDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 6.个人信息
     */

    //个人信息--修改个人信息
    public void updateUserInfo(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        // The two profile updates deliver an OptionEntry. It arrives only after the server reports
        // status "1".
        Observable<OptionEntry> observable = service
                .updateUserInfo("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    //个人信息--修改密码
    public void updatePassword(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        Observable<OptionEntry> observable = service
                .updatePassword("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 7.登录页面
     */
    //获取短信验证码
    public void getMsgCode(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        // Sends no authorization string, because these login-page calls (this method, checkMsgCode
        // and resetPassword) run before a token exists. Only the parameter is sent.
        Observable<OptionEntry> observable = service
                .getMsgCode(parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    //核对短信验证码
    public void checkMsgCode(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        Observable<OptionEntry> observable = service
                .checkMsgCode(parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    //忘记密码--重置密码
    public void resetPassword(Subscriber<OptionEntry> subscriber, RequestParameter parameter) {
        // Sends only the parameter and no authorization string, like the other login-page calls.
        Observable<OptionEntry> observable = service
                .resetPassword(parameter)
                .map(new HttpResponseFun1<OptionEntry>());
        toSubscribe(observable, subscriber);
    }

    /****
     * 8.首页--图表页面
     */
    //首页--图表页面
    public void firstChart(Subscriber<FirstChartEntry> subscriber, RequestParameter parameter, String token) {
        // The chart methods take the token as a separate argument instead of reading it from the
        // parameter. The caller must pass it explicitly, and any token stored in the parameter is
        // ignored for the header string.
        Observable<FirstChartEntry> observable = service
                .firstChart("token " + token, parameter)
                .map(new HttpResponseFun1<FirstChartEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as firstChart. Only the service endpoint and the entry type differ.
     */
    public void secondChart(Subscriber<SecondChartEntry> subscriber, RequestParameter parameter, String token) {
        Observable<SecondChartEntry> observable = service
                .secondChart("token " + token, parameter)
                .map(new HttpResponseFun1<SecondChartEntry>());
        toSubscribe(observable, subscriber);
    }

    public void fiveChart(Subscriber<FiveChartEntry> subscriber, RequestParameter parameter, String token) {
        Observable<FiveChartEntry> observable = service
                .fiveChart("token " + token, parameter)
                .map(new HttpResponseFun1<FiveChartEntry>());
        toSubscribe(observable, subscriber);
    }

    public void eightChart(Subscriber<EightChartEntry> subscriber, RequestParameter parameter, String token) {
        Observable<EightChartEntry> observable = service
                .eightChart("token " + token, parameter)
                .map(new HttpResponseFun1<EightChartEntry>());
        toSubscribe(observable, subscriber);
    }

    public void thirdChart(Subscriber<ThirdChartEntry> subscriber, RequestParameter parameter, String token) {
        Observable<ThirdChartEntry> observable = service
                .thirdChart("token " + token, parameter)
                .map(new HttpResponseFun1<ThirdChartEntry>());
        toSubscribe(observable, subscriber);
    }

    public void fourChart(Subscriber<FourChartEntry> subscriber, RequestParameter parameter, String token) {
        Observable<FourChartEntry> observable = service
                .fourChart("token " + token, parameter)
                .map(new HttpResponseFun1<FourChartEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * sixChart and sevenChart unwrap to a java List of entries, not a single entry object. An
     * empty list from the server reaches onNext as an empty list, not as an error.
     */
    public void sixChart(Subscriber<List<SixChartEntry>> subscriber, RequestParameter parameter, String token) {
        Observable<List<SixChartEntry>> observable = service
                .sixChart("token " + token, parameter)
                .map(new HttpResponseFun1<List<SixChartEntry>>());
        toSubscribe(observable, subscriber);
    }

    public void sevenChart(Subscriber<List<SevenChartEntry>> subscriber, RequestParameter parameter, String token) {
        Observable<List<SevenChartEntry>> observable = service
                .sevenChart("token " + token, parameter)
                .map(new HttpResponseFun1<List<SevenChartEntry>>());
        toSubscribe(observable, subscriber);
    }

    /****
     * 9.单位
     */

    //获取已关联单位列表
    public void getConnectedUnit(Subscriber<ConnectedUnitEntry> subscriber, RequestParameter parameter) {
        // The unit wrappers from here on read the token from the parameter again, unlike the chart
        // methods above.
        Observable<ConnectedUnitEntry> observable = service
                .getConnectedUnit("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<ConnectedUnitEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取关注列表
    public void concernUnit(Subscriber<ConcernEntry> subscriber, RequestParameter parameter) {
        Observable<ConcernEntry> observable = service
                .concernUnit("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<ConcernEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取单位回传信息列表
    public void getUnitDetail(Subscriber<UnitDetailEntry> subscriber, RequestParameter parameter) {
        Observable<UnitDetailEntry> observable = service
                .getUnitDetail("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<UnitDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sits beside getUnitDetail but calls its own endpoint and fills UnitDetailInfoEntry.
     */
    public void getUnitDetailInfo(Subscriber<UnitDetailInfoEntry> subscriber, RequestParameter parameter) {
        Observable<UnitDetailInfoEntry> observable = service
                .getUnitDetailInfo("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<UnitDetailInfoEntry>());
        toSubscribe(observable, subscriber);
    }


    //火警警情详情
    public void getFireAlarmDetail(Subscriber<FireAlarmDetailEntry> subscriber, RequestParameter parameter) {
        Observable<FireAlarmDetailEntry> observable = service
                .getFireAlarmDetail("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FireAlarmDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    //故障警情详情
    public void getFaultAlarmDetail(Subscriber<FaultAlarmDetailEntry> subscriber, RequestParameter parameter) {
        Observable<FaultAlarmDetailEntry> observable = service
                .getFaultAlarmDetail("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FaultAlarmDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    //获取系统类型列表(消防水系统)
    public void getWaterSystem(Subscriber<WaterSystemEntry> subscriber, RequestParameter parameter) {
        // Fills a WaterSystemEntry from the server's data field.
        Observable<WaterSystemEntry> observable = service
                .getWaterSystem("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<WaterSystemEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 10.设备列表
     */
    public void getComponentList(Subscriber<ComponentListEntry> subscriber, RequestParameter parameter, String token) {
        // Like the chart methods, this one takes an explicit token argument rather than
        // parameter.getToken().
        Observable<ComponentListEntry> observable = service
                .getComponentList("token " + token, parameter)
                .map(new HttpResponseFun1<ComponentListEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 11.监控设备
     */
    public void getCameras(Subscriber<CamerasEntry> subscriber, RequestParameter parameter) {
        // Uses the parameter's token and sends the full parameter.
        Observable<CamerasEntry> observable = service
                .getCameras("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<CamerasEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 12.主页--net
     */
    //获取主页信息--net
    public void getNetHome(Subscriber<NetHomeEntry> subscriber, RequestParameter parameter) {
        Observable<NetHomeEntry> observable = service
                .getNetHome("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<NetHomeEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 13.添加设备
     */
    //添加设备
    public void addComponent(Subscriber<Object> subscriber, RequestParameter parameter) {
        // The result type is Object, so only success or error matters to the caller.
        Observable<Object> observable = service
                .addComponent("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /****
     * 14.设备详情
     */
    public void getComponentDetail(Subscriber<EquipEntry> subscriber, RequestParameter parameter) {
        // Sends only getId() with the token, and the payload fills an EquipEntry.
        Observable<EquipEntry> observable = service
                .getComponentDetail("token " + parameter.getToken(), parameter.getId())
                .map(new HttpResponseFun1<EquipEntry>());
        toSubscribe(observable, subscriber);
    }


    /***
     * 15.字典 数据获取
     */
    //获取字典主页信息列表
    public void getDicHome(Subscriber<DicHomeEntry> subscriber, RequestParameter parameter) {
        // Fills a DicHomeEntry. It uses the parameter's token like the net home call.
        Observable<DicHomeEntry> observable = service
                .getDicHome("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<DicHomeEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 16.更多关注
     */
    public void getFocusOn(Subscriber<FocusOnEntry> subscriber, RequestParameter parameter, String token) {
        // Takes the token as a separate argument, like the chart and component list calls.
        Observable<FocusOnEntry> observable = service
                .getFocusOn("token " + token, parameter)
                .map(new HttpResponseFun1<FocusOnEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 17.火警警情--更多
     */
    public void getFireAlarmList(Subscriber<DicMoreFireAlarmListEntry> subscriber, RequestParameter parameter) {
        // The "more" list wrappers (fire, fault and water) each send the full parameter and unwrap
        // one list entry type. Any paging fields therefore travel inside RequestParameter.
        Observable<DicMoreFireAlarmListEntry> observable = service
                .getFireAlarmList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<DicMoreFireAlarmListEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Detail call paired with getFireAlarmList. It uses the same token-and-parameter shape.
     */
    public void getFireAlarmDetailTenFire(Subscriber<FireAlarmDetailTenFireEntry> subscriber, RequestParameter parameter) {
        Observable<FireAlarmDetailTenFireEntry> observable = service
                .getFireAlarmDetailTenFire("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FireAlarmDetailTenFireEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 18.故障警情--更多
     */
    public void getFaultList(Subscriber<DicMoreFaultListEntry> subscriber, RequestParameter parameter) {
        // Delivers DicMoreFaultListEntry once the server status is "1".
        Observable<DicMoreFaultListEntry> observable = service
                .getFaultList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<DicMoreFaultListEntry>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 19.压力警情--更多
     */
    public void getWaterList(Subscriber<DicMoreWaterListEntry> subscriber, RequestParameter parameter) {
        // Delivers DicMoreWaterListEntry once the server status is "1".
        Observable<DicMoreWaterListEntry> observable = service
                .getWaterList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<DicMoreWaterListEntry>());
        toSubscribe(observable, subscriber);
    }

    /****
     * 20.故障警情详情
     */

    public void getFaultDetailTenFault(Subscriber<FaultAlarmDetailTenFaultEntry> subscriber, RequestParameter parameter) {
        // The public name and the service method name differ in spelling. The wrapper simply
        // forwards to getFaultAlarmDetaiTenFault.
        Observable<FaultAlarmDetailTenFaultEntry> observable = service
                .getFaultAlarmDetaiTenFault("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<FaultAlarmDetailTenFaultEntry>());
        toSubscribe(observable, subscriber);
    }


    //统一的网络请求线程的切换
    private <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn moves the blocking HTTP call off the caller's thread. observeOn brings
        // onNext, onError and onCompleted back to the Android main thread, so Subscribers may
        // touch views directly. unsubscribeOn keeps the work of cancelling an in-flight call on an
        // IO thread when the Subscriber unsubscribes from the main thread. The Subscription
        // returned by subscribe is dropped, so the Subscriber itself is the only handle for
        // cancelling.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
