/*
 * Stores cards and their bills in the card and bill tables with JdbcTemplate. columns turns a card
 * into a map of its non-null columns, which add inserts through SimpleJdbcInsert and updateCard
 * turns into an UPDATE. getCards runs every lookup as one IN query ordered by id, and mapCard and
 * mapBill turn rows back into objects. Bills are loaded only by getCardListWithBill and written
 * only by addBillList, never together with the card itself.
 */
package com.belvatro.customer.repository.impl;

import com.belvatro.customer.domain.card.Bill;
import com.belvatro.customer.domain.card.Card;
import com.belvatro.customer.repository.ICardRepository;
import com.belvatro.customer.valueEntity.Amount;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

@Repository
public class CardRepositoryImpl implements ICardRepository {
    private JdbcTemplate jdbcTemplate;

    private SimpleJdbcInsert cardInsert;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        this.cardInsert = new SimpleJdbcInsert(jdbcTemplate).withTableName("card").usingGeneratedKeyColumns("id");
    }

    /**
     * Nullable number columns are read with getObject so NULL stays null rather than 0; the bill
     * list is left unset.
     */
    private static Card mapCard(ResultSet rs, int rowNum) throws SQLException {
        Card card = new Card(rs.getString("legal_card_number"), rs.getString("bank_card_number"), rs.getString("deposit_bank"),
                rs.getString("owner_ship_place"), rs.getString("cardholder"), rs.getObject("legal_card_pic", Long.class),
                new Amount(rs.getBigDecimal("balance"), rs.getString("currency"), rs.getString("currency_code")));
        card.setId(rs.getLong("id"));
        card.setType(rs.getObject("type", Integer.class));
        card.setStatus(rs.getObject("status", Integer.class));
        card.setFrozenRemark(rs.getString("frozen_remark"));
        card.setFrozenFile(rs.getObject("frozen_file", Long.class));
        card.setValidateDate(rs.getTimestamp("validate_date"));
        return card;
    }

    /**
     * A bill row holds one currency, so the amount and the balance get the same currency and code.
     */
    private static Bill mapBill(ResultSet rs, int rowNum) throws SQLException {
        String currency = rs.getString("currency");
        String currencyCode = rs.getString("currency_code");
        return new Bill(rs.getLong("id"), rs.getString("counterpart_card_number"),
                new Amount(rs.getBigDecimal("amount"), currency, currencyCode),
                new Amount(rs.getBigDecimal("balance"), currency, currencyCode),
                rs.getString("remark"), rs.getObject("type", Integer.class), rs.getTimestamp("time"),
                rs.getString("channel"), rs.getString("counterpart_name"));
    }

    /**
     * The card's columns that are set, by name.
     */
    private static Map<String, Object> columns(Card card) {
        // A LinkedHashMap keeps keys and values in the same order, which updateCard relies on to
        // line up column names with arguments.
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("type", card.getType());
        columns.put("legal_card_number", card.getLegalCardNumber());
        columns.put("bank_card_number", card.getBankCardNumber());
        columns.put("deposit_bank", card.getDepositBank());
        columns.put("owner_ship_place", card.getOwnerShipPlace());
        columns.put("cardholder", card.getCardholder());
        columns.put("legal_card_pic", card.getLegalCardPic());
        // A null balance leaves all three money columns out.
        if (card.getBalance() != null) {
            columns.put("balance", card.getBalance().getAmount());
            columns.put("currency", card.getBalance().getCurrency());
            columns.put("currency_code", card.getBalance().getCurrencyCode());
        }
        columns.put("status", card.getStatus());
        columns.put("frozen_remark", card.getFrozenRemark());
        columns.put("frozen_file", card.getFrozenFile());
        columns.put("validate_date", card.getValidateDate());
        // Dropping null values keeps those columns out of the insert in add and leaves them
        // untouched in updateCard, so a field can't be set to null this way.
        columns.values().removeIf(Objects::isNull);
        return columns;
    }

    private List<Card> getCards(String where, List<?> args) {
        // An empty IN list would be invalid SQL, so no query runs and an empty list comes back.
        if (args.isEmpty()) {
            return new ArrayList<>();
        }
        // One placeholder per value, so three ids give "?,?,?"; where is a fixed column name
        // passed by this class and the values are bound as parameters.
        String marks = String.join(",", Collections.nCopies(args.size(), "?"));
        return jdbcTemplate.query("SELECT * FROM card WHERE " + where + " IN (" + marks + ") ORDER BY id", CardRepositoryImpl::mapCard, args.toArray());
    }

    @Override
    public Card add(Card card) {
        card.setId(cardInsert.executeAndReturnKey(columns(card)).longValue());
        return card;
    }

    @Override
    public void updateCard(Card card) {
        Map<String, Object> columns = columns(card);
        // With no set field there is nothing to write, and the SET clause would be empty.
        if (columns.isEmpty()) {
            return;
        }
        List<Object> args = new ArrayList<>(columns.values());
        args.add(card.getId());
        // Example: status 2 and frozen remark "x" on card 7 give "UPDATE card SET status = ?,
        // frozen_remark = ? WHERE id = ?" with the arguments 2, "x", 7.
        jdbcTemplate.update("UPDATE card SET " + String.join(" = ?, ", columns.keySet()) + " = ? WHERE id = ?", args.toArray());
    }

    @Override
    public List<Card> getCardList(List<Long> ids) {
        return getCards("id", ids);
    }

    @Override
    public List<Card> getCardListWithBill(List<Long> ids) {
        List<Card> cards = getCards("id", ids);
        for (Card card : cards) {
            // One bill query runs per card; bills come newest first, with id breaking ties between
            // equal times.
            card.setBillList(jdbcTemplate.query("SELECT * FROM bill WHERE card_id = ? ORDER BY time DESC, id DESC",
                    CardRepositoryImpl::mapBill, card.getId()));
        }
        return cards;
    }

    @Override
    public void addBillList(Card card) {
        List<Object[]> rows = new ArrayList<>();
        for (Bill bill : card.getBillList()) {
            // Only the number of the amount is stored; the currency columns come from the balance.
            // The card's id and bill list are expected to be set.
            rows.add(new Object[]{card.getId(), bill.getCounterpartCardNumber(), bill.getAmount().getAmount(), bill.getBalance().getAmount(),
                    bill.getBalance().getCurrency(), bill.getBalance().getCurrencyCode(), bill.getRemark(), bill.getType(),
                    bill.getTime(), bill.getChannel(), bill.getCounterpartName()});
        }
        jdbcTemplate.batchUpdate("INSERT INTO bill (card_id, counterpart_card_number, amount, balance, currency, currency_code, remark, type, time, channel, counterpart_name)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", rows);
    }

    @Override
    public List<Card> getCardByLegalCardNumber(String legalCardNumber) {
        // A null legal card number binds NULL, which IN matches to no row.
        return getCards("legal_card_number", Collections.singletonList(legalCardNumber));
    }

    @Override
    public List<Card> getByBankCardNumber(List<String> bankCardNumbers) {
        return getCards("bank_card_number", bankCardNumbers);
    }
}
