/*
 * A card with its balance, status and optional bills. CardFactory sets its type and status on
 * creation, frozen and unfrozen switch the status, and CardRepositoryImpl writes and reads it.
 */
package com.belvatro.customer.domain.card;

import com.belvatro.customer.valueEntity.Amount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A company-issued (SDG) or bank card; the SDG card's number is kept as its bank card number.
 */
@Data
@NoArgsConstructor
public class Card {
    private Long id;
    private Integer type;
    private String legalCardNumber;
    private String bankCardNumber;
    private String depositBank;
    private String ownerShipPlace;
    private String cardholder;
    private Long legalCardPic;
    private Amount balance;
    private Integer status;
    private String frozenRemark;
    private Long frozenFile;
    private Date validateDate;
    /**
     * Null until addBill or a setter fills it; CardRepositoryImpl fills it only in
     * getCardListWithBill.
     */
    private List<Bill> billList;

    /**
     * Sets only the descriptive fields and the balance; id, type and status stay null until the
     * factory or the repository sets them.
     */
    public Card(String legalCardNumber, String bankCardNumber, String depositBank, String ownerShipPlace,
                String cardholder, Long legalCardPic, Amount balance) {
        this.legalCardNumber = legalCardNumber;
        this.bankCardNumber = bankCardNumber;
        this.depositBank = depositBank;
        this.ownerShipPlace = ownerShipPlace;
        this.cardholder = cardholder;
        this.legalCardPic = legalCardPic;
        this.balance = balance;
    }

    public void addBill(Bill bill) {
        if (billList == null) {
            billList = new ArrayList<>();
        }
        billList.add(bill);
    }

    /**
     * Both frozen and unfrozen overwrite the remark and file, so after an unfreeze they describe
     * the unfreeze, not the earlier freeze.
     */
    public void frozen(String remark, Long file) {
        this.status = Constants.STATUS_FROZEN;
        this.frozenRemark = remark;
        this.frozenFile = file;
    }

    public void unfrozen(String remark, Long file) {
        this.status = Constants.STATUS_NORMAL;
        this.frozenRemark = remark;
        this.frozenFile = file;
    }
}
