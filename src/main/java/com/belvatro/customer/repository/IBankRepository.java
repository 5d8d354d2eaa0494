package com.belvatro.customer.repository;

import com.belvatro.customer.domain.bank.Bank;

import java.util.List;

public interface IBankRepository {
    List<Bank> getAll();

    /**
     * Stores the bank and sets its new id.
     */
    Bank add(Bank bank);

    void delete(Long id);
}
