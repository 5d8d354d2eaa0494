// Stand-in for the com.lucien.framework class of this name, which can't be had: only what this program calls.
package com.lucien.framework.common.domain;

import java.util.List;

import lombok.Data;

/**
 * One page of a list, with the page number, the page size and the count of all rows.
 */
@Data
public class BaseListVo<T> {
    private List<T> list;
    private long totalCount;
    private Integer pNo;
    private Integer pSize;
}
