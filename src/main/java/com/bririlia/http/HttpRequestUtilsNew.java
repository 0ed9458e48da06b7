/*
 * Wraps a Retrofit service running over OkHttp in one process-wide object whose public methods
 * each start a single server request and pass the unwrapped result to a caller-supplied RxJava
 * subscriber. Each method calls the matching service method with the string "token " followed by
 * the parameter's token. It maps the reply envelope through HttpResponseFun1 to strip the code
 * wrapper, then hands the result to toSubscribe, which runs the call on the IO scheduler and
 * delivers the result on the Android main thread. The only shared state is the service built once
 * in the private constructor, reached through getInstance. A reply whose code is not "1" reaches
 * the subscriber as onError.
 */
package com.bririlia.http;

import com.bririlia.GlobalApplication;
import com.bririlia.entry.fire.net.WaterLevelCountEntryNet;
import com.bririlia.entry.fire.net.WaterLevelEntryNet;
import com.bririlia.entry.fire.net.WaterLevelWeekEntryNet;
import com.bririlia.entry.nfc.PatrolPointEntry;
import com.bririlia.entry.patrol.CompanysEntry;
import com.bririlia.entry.patrol.HiddenPerilDetailEntry;
import com.bririlia.entry.patrol.HiddenPerilEntry;
import com.bririlia.entry.patrol.ManualDetailEntry;
import com.bririlia.entry.patrol.ManualListEntry;
import com.bririlia.entry.patrol.NoPatrolCompanyEntry;
import com.bririlia.entry.patrol.PatrolCompanyEntry;
import com.bririlia.entry.patrol.PatrolContentEntry;
import com.bririlia.entry.patrol.PatrolItemEntry;
import com.bririlia.entry.patrol.PatrolPointsEntry;
import com.bririlia.entry.patrol.PatrolRankEntry;
import com.bririlia.entry.patrol.PatrolRecordListEntry;
import com.bririlia.entry.patrol.PatrolReportDetailEntry;
import com.bririlia.entry.patrol.PatrolReportEntry;
import com.bririlia.entry.patrol.PatrolReportListEntry;
import com.bririlia.entry.patrol.PatrolReportsEntry;
import com.bririlia.entry.patrol.PatrolTypeEntry;
import com.bririlia.entry.patrol.ProblemsEntry;
import com.bririlia.entry.patrol.ReportStatus;
import com.bririlia.entry.patrol.SubmitHiddenPerilEntry;

import java.util.List;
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

/**
 * 类描述：    获取一些简单的数据请求的封装
 * 备注：       网络请求：单例模式(线程安全)
 */

public class HttpRequestUtilsNew {

    /**
     * Read once, when this class is initialized, so later changes to
     * GlobalApplication.ServiceIpSecond do not redirect an existing instance; Retrofit 2 rejects a
     * base URL whose path does not end in "/".
     */
    private static final String BASE_URL = GlobalApplication.ServiceIpSecond;
    /**
     * Proxy built by Retrofit in the constructor and never reassigned; every public method goes
     * through it, and it is shared by all callers of the singleton.
     */
    private HttpServiceNew service;

    /**
     * Private so the only instance is the one created by SingleHolder; all network setup happens
     * here, exactly once per process.
     */
    private HttpRequestUtilsNew() {

        // Connection setup and each read wait at most 20 seconds; a timeout surfaces as an error
        // on the subscriber, not as a thrown exception. No write timeout is set, so the client's
        // default applies to uploads.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // The RxJava call adapter makes service methods return cold Observables, so no request is
        // sent until subscribe; the Gson converter builds the HttpResponseSuccessNew envelopes and
        // serializes non-RequestBody arguments.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Creating the proxy is done once here rather than per call, so every request reuses the
        // same client and its connection pool.
        service = retrofit.create(HttpServiceNew.class);
    }

    //单例模式
    private static class SingleHolder {
        /**
         * The JVM initializes this nested class only on first access and does so under its
         * class-init lock, so the instance is created lazily and exactly once even if several
         * threads call getInstance together.
         */
        private final static HttpRequestUtilsNew INSTANCE = new HttpRequestUtilsNew();
    }

