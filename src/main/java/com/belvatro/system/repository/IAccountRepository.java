/*
 * Account storage used by the login and account services; single-record lookups give null when
 * nothing matches.
 */
package com.belvatro.system.repository;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.system.domain.account.model.AccountModel;

import java.util.List;

public interface IAccountRepository {
    AccountModel getByUsername(String username);

    AccountModel getById(Long id);

    /**
     * pno counts from 1; blank text filters and a null status are ignored.
     */
    BaseListVo<AccountModel> getList(String username, String nickname, String userNumber, Integer status, int pno, int psize);

    List<AccountModel> getListByIds(List<Long> ids);

    void add(AccountModel account);

    void update(AccountModel account);

    void updatePassword(Long id, String password);

    void delete(Long id);
}
