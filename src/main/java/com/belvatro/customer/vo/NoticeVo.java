/*
 * Notice fields for clients, with all kept as an Integer flag and target customer ids.
 */
package com.belvatro.customer.vo;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class NoticeVo {
    private Long id;
    private String title;
    private String content;
    private Date publishTime;
    private Integer all;
    private List<Long> customerIdList;
}
