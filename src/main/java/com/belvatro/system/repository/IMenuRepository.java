/*
 * Looks up the menus linked to one account, in display order.
 */
package com.belvatro.system.repository;

import com.belvatro.system.domain.menu.model.MenuModel;

import java.util.List;

public interface IMenuRepository {
    List<MenuModel> getListByAccountId(Long accountId);
}
