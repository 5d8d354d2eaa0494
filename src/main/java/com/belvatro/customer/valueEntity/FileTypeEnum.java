package com.belvatro.customer.valueEntity;

/**
 * The kinds of file that the program carries by id.
 */
public enum FileTypeEnum {
    LEGAL_CARD_PIC,
    AGREEMENT,
    PAY_PIC,
    FROZEN_FILE
}
