package com.belvatro.customer.service;

import com.belvatro.customer.domain.file.File;
import com.belvatro.customer.valueEntity.FileTypeEnum;

import java.io.IOException;
import java.io.InputStream;

public interface FileService {
    /**
     * Stores the bytes under the upload folder with the suffix, and records the file with its id.
     */
    File uploadFile(InputStream inputStream, FileTypeEnum type, String suffix) throws IOException;

    /**
     * The stored path of the file, or the literal "" when there is no such file.
     */
    String getPath(Long id);
}
