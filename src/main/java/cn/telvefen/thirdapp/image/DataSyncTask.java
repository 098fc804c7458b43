/*
 * Refreshes fourteen local DAO tables from the server through a chain of asynchronous Retrofit
 * calls, in which each table's success callback starts the next request. The fixed order is
 * scenes, sites, domain catalogs, domain items, evaluation rules, evaluation subrules, problem
 * types, git types, provinces, cities, districts, towns, change advices and change effects.
 * onPreExecute must build the API service and fetch every DAO before doInBackground starts the
 * chain with syncScenes. One retried flag is shared by all steps: a failing step sets it and calls
 * itself once, and a stored response clears it. When a step gives up, the chain stops there, so
 * earlier tables hold fresh data and later ones keep their old rows.
 */
package cn.telvefen.thirdapp.image;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import cn.telvefen.thirdapp.api.BaseDataApi;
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
import cn.telvefen.thirdapp.common.CommonApplication;

import com.galtator.greendao.gen.ChangeAdviceDao;
import com.galtator.greendao.gen.ChangeEffectDao;
import com.galtator.greendao.gen.CityDao;
import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.DistrictDao;
import com.galtator.greendao.gen.DomaincatalogDao;
import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.EvaluationruleDao;
import com.galtator.greendao.gen.EvaluationsubruleDao;
import com.galtator.greendao.gen.GittypeDao;
import com.galtator.greendao.gen.ProblemtypeDao;
import com.galtator.greendao.gen.ProvinceDao;
import com.galtator.greendao.gen.ScenseDao;
import com.galtator.greendao.gen.SiteDao;
import com.galtator.greendao.gen.TownDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Downloads the base data tables one after another, replacing the local copies.
 * Each step is retried once; the handler gets 1 on failure and 2 when all tables are synced.
 */
public class DataSyncTask extends AsyncTask {
    /**
     * Used as the context for every toast, and as the source of the Retrofit instance and DAO
     * session read in onPreExecute.
     */
    private CommonApplication app;
    /**
     * Gets what 1 when a step gives up and what 2 after the last table is stored. It gets no
     * message at all if a response has neither a body nor an error body.
     */
    private Handler handler;
    private Retrofit retrofit;
    /**
     * Created from retrofit in onPreExecute; the sync methods depend on it being set before
     * doInBackground runs.
     */
    private BaseDataApi apiService;
    private DaoSession daoSession;
    /**
     * Shared by all fourteen steps rather than kept per table: it is set just before a step calls
     * itself again and cleared on any stored response. Example: sites fail once (true), the retry
     * succeeds (false), then domain catalogs fail twice, so the first failure retries and the
     * second sends what 1.
     */
    private boolean retried = false;
    /**
     * Gates each hand-off to the next step and the final what 2. It starts true and nothing in
     * this class sets it false, so every stored response moves the chain on.
     */
    private boolean continueSync = true;
    /**
     * One DAO per synced table, all taken from the same session; this one stores SerialInfo rows,
     * siteDao stores ReportInfo rows and evaluationruleDao stores ScheduleRecord rows.
     */
    private ScenseDao scenseDao;
    private SiteDao siteDao;
    private DomaincatalogDao domaincatalogDao;
    private DomainitemDao domainitemDao;
    private EvaluationruleDao evaluationruleDao;
    private EvaluationsubruleDao evaluationsubruleDao;
    private ProblemtypeDao problemtypeDao;
    private GittypeDao gittypeDao;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    private TownDao townDao;
    private ChangeAdviceDao changeAdviceDao;
    private ChangeEffectDao changeEffectDao;

    /**
     * Only stores the arguments; the Retrofit service and the DAOs are resolved later, in
     * onPreExecute.
     */
    public DataSyncTask(CommonApplication app,Handler handler) {
        this.app = app;
        this.handler = handler;
    }


