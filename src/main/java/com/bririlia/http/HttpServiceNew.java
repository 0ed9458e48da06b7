package com.bririlia.http;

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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

interface HttpServiceNew {

    //水位告警列表
    @POST("/company/v4/waterlevelalarms/")
    Observable<HttpResponseSuccessNew<WaterLevelEntryNet>> getWaterLevel(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //水位统计
    @POST("/company/v4/statistic/waterlevel/")
    Observable<HttpResponseSuccessNew<WaterLevelCountEntryNet>> getWaterLevelCount(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //近七天水位统计
    @POST("/company/v4/statistic/sevenday/")
    Observable<HttpResponseSuccessNew<WaterLevelWeekEntryNet>> getWaterLevelWeek(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //添加隐患记录
    @POST("/manager/v4/hiddenperil/add/")
    Observable<HttpResponseSuccessNew<SubmitHiddenPerilEntry>> addHiddenPeril(@Header("Authorization") String token, @Body RequestBody requestBody);

    //    /manager/v4/hiddenperil/put
    //检查点提交隐患
    @POST("/manager/v4/hiddenperil/put/")
    Observable<HttpResponseSuccessNew<Object>> superviseHiddenPeril(@Header("Authorization") String token, @Body RequestBody requestBody);

    //    /manager/v4/hiddenperil/update
    //更新隐患
    @POST("/manager/v4/hiddenperil/update/")
    Observable<HttpResponseSuccessNew<Object>> updateHiddenPeril(@Header("Authorization") String token, @Body RequestBody requestBody);

    /**
     * 巡查开始
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolReportEntry>
     */
    @POST("/manager/v4/startpatrol/")
    Observable<HttpResponseSuccessNew<PatrolReportEntry>> startPatrol(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 获取消防权限下的企业列表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<List<CompanysEntry>>
     */
    @POST("/manager/v4/fireauthoritiesid/companys/")
    Observable<HttpResponseSuccessNew<List<CompanysEntry>>> getCompanies(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 获取巡查点列表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolPointsEntry>
     */
    @POST("/manager/v4/patrolpoints/")
    Observable<HttpResponseSuccessNew<PatrolPointsEntry>> getPatrolPoints(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 获取巡查点巡查内容
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolContentEntry>
     */
    @POST("/informatization/v1/patrol_point/id/")
    Observable<HttpResponseSuccessNew<PatrolContentEntry>> getPatrolContent(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 提交巡查点巡查结果
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/informatization/v1/patrol_point/put/")
    Observable<HttpResponseSuccessNew<Object>> submitPatrolResult(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 获取巡查点的巡查对象
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolPointEntry>
     */
    @POST("/company/v3/patrolpoint/patrolitems/")
    Observable<HttpResponseSuccessNew<PatrolPointEntry>> getPatrolPoint(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 巡查对象巡查
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolItemEntry>
     */
    @POST("/company/v4/patrolitems/")
    Observable<HttpResponseSuccessNew<PatrolItemEntry>> getPatrolItem(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 检查巡查点的要求
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<List<ProblemsEntry>>
     */
    @POST("/manager/v4/problems/")
    Observable<HttpResponseSuccessNew<List<ProblemsEntry>>> getProblems(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /informatization/v1/patrol_report/add/
     * 生成巡查表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/informatization/v1/patrol_report/add/")
    Observable<HttpResponseSuccessNew<Object>> producePatrolReport(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /manager/v4/patrolitems/put/
     * 保存巡查对象
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/manager/v4/patrolitems/put/")
    Observable<HttpResponseSuccessNew<Object>> savePatrolsResult(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //查看没有进行巡查的企业
    @POST("/manager/v4/nopatrolcompanys/")
    Observable<HttpResponseSuccessNew<NoPatrolCompanyEntry>> getNoPatrolCompany(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //查看巡查类型
    @POST("/manager/v4/patroltypes/")
    Observable<HttpResponseSuccessNew<List<PatrolTypeEntry>>> getPatrolType(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 查看当前巡查企业列表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<List<PatrolCompanyEntry>>
     */
    @POST("/manager/v4/fireauthoritiesid/companys/")
    Observable<HttpResponseSuccessNew<List<PatrolCompanyEntry>>> getPatrolCompanyList(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 查看巡查表列表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolReportsEntry>
     */
    @POST("/manager/v4/patrolreports/")
    Observable<HttpResponseSuccessNew<PatrolReportsEntry>> getPatrolReports(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 巡查提交
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/manager/v4/patrolreport/put/")
    Observable<HttpResponseSuccessNew<Object>> commitPatrolReport(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * 保存单个巡查对象
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/manager/v4/patrolitem/put/")
    Observable<HttpResponseSuccessNew<Object>> savePatrolResult(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //    /manager/v4/patrolreport/status
    //查看巡查表完成的状态
    @POST("/manager/v4/patrolreport/status/")
    Observable<HttpResponseSuccessNew<ReportStatus>> getReportStatus(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //删除隐患图片
    @POST("/manager/v4/hiddenperil/image/delete/")
    Observable<HttpResponseSuccessNew<Object>> deleteManualImg(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);


    //    删除巡查对象
    @POST("/manager/v4/patrolitem/delete/")
    Observable<HttpResponseSuccessNew<Object>> deletePatrolResult(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /manager/v4/historypatrols/
     * 巡查记录
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolRecordListEntry>
     */
    @POST("/manager/v4/historypatrols/")
    Observable<HttpResponseSuccessNew<PatrolRecordListEntry>> getPatrolRecord(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /informatization/v1/patrol_reports/
     * 巡查报告
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolReportListEntry>
     */
    @POST("/informatization/v1/patrol_reports/")
    Observable<HttpResponseSuccessNew<PatrolReportListEntry>> getPatrolReportList(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * informatization/v1/patrol_report/id/
     * 巡查报告详情
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<PatrolReportDetailEntry>
     */
    @POST("/informatization/v1/patrol_report/id/")
    Observable<HttpResponseSuccessNew<PatrolReportDetailEntry>> getPatrolReportDetail(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /manager/v4/statistic/patrolcount/
     * 巡查次数统计
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<List<Integer>>
     */
    @POST("/manager/v4/statistic/patrolcount/")
    Observable<HttpResponseSuccessNew<List<Integer>>> getPatrolCount(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /manager/v4/patrolrank/
     * 巡查排行
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<List<PatrolRankEntry>>
     */
    @POST("/manager/v4/patrolrank/")
    Observable<HttpResponseSuccessNew<List<PatrolRankEntry>>> getPatrolRank(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /manager/v4/hiddenperils/delete/
     * 批量删除隐患
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/manager/v4/hiddenperils/delete/")
    Observable<HttpResponseSuccessNew<Object>> deletePatrolsResult(@Header("Authorization") String token, @Body RequestParameterNewSecond requestParameterNew);

    /**
     * /manager/v4/hiddenperils/
     * 获取巡查点隐患列表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<HiddenPerilEntry>
     */
    @POST("/manager/v4/hiddenperils/")
    Observable<HttpResponseSuccessNew<HiddenPerilEntry>> getHiddenPerilsEntry(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /manager/v4/hiddenperil/id/
     * 获取巡查点隐患详情
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<HiddenPerilDetailEntry>
     */
    @POST("/manager/v4/hiddenperil/id/")
    Observable<HttpResponseSuccessNew<HiddenPerilDetailEntry>> getHiddenPerilDetailEntry(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    //隐患删除图片
    @POST("/manager/v4/hiddenperil/image/delete/")
    Observable<HttpResponseSuccessNew<Object>> deletePerilImage(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * informatization/v1/dangers/
     * 获取工业隐患列表
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<ManualListEntry>
     */
    @POST("/informatization/v1/dangers/")
    Observable<HttpResponseSuccessNew<ManualListEntry>> getManualList(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /informatization/v1/danger/id/
     * 获取工业隐患详情
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<ManualDetailEntry>
     */
    @POST("/informatization/v1/danger/id/")
    Observable<HttpResponseSuccessNew<ManualDetailEntry>> getManualDetail(@Header("Authorization") String token, @Body RequestParameterNew requestParameterNew);

    /**
     * /informatization/v1/danger/put/
     * 工业隐患修复
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/informatization/v1/danger/put/")
    Observable<HttpResponseSuccessNew<Object>> repairManual(@Header("Authorization") String token, @Body RequestBody requestParameterNew);

    /**
     * /informatization/v1/danger/add/
     * 添加工业隐患
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/informatization/v1/danger/add/")
    Observable<HttpResponseSuccessNew<Object>> addManual(@Header("Authorization") String token, @Body RequestBody requestParameterNew);

    /**
     * /informatization/v1/hiddenperil/update/
     * 更新隐患内容
     *
     * @param token              授权令牌
     * @param requestParameterNew 参数
     * @return HttpResponseSuccessNew<Object>
     */
    @POST("/informatization/v1/hiddenperil/update/")
    Observable<HttpResponseSuccessNew<Object>> updateManualDetail(@Header("Authorization") String token, @Body RequestBody requestParameterNew);


}