    public static HttpRequestUtilsNew getInstance() {
        // Touching SingleHolder is what triggers construction, so the first call pays for building
        // OkHttp and Retrofit.
        return SingleHolder.INSTANCE;
    }

    /**
     * 获取巡检点列表
     */
    public void getPatrolPoint(Subscriber<PatrolPointEntry> subscriber, RequestParameterNew parameter) {
        // The token is read from the same parameter object that is sent as the request argument; a
        // null token produces the literal string "token null" rather than an exception here.
        Observable<PatrolPointEntry> patrolPointObservable = service.getPatrolPoint("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolPointEntry>());
        toSubscribe(patrolPointObservable, subscriber);
    }

    /**
     * 获取巡检次数和隐患数量
     */
    public void getPatrolCount(Subscriber<List<Integer>> subscriber, RequestParameterNew parameter) {
        // Emits one list of integers per request; which index holds which count is decided by the
        // server reply, not by this code.
        Observable<List<Integer>> patrolPointObservable = service.getPatrolCount("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<List<Integer>>());
        toSubscribe(patrolPointObservable, subscriber);
    }

    /**
     * 获取巡检次数排行榜列表
     */
    public void getPatrolRank(Subscriber<List<PatrolRankEntry>> subscriber, RequestParameterNew parameter) {
        // Like the other getters, errors from the network, from Gson, or from a non-"1" code all
        // end in subscriber.onError, never in a thrown exception from this method.
        Observable<List<PatrolRankEntry>> observable = service.getPatrolRank("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<List<PatrolRankEntry>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 没有巡检的企业
     */
    public void getNoPatrolCompany(Subscriber<NoPatrolCompanyEntry> subscriber, RequestParameterNew parameter) {
        // Returns immediately; the result arrives later on the main thread through the subscriber.
        Observable<NoPatrolCompanyEntry> observable = service.getNoPatrolCompany("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<NoPatrolCompanyEntry>());
        toSubscribe(observable, subscriber);
    }

    /*************** 以下是隐患方面 *****************/

    /**
     * 隐患列表
     */
    public void getHiddenPerilsEntry(Subscriber<HiddenPerilEntry> subscriber, RequestParameterNew parameter) {
        // A new subscriber is needed per call, because subscribing a subscriber that has already
        // been unsubscribed delivers nothing.
        Observable<HiddenPerilEntry> observable = service.getHiddenPerilsEntry("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<HiddenPerilEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 隐患详情
     */
    public void getHiddenPerilDetailEntry(Subscriber<HiddenPerilDetailEntry> subscriber, RequestParameterNew parameter) {
        Observable<HiddenPerilDetailEntry> observable = service.getHiddenPerilDetailEntry("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<HiddenPerilDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提交隐患
     */
    public void addHiddenPeril(Subscriber<SubmitHiddenPerilEntry> subscriber, RequestParameterNew parameter, RequestBody body) {
        // The parameter supplies only the token here; the request content is the prebuilt
        // RequestBody, so the parameter's other fields are not sent.
        Observable<SubmitHiddenPerilEntry> observable = service.addHiddenPeril("token " + parameter.getToken(), body)
                .map(new HttpResponseFun1<SubmitHiddenPerilEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 执法人员对隐患进行状态跟进
     */
    public void updateHiddenPeril(Subscriber<Object> subscriber, RequestParameterNew parameter, RequestBody body) {
        // Raw Observable and raw HttpResponseFun1, so whatever data object the reply carries is
        // passed to the Object subscriber unchanged.
        Observable observable = service.updateHiddenPeril("token " + parameter.getToken(), body)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取企业列表
     */
    public void getCompanies(Subscriber<List<CompanysEntry>> subscriber, RequestParameterNew parameter) {
        Observable<List<CompanysEntry>> observable = service.getCompanies("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<List<CompanysEntry>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 督办隐患
     */
    public void superviseHiddenPeril(Subscriber<Object> subscriber, RequestParameterNew parameter, RequestBody body) {
        // Body-based like addHiddenPeril: the token comes from the parameter and the payload from
        // the body.
        Observable<Object> observable = service.superviseHiddenPeril("token " + parameter.getToken(), body)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * ********************************************* 以下是巡检模块 **********************************************
     */

    /**
     * 获取巡检报表列表
     */
    public void getPatrolReports(Subscriber<PatrolReportsEntry> subscriber, RequestParameterNew parameter) {
        // Same pattern as the rest: service call with the token string, envelope stripped by
        // HttpResponseFun1, thread switching in toSubscribe.
        Observable<PatrolReportsEntry> observable = service.getPatrolReports("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolReportsEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检报表详情
     */
    public void getPatrolReportDetail(Subscriber<PatrolReportDetailEntry> subscriber, RequestParameterNew parameter) {
        Observable<PatrolReportDetailEntry> observable = service.getPatrolReportDetail("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolReportDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存巡检结果
     */
    public void savePatrolResult(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        Observable<Object> observable = service.savePatrolResult("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 批量保存巡检结果
     */
    public void savePatrolsResult(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        // Differs from savePatrolResult only in the service method used; the envelope handling and
        // threading are identical.
        Observable<Object> observable = service.savePatrolsResult("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提交巡检单
     */
    public void commitPatrolReport(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        // Success is judged solely by the reply code being "1"; the data is ignored by the Object
        // subscriber's type but still emitted.
        Observable<Object> observable = service.commitPatrolReport("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检记录
     */
    public void getPatrolRecord(Subscriber<PatrolRecordListEntry> subscriber, RequestParameterNew parameter) {
        Observable<PatrolRecordListEntry> observable = service.getPatrolRecord("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolRecordListEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取常规隐患
     */
    public void getProblems(Subscriber<List<ProblemsEntry>> subscriber, RequestParameterNew parameter) {
        Observable<List<ProblemsEntry>> observable = service.getProblems("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<List<ProblemsEntry>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检类型
     */
    public void getPatrolType(Subscriber<List<PatrolTypeEntry>> subscriber, RequestParameterNew parameter) {
        Observable<List<PatrolTypeEntry>> observable = service.getPatrolType("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<List<PatrolTypeEntry>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检【项目】
     */
    public void getPatrolItem(Subscriber<PatrolItemEntry> subscriber, RequestParameterNew parameter) {
        Observable<PatrolItemEntry> observable = service.getPatrolItem("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolItemEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检地点列表
     */
    public void getPatrolPoints(Subscriber<PatrolPointsEntry> subscriber, RequestParameterNew parameter) {
        Observable<PatrolPointsEntry> observable = service.getPatrolPoints("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolPointsEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 开始巡检
     */
    public void startPatrol(Subscriber<PatrolReportEntry> subscriber, RequestParameterNew parameter) {
        // The PatrolReportEntry emitted here is the data part of the reply; the code and msg
        // fields have already been checked and dropped.
        Observable<PatrolReportEntry> observable = service.startPatrol("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolReportEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除巡检结果
     */
    public void deletePatrolResult(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        Observable observable = service.deletePatrolResult("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);

    }

    /**
     * 批量删除巡检结果
     */
    public void deletePatrolsResult(Subscriber<Object> subscriber, RequestParameterNewSecond parameter) {
        // The only method taking RequestParameterNewSecond; it must still supply getToken for the
        // string built here.
        Observable observable = service.deletePatrolsResult("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /*************************************** 水位管理 ******************************************/

    /**
     * 水位统计
     */
    public void getWaterLevelCount(Subscriber<WaterLevelCountEntryNet> subscriber, RequestParameterNew parameter) {
        // Water-level requests share the same base URL, timeouts and token string as the patrol
        // requests.
        Observable<WaterLevelCountEntryNet> observable = service.getWaterLevelCount("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<WaterLevelCountEntryNet>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 按周水位趋势
     */
    public void getWaterLevelWeek(Subscriber<WaterLevelWeekEntryNet> subscriber, RequestParameterNew parameter) {
        Observable<WaterLevelWeekEntryNet> observable = service.getWaterLevelWeek("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<WaterLevelWeekEntryNet>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取水位数据
     */
    public void getWaterLevel(Subscriber<WaterLevelEntryNet> subscriber, RequestParameterNew parameter) {
        Observable<WaterLevelEntryNet> observable = service.getWaterLevel("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<WaterLevelEntryNet>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除隐患照片
     */
    public void deletePerilImage(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        Observable observable = service.deletePerilImage("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查看巡检报表的状态
     */
    public void getReportStatus(Subscriber<ReportStatus> subscriber, RequestParameterNew parameter) {
        // The local Observable is raw though the map is typed, so subscribing the typed subscriber
        // compiles without a type check.
        Observable observable = service.getReportStatus("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<ReportStatus>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 点位巡检内容
     */
    public void getPatrolContent(Subscriber<PatrolContentEntry> subscriber, RequestParameterNew parameter) {
        Observable observable = service.getPatrolContent("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolContentEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 提交点位巡检内容
     */
    public void submitPatrolResult(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        Observable observable = service.submitPatrolResult("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 新增方案
     */
    public void addManual(Subscriber<Object> subscriber, RequestBody body, RequestParameterNew parameter) {
        // Argument order is subscriber, body, parameter here, unlike addHiddenPeril, which takes
        // the parameter before the body.
        Observable observable = service.addManual("token " + parameter.getToken(), body)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 方案列表
     */
    public void getManualList(Subscriber<ManualListEntry> subscriber, RequestParameterNew parameter) {
        Observable observable = service.getManualList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<ManualListEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 方案详情
     */
    public void getManualDetail(Subscriber<ManualDetailEntry> subscriber, RequestParameterNew parameter) {
        Observable observable = service.getManualDetail("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<ManualDetailEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修复方案
     */
    public void repairManual(Subscriber<Object> subscriber, RequestBody body, RequestParameterNew parameter) {
        Observable observable = service.repairManual("token " + parameter.getToken(), body)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除方案照片
     */
    public void deleteManualImg(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        Observable observable = service.deleteManualImg("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改方案
     */
    public void updateManualDetail(Subscriber<Object> subscriber, RequestBody parameter, RequestParameterNew requestParameterNew) {
        // Here the RequestBody is the argument named parameter and the token comes from
        // requestParameterNew; mixing up the two would not compile, since their types differ.
        Observable observable = service.updateManualDetail("token " + requestParameterNew.getToken(), parameter)
                .map(new HttpResponseFun1());
        toSubscribe(observable, subscriber);
    }

    /**
     * 生成巡检报告
     */
    public void producePatrolReport(Subscriber<Object> subscriber, RequestParameterNew parameter) {
        Observable observable = service.producePatrolReport("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检报告列表
     */
    public void getPatrolReportList(Subscriber<PatrolReportListEntry> subscriber, RequestParameterNew parameter) {
        Observable observable = service.getPatrolReportList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<PatrolReportListEntry>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取巡检报告选择的企业列表
     */
    public void getPatrolCompanyList(Subscriber<List<PatrolCompanyEntry>> subscriber, RequestParameterNew parameter) {
        Observable observable = service.getPatrolCompanyList("token " + parameter.getToken(), parameter)
                .map(new HttpResponseFun1<List<PatrolCompanyEntry>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 公用方法进行切换的线程
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // subscribeOn(io) runs the blocking HTTP call on a background pool; observeOn(mainThread)
        // delivers onNext, onError and onCompleted on the UI thread so subscribers may touch
        // views. unsubscribeOn(io) moves teardown, which cancels the OkHttp call, off the thread
        // that unsubscribes.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * 返回值封装，实现code的外壳，脱去外壳，取其内容data
     */
    private static class HttpResponseFun1<T> implements Func1<HttpResponseSuccessNew<T>, T> {
        /**
         * Used as the map step of every request, so it runs on the IO thread before observeOn
         * switches to the main thread.
         */
        @Override
        public T call(HttpResponseSuccessNew<T> response) {
            // Comparing with the constant first means a null code is treated as failure instead of
            // throwing a NullPointerException; for example a code of "0" or null both take the
            // error branch.
            if (!"1".equals(response.getCode())) {

                // Thrown inside map, so RxJava catches it and routes it to subscriber.onError with
                // the server's code and message, for example code "0" with msg "no data".
                throw new HttpRuntimeException(response.getCode(), response.getMsg());
            }
            // Only the data field is emitted; whatever getData returns, including null, goes to
            // onNext unchanged.
            return response.getData();
        }
    }


}
