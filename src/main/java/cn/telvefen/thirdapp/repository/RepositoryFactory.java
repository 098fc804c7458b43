/*
 * Gives callers the shared ChangeRepository; every call returns the same singleton.
 */
package cn.telvefen.thirdapp.repository;

import cn.telvefen.thirdapp.common.CommonApplication;

public class RepositoryFactory {
    public static ChangeRepository create(CommonApplication app) {
        return ChangeRepositoryImpl.getInstance(app);
    }
}
