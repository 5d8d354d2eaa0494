/*
 * Reads and writes customers across the customer, customer_account, customer_agreement,
 * customer_service and customer_card tables with JdbcTemplate. Customer lookups start from SELECT,
 * and its COLUMNS and FROM parts are also reused on their own: the page count in getList uses FROM
 * with the same filters, and getByCardIdList adds the card id column. mapCustomer fills only basic
 * info and account; getList adds each customer's agreement and service records, and getCardList
 * adds the linked card ids. updateCustomerInfo writes the customer row and the account, then
 * inserts or updates the agreement and each service record.
 */
package com.belvatro.customer.repository.impl;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.card.Constants;
import com.belvatro.customer.domain.customer.Account;
import com.belvatro.customer.domain.customer.Agreement;
import com.belvatro.customer.domain.customer.BasicInfo;
import com.belvatro.customer.domain.customer.Customer;
import com.belvatro.customer.domain.customer.ServiceInfo;
import com.belvatro.customer.repository.ICustomerRepository;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class CustomerRepositoryImpl implements ICustomerRepository {
    private static final String COLUMNS = "SELECT c.id, c.name, c.phone, a.id AS account_id, a.username, a.status";

    /**
     * LEFT JOIN keeps customers with no account row; their account fields come back null.
     */
    private static final String FROM = " FROM customer c LEFT JOIN customer_account a ON a.customer_id = c.id";

    private static final String SELECT = COLUMNS + FROM;

    private JdbcTemplate jdbcTemplate;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    private static Customer mapCustomer(ResultSet rs, int rowNum) throws SQLException {
        Customer customer = new Customer();
        customer.setId(rs.getLong("id"));
        customer.setBasicInfo(new BasicInfo(rs.getString("name"), rs.getString("phone")));
        // The password is never selected, so it is always null here; getObject keeps a missing
        // account id or status null.
        customer.setAccount(new Account(rs.getObject("account_id", Long.class), rs.getString("username"), null, rs.getObject("status", Integer.class)));
        return customer;
    }

    private static ServiceInfo mapService(ResultSet rs, int rowNum) throws SQLException {
        return new ServiceInfo(rs.getLong("id"), rs.getString("service_name"), rs.getString("seller"),
                rs.getObject("pay_status", Integer.class), rs.getObject("pay_pic", Long.class));
    }

    private static Agreement mapAgreement(ResultSet rs, int rowNum) throws SQLException {
        return new Agreement(rs.getLong("id"), rs.getString("number"), rs.getObject("file_id", Long.class),
                rs.getTimestamp("start_date"), rs.getTimestamp("end_date"));
    }

    /**
     * Returns the first matching row or null; the where text goes right after FROM, so it may
     * begin with a JOIN.
     */
    private Customer getOne(String where, Object arg) {
        List<Customer> list = jdbcTemplate.query(SELECT + where, CustomerRepositoryImpl::mapCustomer, arg);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void updateCustomerInfo(Customer customer) {
        jdbcTemplate.update("UPDATE customer SET name = ?, phone = ? WHERE id = ?",
                customer.getBasicInfo().getName(), customer.getBasicInfo().getPhone(), customer.getId());
        // The account is written after the customer row; updateAccount keeps the stored status
        // when the given one is null.
        updateAccount(customer);
        Agreement agreement = customer.getAgreement();
        // An agreement is expected; a null id inserts a new row for this customer and any other id
        // updates that row. The new row's id is not written back to the object.
        if (agreement.getId() == null) {
            jdbcTemplate.update("INSERT INTO customer_agreement (number, file_id, start_date, end_date, customer_id) VALUES (?, ?, ?, ?, ?)",
                    agreement.getNumber(), agreement.getFileId(), agreement.getStartDate(), agreement.getEndDate(), customer.getId());
        } else {
            jdbcTemplate.update("UPDATE customer_agreement SET number = ?, file_id = ?, start_date = ?, end_date = ? WHERE id = ?",
                    agreement.getNumber(), agreement.getFileId(), agreement.getStartDate(), agreement.getEndDate(), agreement.getId());
        }
        // Each service record is handled like the agreement: inserted when its id is null,
        // otherwise updated by its id.
        for (ServiceInfo service : customer.getServiceInfoList()) {
            if (service.getId() == null) {
                jdbcTemplate.update("INSERT INTO customer_service (service_name, seller, pay_status, pay_pic, customer_id) VALUES (?, ?, ?, ?, ?)",
                        service.getServiceName(), service.getSeller(), service.getPayStatus(), service.getPayPic(), customer.getId());
            } else {
                jdbcTemplate.update("UPDATE customer_service SET service_name = ?, seller = ?, pay_status = ?, pay_pic = ? WHERE id = ?",
                        service.getServiceName(), service.getSeller(), service.getPayStatus(), service.getPayPic(), service.getId());
            }
        }
    }

    @Override
    public Customer getBasicInfoById(Customer customer) {
        return getOne(" WHERE c.id = ?", customer.getId());
    }

    @Override
    public void addCard(Customer customer) {
        // SDG ids are sent first, then bank ids, each as its own insert.
        List<Long> cardIds = new ArrayList<>(customer.getSdgCardList());
        cardIds.addAll(customer.getBankCardList());
        for (Long cardId : cardIds) {
            // INSERT IGNORE, a MySQL form, turns errors such as duplicate keys into warnings, so a
            // link the table rejects is skipped instead of failing the call.
            jdbcTemplate.update("INSERT IGNORE INTO customer_card (customer_id, card_id) VALUES (?, ?)", customer.getId(), cardId);
        }
    }

    @Override
    public Customer getCardList(Customer customer) {
        // Adds ids to the customer's existing lists, so calling it twice on the same object
        // repeats them; cards come in card id order.
        jdbcTemplate.query("SELECT cc.card_id, c.type FROM customer_card cc JOIN card c ON c.id = cc.card_id WHERE cc.customer_id = ? ORDER BY cc.card_id",
                rs -> {
                    // Any type other than SDG, including a NULL type that getInt reads as 0,
                    // counts as a bank card.
                    if (Constants.TYPE_SDG.equals(rs.getInt("type"))) {
                        customer.addSdgCard(rs.getLong("card_id"));
                    } else {
                        customer.addBankCard(rs.getLong("card_id"));
                    }
                }, customer.getId());
        return customer;
    }

    @Override
    public Customer getCustomerAccount(long customerId) {
        return getOne(" WHERE c.id = ?", customerId);
    }

    @Override
    public void updateAccount(Customer customer) {
        // COALESCE keeps the stored status when the given one is null, so a caller can change the
        // username without touching the status; the username is always written.
        jdbcTemplate.update("UPDATE customer_account SET username = ?, status = COALESCE(?, status) WHERE customer_id = ?",
                customer.getAccount().getUsername(), customer.getAccount().getStatus(), customer.getId());
    }

    @Override
    public BaseListVo<Customer> getList(String name, String username, String agreementNumber, String phone, String seller, int pno, int psize) {
        // The always-true start lets each filter below begin with AND.
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        // Name, username and phone match anywhere in the value; agreement number and seller must
        // match exactly.
        if (StringUtils.hasText(name)) {
            where.append(" AND c.name LIKE ?");
            args.add("%" + name + "%");
        }
        if (StringUtils.hasText(username)) {
            where.append(" AND a.username LIKE ?");
            args.add("%" + username + "%");
        }
        // EXISTS filters on any of the customer's agreements without adding a result row per
        // agreement.
        if (StringUtils.hasText(agreementNumber)) {
            where.append(" AND EXISTS (SELECT 1 FROM customer_agreement g WHERE g.customer_id = c.id AND g.number = ?)");
            args.add(agreementNumber);
        }
        if (StringUtils.hasText(phone)) {
            where.append(" AND c.phone LIKE ?");
            args.add("%" + phone + "%");
        }
        if (StringUtils.hasText(seller)) {
            where.append(" AND EXISTS (SELECT 1 FROM customer_service s WHERE s.customer_id = c.id AND s.seller = ?)");
            args.add(seller);
        }
        BaseListVo<Customer> page = new BaseListVo<>();
        page.setPNo(pno);
        page.setPSize(psize);
        // The count runs before the limit and offset are added, so its only arguments are the
        // filter values.
        page.setTotalCount(jdbcTemplate.queryForObject("SELECT COUNT(*)" + FROM + where, Long.class, args.toArray()));
        args.add(psize);
        // Page numbers start at 1: pno 3 with psize 10 gives LIMIT 10 OFFSET 20.
        args.add((pno - 1) * psize);
        List<Customer> list = jdbcTemplate.query(SELECT + where + " ORDER BY c.id LIMIT ? OFFSET ?", CustomerRepositoryImpl::mapCustomer, args.toArray());
        // Two more queries run for each customer on the page.
        for (Customer customer : list) {
            // the first agreement and every service record, oldest first
            List<Agreement> agreements = jdbcTemplate.query("SELECT * FROM customer_agreement WHERE customer_id = ? ORDER BY id LIMIT 1",
                    CustomerRepositoryImpl::mapAgreement, customer.getId());
            // A customer with no agreement gets null.
            customer.setAgreement(agreements.isEmpty() ? null : agreements.get(0));
            customer.setServiceInfoList(jdbcTemplate.query("SELECT * FROM customer_service WHERE customer_id = ? ORDER BY id",
                    CustomerRepositoryImpl::mapService, customer.getId()));
        }
        page.setList(list);
        return page;
    }

    @Override
    public Customer getByCardId(long cardId) {
        // The join goes before WHERE and restricts the result to the card's owner; a card with no
        // owner gives null.
        return getOne(" JOIN customer_card cc ON cc.customer_id = c.id WHERE cc.card_id = ?", cardId);
    }

    @Override
    public Map<Long, Customer> getByCardIdList(List<Long> cardIds) {
        Map<Long, Customer> map = new HashMap<>();
        // Skips the query, since an empty IN list is invalid SQL.
        if (cardIds.isEmpty()) {
            return map;
        }
        String marks = String.join(",", Collections.nCopies(cardIds.size(), "?"));
        jdbcTemplate.query(COLUMNS + ", cc.card_id" + FROM + " JOIN customer_card cc ON cc.customer_id = c.id WHERE cc.card_id IN (" + marks + ")",
                rs -> {
                    // Keyed by card id, so ids with no owner are absent; if several rows share a
                    // card id, the last one read wins.
                    map.put(rs.getLong("card_id"), mapCustomer(rs, 0));
                }, cardIds.toArray());
        return map;
    }

    @Override
    public void deleteCustomerCard(long customerId, long cardId) {
        // Removes only the link; the card row stays.
        jdbcTemplate.update("DELETE FROM customer_card WHERE customer_id = ? AND card_id = ?", customerId, cardId);
    }
}
