/*
 * Declares Retrofit GET endpoints that each fetch a list of one kind of reference record, with no
 * filter parameters, from its own path ending in a slash. A Retrofit instance built from this
 * interface creates the Calls, and each Call sends its request only when executed or enqueued. The
 * converter configured on that instance maps the JSON body to a List of the model type. The
 * province, city, district and town lists are fetched by separate calls, so any linking between
 * the levels is left to the caller.
 */
package cn.telvefen.thirdapp.api;

import cn.telvefen.thirdapp.model.ChangeAdvice;
import cn.telvefen.thirdapp.model.ChangeEffect;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainCatalog;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.EvaluationSubrule;
import cn.telvefen.thirdapp.model.GitType;
import cn.telvefen.thirdapp.model.ProblemType;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.ScheduleRecord;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.Town;

import retrofit2.Call;
import retrofit2.http.GET;

import java.util.List;

/**
 * The paths have no leading slash, so Retrofit resolves each one against the base URL, and every
 * endpoint here inherits any path prefix in that URL.
 */
public interface BaseDataApi {
    //查询场景列表--------------------------------------------------------------------------------------------------------------------
    @GET("scense/")
    Call<List<SerialInfo>> getScenes();
    //查询站点列表
    @GET("site/")
    Call<List<ReportInfo>> getSites();
    //查询领域目录列表
    @GET("domaincatalog/")
    Call<List<DomainCatalog>> getDomainCatalogs();
    //查询领域目录项列表
    @GET("domainitem/")
    Call<List<DomainItem>> getDomainItems();
    //查询评估规则列表
    @GET("evaluationrule/")
    Call<List<ScheduleRecord>> getEvaluationRules();
    //查询评估子规则列表
    @GET("evaluationsubrule/")
    Call<List<EvaluationSubrule>> getEvaluationSubRules();
    //查询问题类型列表
    @GET("problemtype/")
    Call<List<ProblemType>> getProblemTypes();
    //查询工单类型列表
    @GET("gittype/")
    Call<List<GitType>> getGitTypes();
    //查询省级行政区列表
    @GET("province/")
    Call<List<Province>> getProvinces();
    //查询地级行政区列表
    @GET("city/")
    Call<List<City>> getCities();
    //查询县级行政区列表
    @GET("district/")
    Call<List<District>> getDistricts();
    //查询乡镇级行政区列表
    @GET("town/")
    Call<List<Town>> getTowns();
    //查询整改意见列表
    @GET("changeadvice/")
    Call<List<ChangeAdvice>> getChangeAdvices();
    //查询整改效果列表
    @GET("changeeffect/")
    Call<List<ChangeEffect>> getChangeEffects();
}
