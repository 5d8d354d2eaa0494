/*
 * Reads and updates rows of the transfer table with JdbcTemplate. mapTransfer turns each row into
 * a Transfer, building its amount and service charge as Amount values, and both getList and
 * getById use it. getList counts the matching rows and then fetches one page under the same
 * optional status filter, while changeStatus and update write fields of an existing row by id.
 */
package com.belvatro.customer.repository.impl;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.transfer.Transfer;
import com.belvatro.customer.repository.ITransferRepository;
import com.belvatro.customer.valueEntity.Amount;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TransferRepositoryImpl implements ITransferRepository {
    private JdbcTemplate jdbcTemplate;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Both Amounts take currency and currency_code from the same columns, so the charge is always
     * in the amount's currency; getObject with Integer.class keeps a NULL status as null rather
     * than 0.
     */
    private static Transfer mapTransfer(ResultSet rs, int rowNum) throws SQLException {
        Transfer transfer = new Transfer();
        transfer.setId(rs.getLong("id"));
        transfer.setStatus(rs.getObject("status", Integer.class));
        transfer.setCardNumber(rs.getString("card_number"));
        transfer.setReceiveCardNumber(rs.getString("receive_card_number"));
        transfer.setReceiveCardAccount(rs.getString("receive_card_account"));
        transfer.setAmount(new Amount(rs.getBigDecimal("amount"), rs.getString("currency"), rs.getString("currency_code")));
        transfer.setServiceCharge(new Amount(rs.getBigDecimal("service_charge"), rs.getString("currency"), rs.getString("currency_code")));
        return transfer;
    }

    @Override
    public BaseListVo<Transfer> getList(Transfer transfer, int pno, int psize) {
        // With no status the filter text is empty and every transfer is counted and listed.
        String where = transfer.getStatus() == null ? "" : " WHERE status = ?";
        List<Object> args = new ArrayList<>();
        if (transfer.getStatus() != null) {
            args.add(transfer.getStatus());
        }
        BaseListVo<Transfer> page = new BaseListVo<>();
        page.setPNo(pno);
        page.setPSize(psize);
        // The count runs before the page arguments are added, so its argument array holds only the
        // status, if any.
        page.setTotalCount(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM transfer" + where, Long.class, args.toArray()));
        args.add(psize);
        // Offset of the 1-based page: pno 2 with psize 20 skips 20 rows.
        args.add((pno - 1) * psize);
        page.setList(jdbcTemplate.query("SELECT * FROM transfer" + where + " ORDER BY id DESC LIMIT ? OFFSET ?", TransferRepositoryImpl::mapTransfer, args.toArray()));
        return page;
    }

    @Override
    public Transfer getById(Long id) {
        // Returns null rather than throwing when no row has that id.
        List<Transfer> list = jdbcTemplate.query("SELECT * FROM transfer WHERE id = ?", TransferRepositoryImpl::mapTransfer, id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void changeStatus(Transfer transfer) {
        // Only status is written; an id with no row updates nothing and raises no error.
        jdbcTemplate.update("UPDATE transfer SET status = ? WHERE id = ?", transfer.getStatus(), transfer.getId());
    }

    @Override
    public void update(Transfer transfer) {
        // The service charge must be non-null because its amount is read; only that sum is stored,
        // and the currency columns keep their values.
        jdbcTemplate.update("UPDATE transfer SET status = ?, receive_card_account = ?, service_charge = ? WHERE id = ?",
                transfer.getStatus(), transfer.getReceiveCardAccount(), transfer.getServiceCharge().getAmount(), transfer.getId());
    }
}
