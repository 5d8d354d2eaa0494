/*
 * One menu entry; parentId links it into a tree, and children is filled by
 * AccountServiceImpl.buildTree, not by the query.
 */
package com.belvatro.system.domain.menu.model;

import java.util.List;

import lombok.Data;

@Data
public class MenuModel {
    private Long id;
    private Long parentId;
    private String name;
    private String url;
    private Integer sort;
    private List<MenuModel> children;
}
