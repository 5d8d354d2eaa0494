/*
 * Passes bank listing, adding and deleting straight to IBankRepository with no checks of its own,
 * so results and failures are the repository's.
 */
package com.belvatro.customer.service.impl;

import com.belvatro.customer.domain.bank.Bank;
import com.belvatro.customer.repository.IBankRepository;
import com.belvatro.customer.service.BankService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BankServiceImpl implements BankService {
    private IBankRepository bankRepository;

    @Autowired
    public void setBankRepository(IBankRepository bankRepository) {
        this.bankRepository = bankRepository;
    }

    @Override
    public List<Bank> getAll() {
        return bankRepository.getAll();
    }

    @Override
    public Bank add(Bank bank) {
        // Returns whatever the repository gives back, which the interface says carries the new id.
        return bankRepository.add(bank);
    }

    @Override
    public void delete(Long id) {
        bankRepository.delete(id);
    }
}
