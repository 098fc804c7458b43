/*
 * Contract for loading stored change advices that belong to one problem type.
 */
package cn.telvefen.thirdapp.repository;

import java.util.List;

import io.reactivex.Observable;

import cn.telvefen.thirdapp.model.ChangeAdvice;

public interface ChangeRepository {
    Observable<List<ChangeAdvice>> queryAdvices(String problemTypeGuid);
}
