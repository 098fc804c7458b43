/*
 * Process-wide singleton that reads ChangeAdvice rows from the application's greenDAO session.
 * queryAdvices returns an Observable that runs its query again for each subscription. Each run
 * selects the rows whose adProblemtypeguid equals the argument, emits them as one list and then
 * completes.
 */
package cn.telvefen.thirdapp.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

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

    /**
     * Synchronized so only one instance is created; the app passed on the first call wins, and
     * later arguments are ignored.
     */
    public static synchronized ChangeRepositoryImpl getInstance(CommonApplication app) {
        if (instance == null) {
            instance = new ChangeRepositoryImpl(app);
        }
        return instance;
    }

    private DaoSession daoSession;

    @Override
    public Observable<List<ChangeAdvice>> queryAdvices(String problemTypeGuid) {
        ChangeAdviceDao changeAdviceDao = daoSession.getChangeAdviceDao();
        // Nothing is read until subscription, and each subscriber triggers a fresh query, which
        // may return an empty list.
        return Observable.create(new ObservableOnSubscribe<List<ChangeAdvice>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChangeAdvice>> emitter) {
                emitter.onNext(changeAdviceDao.queryBuilder()
                        .where(ChangeAdviceDao.Properties.adProblemtypeguid.eq(problemTypeGuid))
                        .list());
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io());
    }
}
