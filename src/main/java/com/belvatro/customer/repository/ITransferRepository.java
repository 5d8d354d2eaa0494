package com.belvatro.customer.repository;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.domain.transfer.Transfer;

public interface ITransferRepository {
    /**
     * A page of transfers, newest first, with the transfer's status when it is set.
     */
    BaseListVo<Transfer> getList(Transfer transfer, int pno, int psize);

    Transfer getById(Long id);

    void changeStatus(Transfer transfer);

    /**
     * Writes the status, the receiving account and the service charge.
     */
    void update(Transfer transfer);
}
