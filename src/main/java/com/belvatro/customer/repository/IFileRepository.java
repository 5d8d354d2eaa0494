package com.belvatro.customer.repository;

import com.belvatro.customer.domain.file.File;

public interface IFileRepository {
    /**
     * Records the file and sets its new id.
     */
    File add(File file);

    /**
     * The file of that id, or null.
     */
    File getById(Long id);
}
