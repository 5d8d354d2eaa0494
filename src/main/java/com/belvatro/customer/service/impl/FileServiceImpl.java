/*
 * Saves uploaded bytes as a file under the upload.path folder and records its absolute path
 * through IFileRepository; getPath later looks that record up by id. The folder is created on
 * first use, and each upload gets a random UUID file name.
 */
package com.belvatro.customer.service.impl;

import com.belvatro.customer.domain.file.File;
import com.belvatro.customer.repository.IFileRepository;
import com.belvatro.customer.service.FileService;
import com.belvatro.customer.valueEntity.FileTypeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileServiceImpl implements FileService {
    private IFileRepository fileRepository;

    private String uploadPath;

    @Autowired
    public void setFileRepository(IFileRepository fileRepository) {
        this.fileRepository = fileRepository;
    }

    @Value("${upload.path}")
    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    @Override
    public File uploadFile(InputStream inputStream, FileTypeEnum type, String suffix) throws IOException {
        // createDirectories also succeeds when the folder already exists, and returns it.
        Path folder = Files.createDirectories(Paths.get(uploadPath));
        // The name is a random UUID, a dot and the suffix, so suffix pdf gives a name ending in
        // .pdf; the absolute form makes the stored path independent of the working directory.
        Path path = folder.resolve(UUID.randomUUID() + "." + suffix).toAbsolutePath();
        // Files.copy reads the stream to its end but does not close it, so the caller keeps
        // ownership; it fails if the target file already exists.
        Files.copy(inputStream, path);
        File file = new File();
        file.setType(type);
        file.setPath(path.toString());
        return fileRepository.add(file);
    }

    @Override
    public String getPath(Long id) {
        File file = fileRepository.getById(id);
        return file == null ? "" : file.getPath();
    }
}
