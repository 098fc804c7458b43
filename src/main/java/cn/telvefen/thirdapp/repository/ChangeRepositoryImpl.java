package cn.telvefen.thirdapp.repository;

import a.a.c_2;
import a.a.d_2;
import a.a.e_2;
import a.a.g.a_2;

import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ChangeAdvice;

import com.galtator.greendao.gen.ChangeAdviceDao;
import com.galtator.greendao.gen.DaoSession;

import java.util.List;

public class ChangeRepositoryImpl implements ChangeRepository {

    private static ChangeRepositoryImpl instance;

    private ChangeRepositoryImpl(CommonApplication app) {
        this.daoSession = app.getDatabase();
    }

    public static synchronized ChangeRepositoryImpl getInstance(CommonApplication app) {
        if (instance == null) {
            instance = new ChangeRepositoryImpl(app);
        }
        return instance;
    }

    private DaoSession daoSession;

    @Override
    public c_2<List<ChangeAdvice>> queryAdvices(String problemTypeGuid) {
        ChangeAdviceDao changeAdviceDao = daoSession.getChangeAdviceDao();
        return c_2.a(new e_2<List<ChangeAdvice>>() {
            @Override
            public void a(d_2<List<ChangeAdvice>> emitter) {
                emitter.a(changeAdviceDao.g()
                        .a(ChangeAdviceDao.Properties.adProblemtypeguid.a(problemTypeGuid))
                        .b());
                emitter.e_();
            }
        })
                .b(a_2.b());
    }
}
