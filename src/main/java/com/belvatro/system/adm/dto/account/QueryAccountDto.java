/*
 * Account list filters, with a page number counted from 1 and a page size.
 */
package com.belvatro.system.adm.dto.account;

import lombok.Data;

@Data
public class QueryAccountDto {
    private String username;
    private String nickname;
    private String userNumber;
    private Integer status;
    private Integer pNo;
    private Integer pSize;
}
