package com.belvatro.customer.service;

import com.belvatro.customer.domain.bank.Bank;

import java.util.List;

public interface BankService {
    List<Bank> getAll();

    /**
     * The stored bank, with its id.
     */
    Bank add(Bank bank);

    void delete(Long id);
}
