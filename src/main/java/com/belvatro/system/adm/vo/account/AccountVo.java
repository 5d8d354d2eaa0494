/*
 * Account as returned to clients: the account fields without the password, plus who created and
 * last modified it and when.
 */
package com.belvatro.system.adm.vo.account;

import lombok.Data;

import java.util.Date;

@Data
public class AccountVo {
    private Long id;
    private String username;
    private String nickname;
    private String userNumber;
    private Integer status;
    private Long createBy;
    private Date createTime;
    private Long modifyBy;
    private Date modifyTime;
}
