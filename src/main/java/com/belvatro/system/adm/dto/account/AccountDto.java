/*
 * Request body for account operations; it has no password, and userIds carries a list of ids.
 */
package com.belvatro.system.adm.dto.account;

import lombok.Data;

import java.util.List;

@Data
public class AccountDto {
    private Long id;
    private String username;
    private String nickname;
    private String userNumber;
    private Integer status;
    private List<Long> userIds;
}
