/*
 * A notice with its title, content, publish time, an all flag and the ids of the customers it is
 * for.
 */
package com.belvatro.customer.domain.notice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class Notice {
    private Long id;
    private String title;
    private String content;
    private Date publishTime;
    private Integer all;
    /**
     * Starts empty because the constructor doesn't take it; addCustomer appends without checking
     * for duplicates.
     */
    private List<Long> customerIdList = new ArrayList<>();

    public Notice(Long id, String title, String content, Date publishTime, Integer all) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.publishTime = publishTime;
        this.all = all;
    }

    public void addCustomer(Long customerId) {
        customerIdList.add(customerId);
    }
}
