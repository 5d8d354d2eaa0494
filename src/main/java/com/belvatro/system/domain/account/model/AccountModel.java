/*
 * Account record as stored in sys_account, with the hash used for its stored password; Lombok
 * supplies accessors and both constructors.
 */
package com.belvatro.system.domain.account.model;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.util.DigestUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountModel {
    /**
     * The status that login accepts and that add stores when none is given; compared with equals
     * because it is an Integer.
     */
    public static final Integer STATUS_ENABLED = 1;

    private Long id;
    private String username;
    private String password;
    private String nickname;
    private String userNumber;
    private Integer status;
    private Long createBy;
    private Date createTime;
    private Long modifyBy;
    private Date modifyTime;

    /**
     * Returns the same value as getId, so callers can read the id under this name.
     */
    public Long getAccountId() {
        return id;
    }

    /**
     * The password as it is stored: its MD5 hex.
     */
    public static String encryptPassword(String password) {
        // The UTF-8 bytes are hashed, so equal text always gives the same 32-character lowercase
        // hex string; a null password throws.
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }
}
