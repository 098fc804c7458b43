package cn.telvefen.thirdapp.repository;

import java.util.List;

import a.a.c_2;

import cn.telvefen.thirdapp.model.ChangeAdvice;

public interface ChangeRepository {
    c_2<List<ChangeAdvice>> queryAdvices(String problemTypeGuid);
}
