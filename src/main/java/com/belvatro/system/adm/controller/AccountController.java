/*
 * Exposes account endpoints under /user: changing the caller's password, fetching the caller's
 * menu tree, paged search, create-or-update, listing by IDs, deletion and password reset. Handlers
 * that act on the caller resolve it from the JSESSIONID cookie through the inherited lookup, then
 * delegate to AccountService. List results are turned from AccountModel into AccountVo by property
 * copy.
 */
package com.belvatro.system.adm.controller;

import com.lucien.framework.common.domain.BaseListVo;
import com.lucien.framework.common.domain.Response;
import com.lucien.framework.common.util.CollectionUtil;
import com.belvatro.system.adm.dto.account.AccountDto;
import com.belvatro.system.adm.dto.account.ChangePasswordDto;
import com.belvatro.system.adm.dto.account.QueryAccountDto;
import com.belvatro.system.adm.vo.account.AccountVo;
import com.belvatro.system.domain.account.model.AccountModel;
import com.belvatro.system.domain.login.model.LoginModel;
import com.belvatro.system.domain.menu.model.MenuModel;
import com.belvatro.system.service.AccountService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description：[ 用户服务 ]
 */
@RestController
@RequestMapping("/user")
public class AccountController extends BaseController {

    private AccountService accountService;

    @Autowired
    public void setAccountService(AccountService accountService) {
        this.accountService = accountService;
    }


    /**
     * Description：[ 修改密码 ]
     */
    @RequestMapping(value = "/changePassword")
    public Response<String> changePassword(@RequestBody ChangePasswordDto dto, HttpServletRequest request) {
        // The account ID comes from the session, not the request body, so only the caller's own
        // password is targeted; a null login model would throw here before the service is called.
        LoginModel loginModel = this.getCurrentAccount(request);
        this.accountService.changePassword(loginModel.getAccount().getAccountId(), dto.getOldPassword(), dto.getNewPassword());
        return Response.success("");
    }


    /**
     * Description：[ 获取菜单树 ]
     */
    @RequestMapping(value = "/getMenuTree")
    public Response<List<MenuModel>> getMenuTree(HttpServletRequest request) {
        LoginModel loginModel = this.getCurrentAccount(request);
        // The tree is built for the account resolved from the session cookie.
        List<MenuModel> menuTree = this.accountService.getMenuTree(null, loginModel.getAccount().getAccountId());
        return Response.success(menuTree);
    }


    /**
     * Description：[ 用户查询]
     */
    @RequestMapping(value = "/queryUser", method = RequestMethod.POST)
    public Response<BaseListVo<AccountVo>> queryUser(@RequestBody QueryAccountDto dto) {
        // Filters and the paging values pNo and pSize pass straight from the body to the service,
        // which returns one page together with its page number, size and total count.
        BaseListVo<AccountModel> accountList = this.accountService.getAccountList(dto.getUsername(), dto.getNickname(), dto.getUserNumber(), dto.getStatus(), dto.getPNo(), dto.getPSize());
        BaseListVo<AccountVo> baseListVo = new BaseListVo<AccountVo>();
        // On an empty page the returned BaseListVo is left as constructed, with no list, page
        // number, size or total set.
        if (CollectionUtil.isNotEmpty(accountList.getList())) {
            List<AccountVo> userListVos = new ArrayList<AccountVo>();
            for (AccountModel userEntity : accountList.getList()) {
                AccountVo userListVo = new AccountVo();
                // Fields are copied by matching name and type, and model fields with no AccountVo
                // counterpart are dropped; a page of 3 models yields 3 views in the same order.
                BeanUtils.copyProperties(userEntity, userListVo);
                userListVos.add(userListVo);
            }
            baseListVo.setList(userListVos);
            baseListVo.setPNo(accountList.getPNo());
            baseListVo.setPSize(accountList.getPSize());
            baseListVo.setTotalCount(accountList.getTotalCount());
        }
        return Response.success(baseListVo);
    }

    /**
     * Description：[ 用户编辑]
     */
    @RequestMapping(value = "/edit")
    public Response<String> edit(@RequestBody AccountDto dto, HttpServletRequest request) {
        LoginModel loginModel = this.getCurrentAccount(request);
        // Password and the four trailing constructor arguments are null, so this handler carries
        // only ID, username, nickname, user number and status into the service.
        AccountModel user = new AccountModel(dto.getId(), dto.getUsername(), null, dto.getNickname(), dto.getUserNumber(), dto.getStatus(), null, null, null, null);
        // A null ID marks a new account, so only then is the creator recorded; the modifier is set
        // for both create and update.
        if (user.getId() == null) {
            user.setCreateBy(loginModel.getAccount().getAccountId());
        }
        user.setModifyBy(loginModel.getAccount().getAccountId());
        this.accountService.editUser(user);
        return Response.success("");
    }


    /**
     * Description：[ 分配用户时候查询所有可分配的用户 ]
     */
    @RequestMapping(value = "/getUserList")
    public Response<List<AccountVo>> getUserList(@RequestBody AccountDto userDto) {
        // The IDs come from the body's userIds; each returned model is copied into a view, and an
        // empty result yields an empty list.
        List<AccountModel> userList = this.accountService.getAccountList(userDto.getUserIds());
        List<AccountVo> userListVos = new ArrayList<AccountVo>();
        for (AccountModel userEntity : userList) {
            AccountVo userListVo = new AccountVo();
            BeanUtils.copyProperties(userEntity, userListVo);
            userListVos.add(userListVo);
        }
        return Response.success(userListVos);
    }

    @RequestMapping(value = "/deleteUser")
    public Response<Boolean> deleteUser(@RequestBody AccountDto account) {
        // True is returned whenever the service call returns normally; an exception from the
        // service propagates instead.
        this.accountService.delete(account.getId());
        return Response.success(true);
    }

    @RequestMapping(value = "/initPassword")
    public Response<Boolean> initPassword(@RequestBody AccountDto account) {
        // As with deletion, the reset targets the ID in the body, not the caller's session
        // account.
        this.accountService.initPassword(account.getId());
        return Response.success(true);
    }
}