    /**
     * Step 1 of the chain: fetches the scene list, replaces the local scene table, then moves on
     * to sites.
     */
    private void syncScenes() {
        Call<List<SerialInfo>> call = apiService.getScenes();
        call.enqueue(new Callback<List<SerialInfo>>() {
            @Override
            public void onResponse(Call<List<SerialInfo>> call, Response<List<SerialInfo>> response) {
                // Any non-null body counts as success, even an empty list, which leaves the table
                // empty. A response with neither a body nor an error body matches no branch, so
                // the chain halts with no handler message.
                if (response.body() != null) {
                    // Clearing the shared flag here gives the next table its own fresh retry.
                    retried = false;
                    List<SerialInfo> scenes = response.body();
                    // Old rows are removed before the new list is inserted, so afterwards the
                    // table holds only what the server just sent.
                    scenseDao.deleteAll();
                    scenseDao.insertInTx(scenes);
                    System.out.println("Scense:Success");
                    if (continueSync)
                        syncSites();

                } else if (response.errorBody() != null) {
                    // First failure of this step: mark the flag and issue the same request again.
                    // A second failure falls to the else branch and reports what 1.
                    if (!retried) {
                        retried = true;
                        syncScenes();
                    } else {
                        // Giving up ends the chain, because no later sync method is called from
                        // here.
                        handler.sendEmptyMessage(1);
                        Toast.makeText(app, "获取场景数据失败", Toast.LENGTH_SHORT).show();
                    }
                    // Sits outside the inner if, so the error is logged for both the retry and the
                    // final failure.
                    System.out.println("Scense:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<SerialInfo>> call, Throwable t) {
                // Transport problems such as no connection, a timeout or an unconvertible body
                // take the same one-retry path. The final toast is the shared network message
                // instead of the table-specific one.
                if (!retried) {
                    retried = true;
                    syncScenes();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("Scense:" + t.toString());
            }
        });
    }

    /**
     * Step 2: runs only after scenes are stored; fetches ReportInfo items into the site table,
     * then starts domain catalogs.
     */
    private void syncSites() {
        Call<List<ReportInfo>> call = apiService.getSites();
        call.enqueue(new Callback<List<ReportInfo>>() {
            @Override
            public void onResponse(Call<List<ReportInfo>> call, Response<List<ReportInfo>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<ReportInfo> sites = response.body();
                    siteDao.deleteAll();
                    // insertInTx writes the whole list in one transaction; the deleteAll before it
                    // is a separate call.
                    siteDao.insertInTx(sites);
                    System.out.println("Site:Success");
                    if (continueSync)
                        syncDomainCatalogs();
                } else if (response.errorBody() != null) {
                    // If this step gives up, the scene table already holds new data, while sites
                    // and every later table keep their previous rows.
                    if (!retried) {
                        retried = true;
                        syncSites();
                    } else {
                        handler.sendEmptyMessage(1);
                        Toast.makeText(app, "获取工地详情数据失败", Toast.LENGTH_SHORT).show();
                    }
                    System.out.println("Site:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<ReportInfo>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    // Calling syncSites again builds a fresh Call, because a Retrofit Call that
                    // has already been executed cannot be enqueued a second time.
                    syncSites();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("Site:" + t.toString());
            }
        });
    }

    /**
     * Step 3: replaces the domain catalog table, then hands off to domain items, so the catalog
     * table is written before the item table.
     */
    private void syncDomainCatalogs() {
        Call<List<DomainCatalog>> call = apiService.getDomainCatalogs();
        call.enqueue(new Callback<List<DomainCatalog>>() {
            @Override
            public void onResponse(Call<List<DomainCatalog>> call, Response<List<DomainCatalog>> response) {
                if (response.body() != null) {
                    // Each step is entered with the flag false, either at the start or right after
                    // the previous step cleared it.
                    retried = false;
                    List<DomainCatalog> domainCatalogs = response.body();
                    domaincatalogDao.deleteAll();
                    domaincatalogDao.insertInTx(domainCatalogs);
                    System.out.println("DomainCatalog:Success");
                    if (continueSync)
                        syncDomainItems();
                } else if (response.errorBody() != null) {
                    if (!retried) {
                        retried = true;
                        // The recursion is bounded: the second entry sees retried true and stops,
                        // so each step issues at most two requests per run.
                        syncDomainCatalogs();
                    } else {
                        handler.sendEmptyMessage(1);
                        Toast.makeText(app, "获取值域类型失败", Toast.LENGTH_SHORT).show();
                    }
                    System.out.println("DomainCatalog:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<DomainCatalog>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncDomainCatalogs();
                } else {
                    // Both the network toast and what 1 come only after two transport failures in
                    // a row for this table.
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("DomainCatalog:" + t.toString());
            }
        });
    }

    /**
     * Step 4: replaces the domain items; success starts the evaluation rule download.
     */
    private void syncDomainItems() {
        Call<List<DomainItem>> call = apiService.getDomainItems();
        call.enqueue(new Callback<List<DomainItem>>() {
            @Override
            public void onResponse(Call<List<DomainItem>> call, Response<List<DomainItem>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<DomainItem> domainItems = response.body();
                    domainitemDao.deleteAll();
                    // If the insert throws, the delete above has already emptied the item table,
                    // and no later step runs.
                    domainitemDao.insertInTx(domainItems);
                    System.out.println("DomainItem:Success");
                    if (continueSync)
                        syncEvaluationRules();
                } else if (response.errorBody() != null) {
                    // An HTTP error response whose body is null but whose error body is present
                    // lands here; the status code itself is not examined.
                    if (!retried) {
                        retried = true;
                        syncDomainItems();
                    } else {
                        Toast.makeText(app, "获取值域值失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("DomainItem:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<DomainItem>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncDomainItems();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("DomainItem:" + t.toString());
            }
        });
    }

    /**
     * Step 5: fills the evaluation rule table from the ScheduleRecord list that getEvaluationRules
     * returns.
     */
    private void syncEvaluationRules() {
        Call<List<ScheduleRecord>> call = apiService.getEvaluationRules();
        call.enqueue(new Callback<List<ScheduleRecord>>() {
            @Override
            public void onResponse(Call<List<ScheduleRecord>> call, Response<List<ScheduleRecord>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<ScheduleRecord> evaluationRules = response.body();
                    evaluationruleDao.deleteAll();
                    // Rules are replaced before subrules are fetched, so if the subrule step gives
                    // up, the new rules sit beside the old subrules.
                    evaluationruleDao.insertInTx(evaluationRules);
                    System.out.println("EvaluationRule:Success");
                    if (continueSync)
                        syncEvaluationSubRules();
                } else if (response.errorBody() != null) {
                    if (!retried) {
                        retried = true;
                        syncEvaluationRules();
                    } else {
                        Toast.makeText(app, "获取评分表失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("EvaluationRule:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<ScheduleRecord>> call, Throwable t) {
                // Same one-retry pattern as the HTTP error branch, but it ends with the network
                // toast.
                if (!retried) {
                    retried = true;
                    syncEvaluationRules();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("EvaluationRule" + t.toString());
            }
        });
    }

    /**
     * Step 6: evaluation subrules, fetched only after the rule table has been replaced.
     */
    private void syncEvaluationSubRules() {
        Call<List<EvaluationSubrule>> call = apiService.getEvaluationSubRules();
        call.enqueue(new Callback<List<EvaluationSubrule>>() {
            @Override
            public void onResponse(Call<List<EvaluationSubrule>> call, Response<List<EvaluationSubrule>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<EvaluationSubrule> evaluationSubrules = response.body();
                    evaluationsubruleDao.deleteAll();
                    // Only the table for this step is touched; the rule table written in step 5 is
                    // not read or checked here.
                    evaluationsubruleDao.insertInTx(evaluationSubrules);
                    System.out.println("Evaluationsubrule:Success");
                    if (continueSync)
                        syncProblemTypes();
                } else if (response.errorBody() != null) {
                    // A failure here leaves steps 1 to 5 freshly replaced and steps 6 to 14
                    // unchanged.
                    if (!retried) {
                        retried = true;
                        syncEvaluationSubRules();
                    } else {
                        Toast.makeText(app, "获取评分子项失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("Evaluationsubrule:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<EvaluationSubrule>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncEvaluationSubRules();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("Evaluationsubrule" + t.toString());
            }
        });
    }

    /**
     * Step 7: problem types; success leads to git types.
     */
    private void syncProblemTypes() {
        Call<List<ProblemType>> call = apiService.getProblemTypes();
        call.enqueue(new Callback<List<ProblemType>>() {
            @Override
            public void onResponse(Call<List<ProblemType>> call, Response<List<ProblemType>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<ProblemType> problemTypes = response.body();
                    problemtypeDao.deleteAll();
                    // An empty list from the server still counts as success and clears the problem
                    // type table.
                    problemtypeDao.insertInTx(problemTypes);
                    System.out.println("ProblemType:Success");
                    if (continueSync)
                        syncGitTypes();
                } else if (response.errorBody() != null) {
                    if (!retried) {
                        retried = true;
                        syncProblemTypes();
                    } else {
                        Toast.makeText(app, "获取问题失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("ProblemType:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<ProblemType>> call, Throwable t) {
                // This retry re-enters syncProblemTypes with the flag already true, so a second
                // failure ends the run.
                if (!retried) {
                    retried = true;
                    syncProblemTypes();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("ProblemType:" + t.toString());
            }
        });
    }

    /**
     * Step 8: git types. Success moves the chain from the rule data to the region tables, starting
     * with provinces.
     */
    private void syncGitTypes() {
        Call<List<GitType>> call = apiService.getGitTypes();
        call.enqueue(new Callback<List<GitType>>() {
            @Override
            public void onResponse(Call<List<GitType>> call, Response<List<GitType>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<GitType> gitTypes = response.body();
                    gittypeDao.deleteAll();
                    gittypeDao.insertInTx(gitTypes);
                    System.out.println("GitType:Success");
                    if (continueSync)
                        syncProvinces();
                } else if (response.errorBody() != null) {
                    // Logging and error handling match the earlier steps; only the toast text
                    // differs per table.
                    if (!retried) {
                        retried = true;
                        syncGitTypes();
                    } else {
                        Toast.makeText(app, "获取技防措施失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("GitType:" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<GitType>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncGitTypes();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("GitType:" + t.toString());
            }
        });
    }

    /**
     * Step 9: provinces, the first of four region tables synced top-down: provinces, cities,
     * districts, towns.
     */
    private void syncProvinces() {
        Call<List<Province>> call = apiService.getProvinces();
        call.enqueue(new Callback<List<Province>>() {
            @Override
            public void onResponse(Call<List<Province>> call, Response<List<Province>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<Province> provinces = response.body();
                    provinceDao.deleteAll();
                    // The province table is complete before any city request is made.
                    provinceDao.insertInTx(provinces);
                    System.out.println("Province:Success");
                    if (continueSync)
                        syncCities();
                } else if (response.errorBody() != null) {
                    if (!retried) {
                        retried = true;
                        syncProvinces();
                    } else {
                        Toast.makeText(app, "获取省份失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("province:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<Province>> call, Throwable t) {
                // A province failure after the retry stops the run before cities, districts and
                // towns, which keep their old rows.
                if (!retried) {
                    retried = true;
                    syncProvinces();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("Province:" + t.toString());
            }
        });
    }

    /**
     * Step 10: cities, requested only after the province table holds the new list.
     */
    private void syncCities() {
        Call<List<City>> call = apiService.getCities();
        call.enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<City> cities = response.body();
                    cityDao.deleteAll();
                    cityDao.insertInTx(cities);
                    System.out.println("City:Success");
                    if (continueSync)
                        syncDistricts();
                } else if (response.errorBody() != null) {
                    // One retry, then what 1 plus a toast; the later region tables stay untouched.
                    if (!retried) {
                        retried = true;
                        syncCities();
                    } else {
                        Toast.makeText(app, "获取城市失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("city:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncCities();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("City:" + t.toString());
            }
        });
    }

    /**
     * Step 11: districts; success leads to towns.
     */
    private void syncDistricts() {
        Call<List<District>> call = apiService.getDistricts();
        call.enqueue(new Callback<List<District>>() {
            @Override
            public void onResponse(Call<List<District>> call, Response<List<District>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<District> districts = response.body();
                    districtDao.deleteAll();
                    districtDao.insertInTx(districts);
                    System.out.println("District:Success");
                    if (continueSync)
                        syncTowns();
                } else if (response.errorBody() != null) {
                    // Same one-retry handling; the shared flag was cleared by the city step's
                    // success.
                    if (!retried) {
                        retried = true;
                        syncDistricts();
                    } else {
                        Toast.makeText(app, "获取区县失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("District:" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<District>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncDistricts();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("District:" + t.toString());
            }
        });
    }

    /**
     * Step 12: towns, the last region table; success continues with change advices.
     */
    private void syncTowns() {
        Call<List<Town>> call = apiService.getTowns();
        call.enqueue(new Callback<List<Town>>() {
            @Override
            public void onResponse(Call<List<Town>> call, Response<List<Town>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<Town> towns = response.body();
                    townDao.deleteAll();
                    townDao.insertInTx(towns);
                    System.out.println("Town:Success");
                    if (continueSync)
                        syncChangeAdvices();
                } else if (response.errorBody() != null) {
                    // Giving up here leaves every region table except towns freshly replaced.
                    if (!retried) {
                        retried = true;
                        syncTowns();
                    } else {
                        Toast.makeText(app, "获取城市失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                    System.out.println("Town:" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<Town>> call, Throwable t) {
                if (!retried) {
                    retried = true;
                    syncTowns();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
                System.out.println("Town:" + t.toString());
            }
        });
    }

    /**
     * Step 13: change advices. Unlike the earlier steps, neither callback here prints to standard
     * output, so failures show only as the toast and the handler message.
     */
    private void syncChangeAdvices() {
        Call<List<ChangeAdvice>> call = apiService.getChangeAdvices();
        call.enqueue(new Callback<List<ChangeAdvice>>() {
            @Override
            public void onResponse(Call<List<ChangeAdvice>> call, Response<List<ChangeAdvice>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<ChangeAdvice> changeAdvices = response.body();
                    changeAdviceDao.deleteAll();
                    // After this insert, only the change effect table remains to be replaced.
                    changeAdviceDao.insertInTx(changeAdvices);
                    System.out.println("ChangeAdvice:Success");
                    if (continueSync)
                        syncChangeEffects();
                } else if (response.errorBody() != null) {
                    if (!retried) {
                        retried = true;
                        syncChangeAdvices();
                    } else {
                        Toast.makeText(app, "获取整改建议失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ChangeAdvice>> call, Throwable t) {
                // Same bounded retry: at most two requests for this table per run.
                if (!retried) {
                    retried = true;
                    syncChangeAdvices();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Step 14, the last: replaces the change effects and then, instead of starting another
     * request, sends what 2 to show that all fourteen tables were replaced in this run.
     */
    private void syncChangeEffects() {
        Call<List<ChangeEffect>> call = apiService.getChangeEffects();
        call.enqueue(new Callback<List<ChangeEffect>>() {
            @Override
            public void onResponse(Call<List<ChangeEffect>> call, Response<List<ChangeEffect>> response) {
                if (response.body() != null) {
                    retried = false;
                    List<ChangeEffect> changeEffects = response.body();
                    changeEffectDao.deleteAll();
                    changeEffectDao.insertInTx(changeEffects);
                    System.out.println("ChangeEffect:Success");
                    // last table: report that the whole sync is done
                    if (continueSync)
                        handler.sendEmptyMessage(2);
                } else if (response.errorBody() != null) {
                    // A failure here still sends what 1, even though the thirteen other tables
                    // were already replaced; the caller gets no what 2 in that case.
                    if (!retried) {
                        retried = true;
                        syncChangeEffects();
                    } else {
                        Toast.makeText(app, "获取整改承诺失败", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ChangeEffect>> call, Throwable t) {
                // Retrying the final step can still end in what 2 if the second attempt succeeds.
                if (!retried) {
                    retried = true;
                    syncChangeEffects();
                } else {
                    showNetworkError();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Used by every onFailure branch once its retry is used up; HTTP error responses show their
     * own table-specific toasts instead.
     */
    private void showNetworkError() {
        Toast.makeText(app, "网络连接失败", Toast.LENGTH_SHORT).show();
    }


    /**
     * Only queues the first request and returns null at once. enqueue runs the calls
     * asynchronously, so the task's background phase usually ends before the sync does, and
     * completion must be read from the handler.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        syncScenes();
        return null;
    }

    /**
     * Runs on the UI thread before doInBackground, which ensures that every field the sync methods
     * use is set before syncScenes is called.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        retrofit = app.getApiRetrofit();
        // A new service proxy is created for each task from the Retrofit instance the application
        // provides.
        apiService = retrofit.create(BaseDataApi.class);
        // All fourteen DAOs below come from this one session.
        daoSession = app.getDatabase();
        scenseDao = daoSession.getScenseDao();
        siteDao = daoSession.getSiteDao();
        domaincatalogDao = daoSession.getDomaincatalogDao();
        domainitemDao = daoSession.getDomainitemDao();
        evaluationruleDao = daoSession.getEvaluationruleDao();
        evaluationsubruleDao = daoSession.getEvaluationsubruleDao();
        problemtypeDao = daoSession.getProblemtypeDao();
        gittypeDao = daoSession.getGittypeDao();
        provinceDao = daoSession.getProvinceDao();
        cityDao = daoSession.getCityDao();
        districtDao = daoSession.getDistrictDao();
        townDao = daoSession.getTownDao();
        changeAdviceDao = daoSession.getChangeAdviceDao();
        changeEffectDao = daoSession.getChangeEffectDao();
    }
}
