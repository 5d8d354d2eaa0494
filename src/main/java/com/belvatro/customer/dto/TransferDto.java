/*
 * A transfer id and status with page number and page size.
 */
package com.belvatro.customer.dto;

import lombok.Data;

@Data
public class TransferDto {
    private Long id;
    private Integer status;
    private Integer pno;
    private Integer pSize;
}
