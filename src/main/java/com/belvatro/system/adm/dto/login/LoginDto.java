/*
 * Body of a login request: the username and the unhashed password.
 */
package com.belvatro.system.adm.dto.login;

import lombok.Data;

@Data
public class LoginDto {
    private String username;
    private String password;
}
