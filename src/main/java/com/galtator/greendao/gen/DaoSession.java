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

import org.a.a.b.d_2;
import org.a.a.c_2;

/**
 * Holds the DAOs of one session and registers them by entity class.
*/
public class DaoSession extends c_2 {
    /**
     * Each DAO gets its own config field, assigned once in the constructor and kept for the life
     * of the session.
     */
    private final org.a.a.c.a_2 changeAdviceDaoConfig;
    private final org.a.a.c.a_2 changeEffectDaoConfig;
    private final org.a.a.c.a_2 cityDaoConfig;
    private final org.a.a.c.a_2 districtDaoConfig;
    private final org.a.a.c.a_2 domaincatalogDaoConfig;
    private final org.a.a.c.a_2 domainitemDaoConfig;
    private final org.a.a.c.a_2 evaluationDaoConfig;
    private final org.a.a.c.a_2 evaluationruleDaoConfig;
    private final org.a.a.c.a_2 evaluationsubruleDaoConfig;
    private final org.a.a.c.a_2 gitlistDaoConfig;
    private final org.a.a.c.a_2 gittypeDaoConfig;
    private final org.a.a.c.a_2 inspectionDaoConfig;
    private final org.a.a.c.a_2 itemevaluationDaoConfig;
    private final org.a.a.c.a_2 mediafileDaoConfig;
    private final org.a.a.c.a_2 monitorobjectversionDaoConfig;
    private final org.a.a.c.a_2 problemlistDaoConfig;
    private final org.a.a.c.a_2 problemtypeDaoConfig;
    private final org.a.a.c.a_2 provinceDaoConfig;
    private final org.a.a.c.a_2 scenseDaoConfig;
    private final org.a.a.c.a_2 siteDaoConfig;
    private final org.a.a.c.a_2 subtaskDaoConfig;
    private final org.a.a.c.a_2 taskDaoConfig;
    private final org.a.a.c.a_2 taskvertionDaoConfig;
    private final org.a.a.c.a_2 townDaoConfig;
    private final org.a.a.c.a_2 userinfoDaoConfig;

    /**
     * These instances belong to this session alone. Another session from newSession holds its own
     * set.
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
     * daoConfigMap must hold an entry for every one of the 25 DAO classes below. For a missing
     * entry get returns null, the chained call throws NullPointerException, and no session is
     * built. The same type is applied to every config.
     */
    public DaoSession(org.a.a.a.a_2 db, d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2>
            daoConfigMap) {
        super(db);

        // Every config is taken and set up before any DAO is built, because each DAO constructor
        // receives its config. The fields are final, so each one is assigned exactly once here.
        changeAdviceDaoConfig = daoConfigMap.get(ChangeAdviceDao.class).a();
        changeAdviceDaoConfig.a(type);

        changeEffectDaoConfig = daoConfigMap.get(ChangeEffectDao.class).a();
        changeEffectDaoConfig.a(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).a();
        cityDaoConfig.a(type);

        districtDaoConfig = daoConfigMap.get(DistrictDao.class).a();
        districtDaoConfig.a(type);

        domaincatalogDaoConfig = daoConfigMap.get(DomaincatalogDao.class).a();
        domaincatalogDaoConfig.a(type);

        domainitemDaoConfig = daoConfigMap.get(DomainitemDao.class).a();
        domainitemDaoConfig.a(type);

        evaluationDaoConfig = daoConfigMap.get(EvaluationDao.class).a();
        evaluationDaoConfig.a(type);

        evaluationruleDaoConfig = daoConfigMap.get(EvaluationruleDao.class).a();
        evaluationruleDaoConfig.a(type);

        evaluationsubruleDaoConfig = daoConfigMap.get(EvaluationsubruleDao.class).a();
        evaluationsubruleDaoConfig.a(type);

        gitlistDaoConfig = daoConfigMap.get(GitlistDao.class).a();
        gitlistDaoConfig.a(type);

        gittypeDaoConfig = daoConfigMap.get(GittypeDao.class).a();
        gittypeDaoConfig.a(type);

        inspectionDaoConfig = daoConfigMap.get(InspectionDao.class).a();
        inspectionDaoConfig.a(type);

        itemevaluationDaoConfig = daoConfigMap.get(ItemevaluationDao.class).a();
        itemevaluationDaoConfig.a(type);

        mediafileDaoConfig = daoConfigMap.get(MediafileDao.class).a();
        mediafileDaoConfig.a(type);

        monitorobjectversionDaoConfig = daoConfigMap.get(MonitorobjectversionDao.class).a();
        monitorobjectversionDaoConfig.a(type);

        problemlistDaoConfig = daoConfigMap.get(ProblemlistDao.class).a();
        problemlistDaoConfig.a(type);

        problemtypeDaoConfig = daoConfigMap.get(ProblemtypeDao.class).a();
        problemtypeDaoConfig.a(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).a();
        provinceDaoConfig.a(type);

        scenseDaoConfig = daoConfigMap.get(ScenseDao.class).a();
        scenseDaoConfig.a(type);

        siteDaoConfig = daoConfigMap.get(SiteDao.class).a();
        siteDaoConfig.a(type);

        subtaskDaoConfig = daoConfigMap.get(SubtaskDao.class).a();
        subtaskDaoConfig.a(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).a();
        taskDaoConfig.a(type);

        taskvertionDaoConfig = daoConfigMap.get(TaskvertionDao.class).a();
        taskvertionDaoConfig.a(type);

        townDaoConfig = daoConfigMap.get(TownDao.class).a();
        townDaoConfig.a(type);

        userinfoDaoConfig = daoConfigMap.get(UserinfoDao.class).a();
        userinfoDaoConfig.a(type);

        // Each DAO receives this session while its constructor is still running, before the
        // registration step below has happened.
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

        // Runs only after every DAO field is assigned, so no null DAO is passed. Each entity class
        // appears exactly once in this list.
        a(ChangeAdvice.class, changeAdviceDao);
        a(ChangeEffect.class, changeEffectDao);
        a(City.class, cityDao);
        a(District.class, districtDao);
        a(DomainCatalog.class, domaincatalogDao);
        a(DomainItem.class, domainitemDao);
        a(MediaRecord.class, evaluationDao);
        a(ScheduleRecord.class, evaluationruleDao);
        a(EvaluationSubrule.class, evaluationsubruleDao);
        a(GitItem.class, gitlistDao);
        a(GitType.class, gittypeDao);
        a(UserProfile.class, inspectionDao);
        a(ItemEvaluation.class, itemevaluationDao);
        a(MediaFile.class, mediafileDao);
        a(BasicInfo.class, monitorobjectversionDao);
        a(DetailInfo.class, problemlistDao);
        a(ProblemType.class, problemtypeDao);
        a(Province.class, provinceDao);
        a(SerialInfo.class, scenseDao);
        a(ReportInfo.class, siteDao);
        a(ArchiveInfo.class, subtaskDao);
        a(ArchiveRecord.class, taskDao);
        a(RecordSummary.class, taskvertionDao);
        a(Town.class, townDao);
        a(User.class, userinfoDao);
    }
    
    /**
     * Getters return the instances built in the constructor. The fields are final, so every call
     * returns the same object for the whole session.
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

    public UserinfoDao getUserinfoDao() {
        return userinfoDao;
    }

}
