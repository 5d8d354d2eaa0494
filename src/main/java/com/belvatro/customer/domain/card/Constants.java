/*
 * Card status and type codes; both sets use 1 and 2, so a bare value doesn't tell them apart.
 */
package com.belvatro.customer.domain.card;

public class Constants {
    public static final Integer STATUS_NORMAL = 1;
    public static final Integer STATUS_FROZEN = 2;

    public static final Integer TYPE_SDG = 1;
    public static final Integer TYPE_BANK = 2;
}
