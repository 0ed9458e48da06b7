/*
 * Declares the app's remote API as a Retrofit interface. Each method maps one HTTP endpoint, an
 * optional Authorization header and a RequestParameter body, path value or query value to an
 * RxJava 1 Observable. That Observable emits HttpResponseSuccess wrapping the entry type the
 * converter decodes. The token is not stored here: callers pass the token string on every
 * authenticated call. Only the update check, login, password reset and SMS code calls send no
 * header. Paths fall into manager and company families in v2 and v3 forms, and several paths are
 * bound by two methods that decode the same response into different entry types.
 */
package com.bririlia.http;

import com.bririlia.entry.InstructionsEntry;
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
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.entry.mine.UserListEntry;
import com.bririlia.entry.more.DataReportDetailEntry;
import com.bririlia.entry.more.DicMoreFaultListEntry;
import com.bririlia.entry.more.DicMoreFireAlarmListEntry;
import com.bririlia.entry.more.DicMoreReportEntry;
import com.bririlia.entry.more.DicMoreWaterListEntry;
import com.bririlia.entry.more.FaultAlarmDetailTenFaultEntry;
import com.bririlia.entry.more.FireAlarmDetailTenFireEntry;
import com.bririlia.entry.more.FocusOnEntry;
import com.bririlia.entry.news.KnowledgeDetailEntry;
import com.bririlia.entry.news.KnowledgeListEntry;
import com.bririlia.entry.news.NewListEntryMore;
import com.bririlia.entry.news.NewsDetailEntry;
import com.bririlia.entry.news.NewsListEntry;
import com.bririlia.entry.notification.CompanyListEntry;
import com.bririlia.entry.notification.NotificationDetailEntryNet;
import com.bririlia.entry.notification.NotificationListEntryNet;
import com.bririlia.entry.slide.DirectoryEntry;
import com.bririlia.entry.slide.PushInfoEntry;
import com.bririlia.entry.slide.UserEntry;
import com.bririlia.entry.statistical.CountConfirmEntry;
import com.bririlia.entry.statistical.CountDataEntry;
import com.bririlia.entry.statistical.CountDayEntry;
import com.bririlia.entry.statistical.CountPercentEntry;
import com.bririlia.entry.statistical.CountTimeEntry;
import com.bririlia.entry.statistical.CountTopEntry;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.entry.unit.ComponentListEntry;
import com.bririlia.entry.unit.ConcernEntry;
import com.bririlia.entry.unit.ConnectedUnitEntry;
import com.bririlia.entry.unit.ElectricDetailEntry;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.entry.unit.FaultAlarmDetailEntry;
import com.bririlia.entry.unit.FaultAlarmEntry;
import com.bririlia.entry.unit.FireAlarmDetailEntry;
import com.bririlia.entry.unit.FireAlarmEntry;
import com.bririlia.entry.unit.MaintenanceReportEntry;
import com.bririlia.entry.unit.ManometerInfoEntry;
import com.bririlia.entry.unit.UnitDetailEntry;
import com.bririlia.entry.unit.UnitDetailInfoEntry;
import com.bririlia.entry.unit.WaterLevelInfoEntry;
import com.bririlia.entry.unit.WaterSystemDeviceEntry;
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
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Package-private, so only code in com.bririlia.http can name this type. Retrofit generates the
 * implementation at run time from these annotations. With its RxJava adapter each returned
 * Observable is cold: nothing is sent until subscription, and every further subscription sends a
 * fresh request.
 */
interface HttpService {

    /**
     * Takes no header and no body, so this is an empty POST that needs no token.
     */
    @POST("/company/v3/checkupdate/") // 检查更新
    Observable<HttpResponseSuccess<CheckUpdateEntry>> checkUpdate();

    /**
     * One of the few calls without an Authorization header; the credentials travel only in the
     * RequestParameter body, which the Retrofit converter serialises.
     */
    @POST("/manager/v3/user/login/") // 登录
    Observable<HttpResponseSuccess<LoginEntry>> login2(@Body RequestParameter requestParameter);

    /**
     * The token is copied verbatim into the Authorization header, so any scheme prefix must
     * already be part of the string, and Retrofit omits the header when the value is null. The
     * result is typed Object, so callers get only whatever generic structure the converter
     * produces.
     */
    @POST("/manager/v3/user/logout/") //退出
    Observable<HttpResponseSuccess<Object>> logout(@Header("Authorization") String token);

