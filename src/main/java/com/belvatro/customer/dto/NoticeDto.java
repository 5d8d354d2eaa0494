/*
 * Notice fields as received, with customerId holding a list of customer ids rather than one.
 */
package com.belvatro.customer.dto;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class NoticeDto {
    private Long id;
    private String title;
    private String content;
    private Date publishTime;
    private Integer all;
    private List<Long> customerId;
}
