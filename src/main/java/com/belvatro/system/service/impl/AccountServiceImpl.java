/*
 * Account rules on top of IAccountRepository and IMenuRepository: passwords are hashed with
 * AccountModel.encryptPassword before they are stored or compared, editUser creates or updates
 * depending on whether an id is set, and getMenuTree turns the account's flat menu list into a
 * nested tree. Listing and deleting pass straight through to the repository.
 */
package com.belvatro.system.service.impl;

import com.lucien.framework.common.constants.RetEnum;
import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.exception.ApplicationException;
import com.belvatro.system.domain.account.model.AccountModel;
import com.belvatro.system.domain.menu.model.MenuModel;
import com.belvatro.system.repository.IAccountRepository;
import com.belvatro.system.repository.IMenuRepository;
import com.belvatro.system.service.AccountService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountServiceImpl implements AccountService {
    /**
     * The password of a new account, and the one initPassword sets back.
     */
    private static final String INIT_PASSWORD = "123456";

    private IAccountRepository accountRepository;

    private IMenuRepository menuRepository;

    @Autowired
    public void setAccountRepository(IAccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Autowired
    public void setMenuRepository(IMenuRepository menuRepository) {
        this.menuRepository = menuRepository;
    }

    @Override
    public void changePassword(Long accountId, String oldPassword, String newPassword) {
        AccountModel account = accountRepository.getById(accountId);
        // A missing account, a null old password and a wrong one all give the same RequestInvalid
        // error, and nothing is written.
        if (account == null || oldPassword == null || !account.getPassword().equals(AccountModel.encryptPassword(oldPassword))) {
            throw new ApplicationException(RetEnum.RequestInvalid.getCode(), "原密码错误");
        }
        accountRepository.updatePassword(accountId, AccountModel.encryptPassword(newPassword));
    }

    @Override
    public List<MenuModel> getMenuTree(Long parentId, Long accountId) {
        return buildTree(parentId, menuRepository.getListByAccountId(accountId));
    }

    /**
     * Picks the menus whose parentId equals the given one, in list order, and recurses on each
     * one's id for its children. Example: menus 1 with parent null and 2 and 3 with parent 1,
     * called with parentId null, give [1 with children [2, 3]]. A menu whose parent is not in the
     * list is left out, and Objects.equals lets a null parentId select the roots.
     */
    private List<MenuModel> buildTree(Long parentId, List<MenuModel> menus) {
        List<MenuModel> tree = new ArrayList<>();
        for (MenuModel menu : menus) {
            if (Objects.equals(parentId, menu.getParentId())) {
                menu.setChildren(buildTree(menu.getId(), menus));
                tree.add(menu);
            }
        }
        return tree;
    }

    @Override
    public BaseListVo<AccountModel> getAccountList(String username, String nickname, String userNumber, Integer status, int pNo, int pSize) {
        return accountRepository.getList(username, nickname, userNumber, status, pNo, pSize);
    }

    @Override
    public List<AccountModel> getAccountList(List<Long> userIds) {
        return accountRepository.getListByIds(userIds);
    }

    @Override
    public void editUser(AccountModel account) {
        // A null id means a new account, which gets the hashed initial password; updates leave the
        // password as it is.
        if (account.getId() == null) {
            account.setPassword(AccountModel.encryptPassword(INIT_PASSWORD));
            accountRepository.add(account);
        } else {
            accountRepository.update(account);
        }
    }

    @Override
    public void delete(Long id) {
        accountRepository.delete(id);
    }

    @Override
    public void initPassword(Long id) {
        // Sets the hashed initial password without checking the old one or that the account
        // exists.
        accountRepository.updatePassword(id, AccountModel.encryptPassword(INIT_PASSWORD));
    }
}
