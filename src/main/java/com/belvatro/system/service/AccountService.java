/*
 * Account management operations: password change, menu tree, listing, create or update, delete and
 * password reset.
 */
package com.belvatro.system.service;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.system.domain.account.model.AccountModel;
import com.belvatro.system.domain.menu.model.MenuModel;

import java.util.List;

public interface AccountService {
    void changePassword(Long accountId, String oldPassword, String newPassword);

    /**
     * Builds the menus linked to the account into a tree whose roots have the given parentId.
     */
    List<MenuModel> getMenuTree(Long parentId, Long accountId);

    BaseListVo<AccountModel> getAccountList(String username, String nickname, String userNumber, Integer status, int pNo, int pSize);

    /**
     * All accounts when no ids are given.
     */
    List<AccountModel> getAccountList(List<Long> userIds);

    void editUser(AccountModel account);

    void delete(Long id);

    /**
     * Sets the account's password back to the initial one.
     */
    void initPassword(Long id);
}
