/*
 * Builds one working session over the database. For each of the 25 tables it copies the shared
 * configuration from DaoMaster's map, gives the copy the identity scope chosen for this session,
 * and creates the DAO on that copy. Each DAO is then registered under an entity class, which lets
 * the base session's generic calls pick the DAO from an object's class, and the typed getters hand
 * out the same instances. All configuration and DAO fields are final and set once in the
 * constructor, so a session's scope is fixed at construction; a different scope needs a new
 * session from DaoMaster.
 */
package com.galtator.greendao.gen;

import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.ArchiveRecord;
import cn.telvefen.thirdapp.model.BasicInfo;
import cn.telvefen.thirdapp.model.ChangeAdvice;
import cn.telvefen.thirdapp.model.ChangeEffect;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DetailInfo;
import cn.telvefen.thirdapp.model.DomainCatalog;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.EvaluationSubrule;
import cn.telvefen.thirdapp.model.GitItem;
import cn.telvefen.thirdapp.model.GitType;
import cn.telvefen.thirdapp.model.ItemEvaluation;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.MediaRecord;
import cn.telvefen.thirdapp.model.ProblemType;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.RecordSummary;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.ScheduleRecord;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.model.UserProfile;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Holds the DAOs of one session and registers them by entity class.
*/
public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session copies of the configurations registered in DaoMaster. Each holds this session's
     * identity scope, so caches are not shared with other sessions.
     */
    private final DaoConfig changeAdviceDaoConfig;
    private final DaoConfig changeEffectDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig districtDaoConfig;
    private final DaoConfig domaincatalogDaoConfig;
    private final DaoConfig domainitemDaoConfig;
    private final DaoConfig evaluationDaoConfig;
    private final DaoConfig evaluationruleDaoConfig;
    private final DaoConfig evaluationsubruleDaoConfig;
    private final DaoConfig gitlistDaoConfig;
    private final DaoConfig gittypeDaoConfig;
    private final DaoConfig inspectionDaoConfig;
    private final DaoConfig itemevaluationDaoConfig;
    private final DaoConfig mediafileDaoConfig;
    private final DaoConfig monitorobjectversionDaoConfig;
    private final DaoConfig problemlistDaoConfig;
    private final DaoConfig problemtypeDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig scenseDaoConfig;
    private final DaoConfig siteDaoConfig;
    private final DaoConfig subtaskDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig taskvertionDaoConfig;
    private final DaoConfig townDaoConfig;
    private final DaoConfig userinfoDaoConfig;

    /**
     * One DAO per table, each bound to its configuration copy and to this session.
     */
    private final ChangeAdviceDao changeAdviceDao;
    private final ChangeEffectDao changeEffectDao;
    private final CityDao cityDao;
    private final DistrictDao districtDao;
    private final DomaincatalogDao domaincatalogDao;
    private final DomainitemDao domainitemDao;
    private final EvaluationDao evaluationDao;
    private final EvaluationruleDao evaluationruleDao;
    private final EvaluationsubruleDao evaluationsubruleDao;
    private final GitlistDao gitlistDao;
    private final GittypeDao gittypeDao;
    private final InspectionDao inspectionDao;
    private final ItemevaluationDao itemevaluationDao;
    private final MediafileDao mediafileDao;
    private final MonitorobjectversionDao monitorobjectversionDao;
    private final ProblemlistDao problemlistDao;
    private final ProblemtypeDao problemtypeDao;
    private final ProvinceDao provinceDao;
    private final ScenseDao scenseDao;
    private final SiteDao siteDao;
    private final SubtaskDao subtaskDao;
    private final TaskDao taskDao;
    private final TaskvertionDao taskvertionDao;
    private final TownDao townDao;
    private final UserinfoDao userinfoDao;

    /**
     * daoConfigMap is keyed by DAO class and must contain all 25 DAO classes read below. A missing
     * entry makes get return null, and the clone call then throws a NullPointerException before
     * any DAO is built.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its session-wide work, such as running a block inside a
        // transaction.
        super(db);

        // The clone is needed because the map belongs to DaoMaster and every session reads from
        // it. The scope set on the next line then belongs to this session's copy alone.
        changeAdviceDaoConfig = daoConfigMap.get(ChangeAdviceDao.class).clone();
        // With IdentityScopeType.Session this sets up an entity cache for the table; with None, no
        // cache is made. The same two steps repeat for every table below.
        changeAdviceDaoConfig.initIdentityScope(type);

        changeEffectDaoConfig = daoConfigMap.get(ChangeEffectDao.class).clone();
        changeEffectDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        districtDaoConfig = daoConfigMap.get(DistrictDao.class).clone();
        districtDaoConfig.initIdentityScope(type);

        domaincatalogDaoConfig = daoConfigMap.get(DomaincatalogDao.class).clone();
        domaincatalogDaoConfig.initIdentityScope(type);

        domainitemDaoConfig = daoConfigMap.get(DomainitemDao.class).clone();
        domainitemDaoConfig.initIdentityScope(type);

        evaluationDaoConfig = daoConfigMap.get(EvaluationDao.class).clone();
        evaluationDaoConfig.initIdentityScope(type);

        evaluationruleDaoConfig = daoConfigMap.get(EvaluationruleDao.class).clone();
        evaluationruleDaoConfig.initIdentityScope(type);

        evaluationsubruleDaoConfig = daoConfigMap.get(EvaluationsubruleDao.class).clone();
        evaluationsubruleDaoConfig.initIdentityScope(type);

        gitlistDaoConfig = daoConfigMap.get(GitlistDao.class).clone();
        gitlistDaoConfig.initIdentityScope(type);

        gittypeDaoConfig = daoConfigMap.get(GittypeDao.class).clone();
        gittypeDaoConfig.initIdentityScope(type);

        inspectionDaoConfig = daoConfigMap.get(InspectionDao.class).clone();
        inspectionDaoConfig.initIdentityScope(type);

        itemevaluationDaoConfig = daoConfigMap.get(ItemevaluationDao.class).clone();
        itemevaluationDaoConfig.initIdentityScope(type);

        mediafileDaoConfig = daoConfigMap.get(MediafileDao.class).clone();
        mediafileDaoConfig.initIdentityScope(type);

        monitorobjectversionDaoConfig = daoConfigMap.get(MonitorobjectversionDao.class).clone();
        monitorobjectversionDaoConfig.initIdentityScope(type);

        problemlistDaoConfig = daoConfigMap.get(ProblemlistDao.class).clone();
        problemlistDaoConfig.initIdentityScope(type);

        problemtypeDaoConfig = daoConfigMap.get(ProblemtypeDao.class).clone();
        problemtypeDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        scenseDaoConfig = daoConfigMap.get(ScenseDao.class).clone();
        scenseDaoConfig.initIdentityScope(type);

        siteDaoConfig = daoConfigMap.get(SiteDao.class).clone();
        siteDaoConfig.initIdentityScope(type);

        subtaskDaoConfig = daoConfigMap.get(SubtaskDao.class).clone();
        subtaskDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        taskvertionDaoConfig = daoConfigMap.get(TaskvertionDao.class).clone();
        taskvertionDaoConfig.initIdentityScope(type);

        townDaoConfig = daoConfigMap.get(TownDao.class).clone();
        townDaoConfig.initIdentityScope(type);

        userinfoDaoConfig = daoConfigMap.get(UserinfoDao.class).clone();
        userinfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration has its scope, since each DAO receives
        // its configuration here. Passing this lets each DAO reach the session.
        changeAdviceDao = new ChangeAdviceDao(changeAdviceDaoConfig, this);
        changeEffectDao = new ChangeEffectDao(changeEffectDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        districtDao = new DistrictDao(districtDaoConfig, this);
        domaincatalogDao = new DomaincatalogDao(domaincatalogDaoConfig, this);
        domainitemDao = new DomainitemDao(domainitemDaoConfig, this);
        evaluationDao = new EvaluationDao(evaluationDaoConfig, this);
        evaluationruleDao = new EvaluationruleDao(evaluationruleDaoConfig, this);
        evaluationsubruleDao = new EvaluationsubruleDao(evaluationsubruleDaoConfig, this);
        gitlistDao = new GitlistDao(gitlistDaoConfig, this);
        gittypeDao = new GittypeDao(gittypeDaoConfig, this);
        inspectionDao = new InspectionDao(inspectionDaoConfig, this);
        itemevaluationDao = new ItemevaluationDao(itemevaluationDaoConfig, this);
        mediafileDao = new MediafileDao(mediafileDaoConfig, this);
        monitorobjectversionDao = new MonitorobjectversionDao(monitorobjectversionDaoConfig, this);
        problemlistDao = new ProblemlistDao(problemlistDaoConfig, this);
        problemtypeDao = new ProblemtypeDao(problemtypeDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        scenseDao = new ScenseDao(scenseDaoConfig, this);
        siteDao = new SiteDao(siteDaoConfig, this);
        subtaskDao = new SubtaskDao(subtaskDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        taskvertionDao = new TaskvertionDao(taskvertionDaoConfig, this);
        townDao = new TownDao(townDaoConfig, this);
        userinfoDao = new UserinfoDao(userinfoDaoConfig, this);

        // Maps entity classes to DAOs for class-based calls such as insert(Object), which find the
        // DAO from the object's class. The pairs do not follow the DAO names: a MediaRecord goes
        // through evaluationDao and a UserProfile through inspectionDao, so these lines decide
        // which table each class is written to. All 25 classes listed are distinct.
        registerDao(ChangeAdvice.class, changeAdviceDao);
        registerDao(ChangeEffect.class, changeEffectDao);
        registerDao(City.class, cityDao);
        registerDao(District.class, districtDao);
        registerDao(DomainCatalog.class, domaincatalogDao);
        registerDao(DomainItem.class, domainitemDao);
        registerDao(MediaRecord.class, evaluationDao);
        registerDao(ScheduleRecord.class, evaluationruleDao);
        registerDao(EvaluationSubrule.class, evaluationsubruleDao);
        registerDao(GitItem.class, gitlistDao);
        registerDao(GitType.class, gittypeDao);
        registerDao(UserProfile.class, inspectionDao);
        registerDao(ItemEvaluation.class, itemevaluationDao);
        registerDao(MediaFile.class, mediafileDao);
        registerDao(BasicInfo.class, monitorobjectversionDao);
        registerDao(DetailInfo.class, problemlistDao);
        registerDao(ProblemType.class, problemtypeDao);
        registerDao(Province.class, provinceDao);
        registerDao(SerialInfo.class, scenseDao);
        registerDao(ReportInfo.class, siteDao);
        registerDao(ArchiveInfo.class, subtaskDao);
        registerDao(ArchiveRecord.class, taskDao);
        registerDao(RecordSummary.class, taskvertionDao);
        registerDao(Town.class, townDao);
        registerDao(User.class, userinfoDao);
    }
    
    /**
     * Each getter returns the instance built in the constructor, so repeated calls within one
     * session share the same DAO and its cache.
     */
    public ChangeAdviceDao getChangeAdviceDao() {
        return changeAdviceDao;
    }

    public ChangeEffectDao getChangeEffectDao() {
        return changeEffectDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public DistrictDao getDistrictDao() {
        return districtDao;
    }

    public DomaincatalogDao getDomaincatalogDao() {
        return domaincatalogDao;
    }

    public DomainitemDao getDomainitemDao() {
        return domainitemDao;
    }

    /**
     * Returns the DAO registered above for ScheduleRecord objects.
     */
    public EvaluationruleDao getEvaluationruleDao() {
        return evaluationruleDao;
    }

    public EvaluationsubruleDao getEvaluationsubruleDao() {
        return evaluationsubruleDao;
    }

    public GittypeDao getGittypeDao() {
        return gittypeDao;
    }

    public MediafileDao getMediafileDao() {
        return mediafileDao;
    }

    public ProblemtypeDao getProblemtypeDao() {
        return problemtypeDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    /**
     * As registered above, ScenseDao, SiteDao and TaskDao handle SerialInfo, ReportInfo and
     * ArchiveRecord objects respectively.
     */
    public ScenseDao getScenseDao() {
        return scenseDao;
    }

    public SiteDao getSiteDao() {
        return siteDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public TownDao getTownDao() {
        return townDao;
    }

    /**
     * Returns the DAO for User objects in the USERINFO table. It is the same object the session
     * uses when a User is passed to its generic calls.
     */
    public UserinfoDao getUserinfoDao() {
        return userinfoDao;
    }

}
