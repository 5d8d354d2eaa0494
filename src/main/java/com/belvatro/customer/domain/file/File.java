package com.belvatro.customer.domain.file;

import com.belvatro.customer.valueEntity.FileTypeEnum;

import lombok.Data;

/**
 * An uploaded file, stored on disk at path.
 */
@Data
public class File {
    private Long id;
    private FileTypeEnum type;
    private String path;
}
