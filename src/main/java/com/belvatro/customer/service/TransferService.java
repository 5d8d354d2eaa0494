/*
 * Declares transfer handling: a paged listing filtered by a TransferDto, a status change on one
 * transfer by id, and finishing a transfer from a TransferFinishDto.
 */
package com.belvatro.customer.service;

import com.lucien.framework.common.domain.BaseListVo;
import com.belvatro.customer.dto.TransferDto;
import com.belvatro.customer.dto.TransferFinishDto;
import com.belvatro.customer.vo.TransferVo;

public interface TransferService {
    BaseListVo<TransferVo> list(TransferDto transferDto);

    void changeStatus(long transferId, int status);

    void finish(TransferFinishDto finishDto);
}