    /**
     * Java chooses between these two overloads by the static type of the second argument. A
     * RequestParameter is serialised by the converter, while the overload below sends a prepared
     * RequestBody with its own content type unchanged.
     */
    @POST("/manager/v3/user/feedback/") // 意见反馈
    Observable<HttpResponseSuccess<OptionEntry>> feedBackInfo(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Same path and result type as the overload above; use this one when the body, such as an
     * uploaded file, is already built as an okhttp RequestBody.
     */
    @POST("/manager/v3/user/feedback/") // 意见反馈
    Observable<HttpResponseSuccess<OptionEntry>> feedBackInfo(@Header("Authorization") String token, @Body RequestBody file);

    /**
     * The token plus parameters are posted, and the reply is decoded as InstructionsEntry.
     */
    @POST("/manager/v3/user/introduction/") // 使用说明
    Observable<HttpResponseSuccess<InstructionsEntry>> getIntroduction(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * No leading slash, so Retrofit resolves this path relative to the base URL's path, whereas
     * slash-prefixed paths replace that path. For a base URL whose path is /api/, this reaches
     * /api/company/v3/user/add/, while the next method reaches /company/v3/user/list/.
     */
    @POST("company/v3/user/add/")    // 添加子站用户
    Observable<HttpResponseSuccess<OptionEntry>> addUserList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Filters or paging for the list, if any, go in the RequestParameter; the whole list comes
     * back as one UserListEntry.
     */
    @POST("/company/v3/user/list/")    // 获取用户列表
    Observable<HttpResponseSuccess<UserListEntry>> getUserList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Leading slash here; updateUserInfo below binds the same editnew path without one, so the two
     * only meet at one URL when the base URL has no path past its root.
     */
    @POST("/company/v3/user/editnew/")    // 编辑用户列表
    Observable<HttpResponseSuccess<OptionEntry>> editUserList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/company/v3/editfirealarm/") // 编辑火警
    Observable<HttpResponseSuccess<Object>> editFireAlarm(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Token only and no body, so the request is an empty POST carrying just the Authorization
     * header.
     */
    @POST("/company/v3/user/info/")      // 内网个人信息
    Observable<HttpResponseSuccess<UserInfoEntryN>> getUserInfoN(@Header("Authorization") String token);

    /**
     * Relative path like addUserList, so it resolves under the base URL's path; the reply type
     * OptionEntry matches editUserList.
     */
    @POST("company/v3/user/editnew/")  //编辑内网个人信息
    Observable<HttpResponseSuccess<OptionEntry>> updateUserInfo(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Also relative to the base URL's path; old and new password values, if required, must be
     * placed in the RequestParameter by the caller.
     */
    @POST("company/v3/user/changepasswordnew/")    // 修改密码
    Observable<HttpResponseSuccess<OptionEntry>> updatePassword(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/company/v3/companydetail/")    // 公司信息统计
    Observable<HttpResponseSuccess<CompanyDetailEntry>> getCompanyDetail(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * A company-side feedback path, separate from the manager user feedback path used by
     * feedBackInfo, and again resolved relative to the base URL.
     */
    @POST("company/v3/feedback/")    // 内网意见反馈
    Observable<HttpResponseSuccess<OptionEntry>> feedBack(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * The statistics calls from here on share one shape: the token plus a RequestParameter filter,
     * each decoded into its own Count entry type.
     */
    @POST("/manager/v3/statistics/threemonthreport/")// 火警、故障、设施统计
    Observable<HttpResponseSuccess<CountDataEntry>> getCountData(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/statistics/confirmrepairetimes/")// 确认与维修次数统计
    Observable<HttpResponseSuccess<CountConfirmEntry>> getCountConfirm(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/statistics/dayreport/")// 日报统计
    Observable<HttpResponseSuccess<CountDayEntry>> getCountDay(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/statistics/component/alarmpercent/")// 部件告警比例统计
    Observable<HttpResponseSuccess<CountPercentEntry>> getCountPercent(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/statistics/happentimes/")// 发生次数统计
    Observable<HttpResponseSuccess<CountTimeEntry>> getCountTime(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/statistics/top10/")// 前十统计
    Observable<HttpResponseSuccess<CountTopEntry>> getCountTop(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Chart methods are numbered independently of their endpoints. For example, sixChart and
     * sevenChart fetch the top10 fire and fault lists, while thirdChart and fourChart fetch repair
     * times.
     */
    @POST("/manager/v3/last_week_alarm_manager/")// 近52周火警、故障、设施统计
    Observable<HttpResponseSuccess<FirstChartEntry>> firstChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/alarm_count_monthes_manager/")// 近12月火警、故障、设施统计
    Observable<HttpResponseSuccess<SecondChartEntry>> secondChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Retrofit reads the full generic return type from the signature, so the converter is given
     * List<SixChartEntry> as the payload type and the data field must be an array.
     */
    @POST("/manager/v3/top10/fire/")// 近10次火警、故障、设施统计
    Observable<HttpResponseSuccess<List<SixChartEntry>>> sixChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * The fault counterpart of sixChart; it likewise yields a list, here of SevenChartEntry.
     */
    @POST("/manager/v3/top10/fault/")// 近10次火警、故障、设施统计
    Observable<HttpResponseSuccess<List<SevenChartEntry>>> sevenChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Relative path, unlike its fault twin fourChart below, so with a base URL path the two calls
     * land under different prefixes.
     */
    @POST("manager/v3/repairtime/fire/")// 近10次火警、故障维保维修与返修时间统计
    Observable<HttpResponseSuccess<ThirdChartEntry>> thirdChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/repairtime/fault/")// 近10次火警、故障维保维修与返修时间统计
    Observable<HttpResponseSuccess<FourChartEntry>> fourChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/three_month_alarm_time/")// 近三个月火警、故障、设施发生对比
    Observable<HttpResponseSuccess<FiveChartEntry>> fiveChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Decodes the component share data into a single EightChartEntry object rather than a list.
     */
    @POST("/manager/v3/component_percent_manager/")// 获取设施部件比例
    Observable<HttpResponseSuccess<EightChartEntry>> eightChart(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/fault_alarm_list_manager/") //故障列表
    Observable<HttpResponseSuccess<FaultAlarmEntry>> getFaultAlarm(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * The company v3 alarm list calls from here on take the same token and body pair and differ
     * only in path and entry type.
     */
    @POST("/company/v3/firealarmlist/") //内网火警列表
    Observable<HttpResponseSuccess<FireAlarmEntryNet>> getFireAlarmNet(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/company/v3/equipmentalarmlist/") //内网设备离线列表
    Observable<HttpResponseSuccess<EquipmentAlarmEntryNet>> getEquipmentAlarmNet(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/company/v3/otheralarm/") //内网其他告警列表
    Observable<HttpResponseSuccess<OtherAlarmEntryNet>> getOtherAlarmNet(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * A different path from getFireAlarmNet above, namely firealarm rather than firealarmlist, and
     * decoded into the FireAlarmEntryNetH type.
     */
    @POST("/company/v3/firealarm/") //内网火警列表
    Observable<HttpResponseSuccess<FireAlarmEntryNetH>> getFieAlarmNetH(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/company/v3/watersystemdevice/") //内网供水系统数据采集设备列表
    Observable<HttpResponseSuccess<WaterSystemDeviceEntry>> getWaterSystemDevice(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Which single water level reading is returned depends on identifiers the caller puts in the
     * RequestParameter.
     */
    @POST("/company/v3/infowaterlevel/") //内网获取单个水位信息
    Observable<HttpResponseSuccess<WaterLevelInfoEntry>> getWaterLevelInfo(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/company/v3/infomanometer/") //内网获取单个压力表信息
    Observable<HttpResponseSuccess<ManometerInfoEntry>> getManometerInfo(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * The body parameter is named body here but plays the same role as requestParameter elsewhere.
     */
    @POST("/company/v3/notification/")//通知列表
    Observable<HttpResponseSuccess<NotificationListEntryNet>> getNotificationListNet(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * Retrofit substitutes notification_id into the template and URL-encodes it by default; for
     * example, id 42 gives /company/v3/notification/42/. There is no body, so the POST carries
     * only the header.
     */
    @POST("/company/v3/notification/{notification_id}/")//通知详情
    Observable<HttpResponseSuccess<NotificationDetailEntryNet>> getNotificationDetailNet(@Header("Authorization") String token,
                                                                                         @Path(value = "notification_id") String notification_id);

    /**
     * Token only; the payload is an array of arrays, so each inner list of CompanyListEntry is one
     * group as the server returns it.
     */
    @POST("/manager/v2/companylist/")//公司列表
    Observable<HttpResponseSuccess<List<List<CompanyListEntry>>>> getCompanyList(@Header("Authorization") String token);

    @POST("/company/v3/electricdevice/")   //获取电量采集主机SN
    Observable<HttpResponseSuccess<ElectricEntry>> getElectric(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * The detail counterpart of getElectric; the caller supplies the device selection in the body.
     */
    @POST("/company/v3/electricdevicedetail/")   //获取用电详情
    Observable<HttpResponseSuccess<ElectricDetailEntry>> getElectricDetail(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * 搜索接口
     */
    @POST("/company/v3/component/add/")
        //添加设施
    Observable<HttpResponseSuccess<Object>> addComponent(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * The only GET in this interface. The id goes into the query string, so id 7 yields ?id=7, and
     * a null id drops the parameter entirely instead of sending an empty value.
     */
    @GET("/company/v3/component/detail/")       // 设施详情
    Observable<HttpResponseSuccess<EquipEntry>> getComponentDetail(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Manager-side add, distinct from addUserList, which posts to the company path; the result is
     * left as Object.
     */
    @POST("/manager/v3/user/add/")       // 添加联系人
    Observable<HttpResponseSuccess<Object>> addUser(@Header("Authorization") String token, @Body RequestParameter body);

    @POST("/manager/v3/autoalarm/")         // 查询设施名字信息
    Observable<HttpResponseSuccess<ComponentListEntry>> getComponentList(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * The search returns a flat list of DirectoryEntry, whereas getDirectory below returns a
     * nested list and needs no body.
     */
    @POST("/manager/v3/user/search/")      //搜索
    Observable<HttpResponseSuccess<List<DirectoryEntry>>> searchContact(@Header("Authorization") String token, @Body RequestParameter body);

    @POST("/manager/v3/manager/users/")      //搜索列表
    Observable<HttpResponseSuccess<List<List<DirectoryEntry>>>> getDirectory(@Header("Authorization") String token);

    /**
     * Manager user info, separate from getUserInfoN, which reads the company-side user info path.
     */
    @POST("/manager/v3/user/info/")     // 基本信息
    Observable<HttpResponseSuccess<UserEntry>> getUserInfo(@Header("Authorization") String token);

    /**
     * The read half of the push settings pair; setPushInfo below writes them back with its
     * RequestParameter.
     */
    @POST("/manager/v3/user/push/")     // 查询推送消息设置
    Observable<HttpResponseSuccess<PushInfoEntry>> getPushSettingInfo(@Header("Authorization") String token);

    @POST("/manager/v3/set/push/")     // 修改推送消息设置
    Observable<HttpResponseSuccess<Object>> setPushInfo(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/contactor/newinfo/")    // 新增编辑联系人
    Observable<HttpResponseSuccess<Object>> editContact(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * The raw Map type leaves the decoded payload as untyped key-value data, so callers must cast
     * any values they read.
     */
    @POST("/manager/v3/user/newname/")      //更改用户名称
    Observable<HttpResponseSuccess<Map>> changeUserName(@Header("Authorization") String token, @Body RequestParameter body);

    @POST("/manager/v3/cameras/") //摄像头列表
    Observable<HttpResponseSuccess<CamerasEntry>> getCameras(@Header("Authorization") String token, @Body RequestParameter requestParameter);
    /**
     * 知识库
     */
    @POST("manager/v2/knowledge/")//知识库列表
    Observable<HttpResponseSuccess<KnowledgeListEntry>> getKnowledgeList(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * Details are fetched by id from a company v3 path, URL-encoded like the other path values,
     * while the list above comes from a relative manager v2 path.
     */
    @POST("/company/v3/knowledge/{knowledge_id}/")    //知识库详情
    Observable<HttpResponseSuccess<KnowledgeDetailEntry>> getKnowledgeDetail(@Header("Authorization") String token,
                                                                             @Path(value = "knowledge_id") String knowledge_id);

    /**
     * The header parameter is named key here, but it fills the same Authorization header as token
     * elsewhere.
     */
    @POST("/manager/v3/news/list/")//热点列表
    Observable<HttpResponseSuccess<NewListEntryMore>> getNewListMore(@Header("Authorization") String key, @Body RequestParameter body);

    /**
     * Same path pattern as the notification and knowledge details: the id is inserted into the
     * path, and there is no body.
     */
    @POST("/company/v3/news/{news_id}/")    //热点详情
    Observable<HttpResponseSuccess<NewsDetailEntry>> getNewsDetail(@Header("Authorization") String key,
                                                                   @Path(value = "news_id") String news_id);

    /**
     * The older relative v2 news list, decoded into NewsListEntry, next to the v3 list above,
     * which decodes into NewListEntryMore.
     */
    @POST("manager/v2/news/")    //热点列表
    Observable<HttpResponseSuccess<NewsListEntry>> getNewsList(@Header("Authorization") String key, @Body RequestParameter body);

    /**
     * 概况
     */
    @POST("/manager/v3/firstpage/new/")         //概况首页
    Observable<HttpResponseSuccess<DicHomeEntry>> getDicHome(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * The company-side home page; the manager version is getDicHome above, which posts to a
     * different path and decodes into a different entry type.
     */
    @POST("/company/v3/first_page/")         //概况首页
    Observable<HttpResponseSuccess<NetHomeEntry>> getNetHome(@Header("Authorization") String token, @Body RequestParameter body);
    /**
     * 更多模块
     */
    @POST("/manager/v3/company_concerned_manager/")         //关注的单位
    Observable<HttpResponseSuccess<ConcernEntry>> concernUnit(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * A different path from concernUnit above and decoded into FocusOnEntry, although both concern
     * followed units.
     */
    @POST("/manager/v3/more/company/focus/")         //关注单位
    Observable<HttpResponseSuccess<FocusOnEntry>> getFocusOn(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/company_list_manager/")         //连网单位
    Observable<HttpResponseSuccess<ConnectedUnitEntry>> getConnectedUnit(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Relative v2 path, so it resolves under the base URL's path; the result is left as Object.
     */
    @POST("manager/v2/sendnotification/")         //发送通知
    Observable<HttpResponseSuccess<Object>> sendNotification(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/fire_alarm_list_manager/")         //火警列表
    Observable<HttpResponseSuccess<FireAlarmEntry>> getFireAlarm(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/fire_alarm_list_more/")         //火警列表更多
    Observable<HttpResponseSuccess<DicMoreFireAlarmListEntry>> getFireAlarmList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/fault_alarm_list_more/")         //故障列表更多
    Observable<HttpResponseSuccess<DicMoreFaultListEntry>> getFaultList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * This path is also bound by getFaultAlarmDetail below. The same server reply is decoded into
     * whichever entry type the called method declares, and the body decides what the server sends
     * back.
     */
    @POST("/manager/v3/fault_latest_ten/") //故障详情 近十次故障
    Observable<HttpResponseSuccess<FaultAlarmDetailTenFaultEntry>> getFaultAlarmDetaiTenFault(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/fault_latest_ten/") //故障详情 单条故障
    Observable<HttpResponseSuccess<FaultAlarmDetailEntry>> getFaultAlarmDetail(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Shares its path with getUnitDetailInfo below; the two differ only in the entry type the
     * reply is decoded into.
     */
    @POST("/manager/v3/company_detail_manager/") //获取连网单位详情
    Observable<HttpResponseSuccess<UnitDetailEntry>> getUnitDetail(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/company_detail_manager/") //获取连网单位设施统计详情
    Observable<HttpResponseSuccess<UnitDetailInfoEntry>> getUnitDetailInfo(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * Despite the method name, this posts to the manometer detail path and decodes into
     * WaterSystemEntry.
     */
    @POST("/manager/v3/manometer_detail_manager/") //查看连网单位的压力表信息
    Observable<HttpResponseSuccess<WaterSystemEntry>> getWaterSystem(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * getFireAlarmDetailTenFire below binds the same fire_latest_ten path, decoding into
     * FireAlarmDetailTenFireEntry instead.
     */
    @POST("/manager/v3/fire_latest_ten/") //获取连网单位火警详情 单条
    Observable<HttpResponseSuccess<FireAlarmDetailEntry>> getFireAlarmDetail(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/fire_latest_ten/") //获取连网单位火警详情 近十次
    Observable<HttpResponseSuccess<FireAlarmDetailTenFireEntry>> getFireAlarmDetailTenFire(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/maintenance/report/") // 获取维保报告
    Observable<HttpResponseSuccess<MaintenanceReportEntry>> getMaintenanceReport(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/water_list_more/")  // 解析水泵数据
    Observable<HttpResponseSuccess<DicMoreWaterListEntry>> getWaterList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * The monthly report list comes back as a bare array, and each element is then fetched in
     * detail through getDataReportDetail.
     */
    @POST("/manager/v3/statistics/staff/reports/")  // 工作人员 查看月报表
    Observable<HttpResponseSuccess<List<DicMoreReportEntry>>> getDataReportList(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    @POST("/manager/v3/statistics/staff/report/")  // 工作人员 查看月报表 详情
    Observable<HttpResponseSuccess<DataReportDetailEntry>> getDataReportDetail(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * The v2 manager alarm lists from here on share one shape. Two of them, getFieAlarmDicH and
     * getFireAlarmDic, post to the same firealarmmanager path with different result types.
     */
    @POST("/manager/v2/faultalarmlistmanager/")    //查看服务站账号下的工作人员
    Observable<HttpResponseSuccess<FaultAlarmEntryDic>> getFaultAlarmDic(@Header("Authorization") String token, @Body RequestParameter body);

    @POST("/manager/v2/equipmentalarmlistmanager/")    //查看服务站账号下的工作人员
    Observable<HttpResponseSuccess<EquipmentAlarmEntryDic>> getEquipmentAlarmDic(@Header("Authorization") String token, @Body RequestParameter body);

    @POST("/manager/v2/firealarmmanager/")    //查看服务站账号下的工作人员火警
    Observable<HttpResponseSuccess<FireAlarmEntryDicH>> getFieAlarmDicH(@Header("Authorization") String token, @Body RequestParameter body);

    @POST("/manager/v2/manometeralarmmanager/")    //查看服务站账号下的工作人员
    Observable<HttpResponseSuccess<ManometerAlarmEntryDic>> getManometerAlarmDic(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * Same path as getFieAlarmDicH; only the decoded type, FireAlarmEntryDic, differs.
     */
    @POST("/manager/v2/firealarmmanager/")    //查看服务站账号下的工作人员
    Observable<HttpResponseSuccess<FireAlarmEntryDic>> getFireAlarmDic(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * Reuses NotificationListEntryNet, the same result type as the company notification list, but
     * posts to a manager v2 path.
     */
    @POST("/manager/v2/notificationmanager/")    //查看服务站账号下的工作人员到发送通知人
    Observable<HttpResponseSuccess<NotificationListEntryNet>> getNotificationListDic(@Header("Authorization") String token, @Body RequestParameter body);

    /**
     * The notifications to mark as read must be identified in the RequestParameter; the reply is
     * an OptionEntry.
     */
    @POST("/manager/v2/notificationstatus/")// 工作人员标记通知已读
    Observable<HttpResponseSuccess<OptionEntry>> setIsRead(@Header("Authorization") String token, @Body RequestParameter requestParameter);

    /**
     * This call and the two below send no Authorization header, so they can be made without a
     * token.
     */
    @POST("/manager/v2/user/resetpassword/")    // 忘记密码
    Observable<HttpResponseSuccess<OptionEntry>> resetPassword(@Body RequestParameter requestParameter);

    @POST("/manager/v2/authcodecheck/")    // 验证手机验证码
    Observable<HttpResponseSuccess<OptionEntry>> checkMsgCode(@Body RequestParameter requestParameter);

    /**
     * Like checkMsgCode, this sends only the RequestParameter body; any phone number or code
     * values must be placed in it by the caller.
     */
    @POST("/manager/v2/authcode/")    // 获取短信验证码
    Observable<HttpResponseSuccess<OptionEntry>> getMsgCode(@Body RequestParameter requestParameter);

}
