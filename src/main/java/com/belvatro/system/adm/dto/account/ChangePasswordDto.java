/*
 * Old and new password sent to change an account's password.
 */
package com.belvatro.system.adm.dto.account;

import lombok.Data;

@Data
public class ChangePasswordDto {
    private String oldPassword;
    private String newPassword;
}
