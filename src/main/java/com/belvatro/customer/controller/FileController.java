/*
 * Stores uploaded files through FileService and streams stored files back. upload takes the
 * extension after the last dot of the original file name, maps the type parameter to a
 * FileTypeEnum and returns the new file's id. download looks up the path for an id and sends the
 * bytes as an attachment under a random name. Lookup and I/O failures come back as a failed
 * Response.
 */
package com.belvatro.customer.controller;

import com.lucien.framework.common.constants.RetEnum;
import com.lucien.framework.common.domain.Response;
import com.belvatro.customer.domain.file.File;
import com.belvatro.customer.service.FileService;
import com.belvatro.customer.valueEntity.FileTypeEnum;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("file")
public class FileController {
    private FileService fileService;

    @Autowired
    public void setFileService(FileService fileService) {
        this.fileService = fileService;
    }

    @RequestMapping("upload")
    public Response<Long> upload(@RequestParam("file") MultipartFile file, @RequestParam("type")String type){
        // A name with no dot gives -1, and a name whose last dot is its first character gives 0;
        // both are refused. For example, "report.pdf" yields the suffix "pdf".
        int index = file.getOriginalFilename().lastIndexOf('.');
        if (index<=0) {
            return Response.failed(RetEnum.RequestInvalid.getCode(),"文件名异常");
        }
        String  suffix = file.getOriginalFilename().substring(index+1);
        try {
            File f = fileService.uploadFile(file.getInputStream(),
                    FileTypeEnum.valueOf(type),suffix);
            return Response.success(f.getId());
        } catch (IOException e) {
            return Response.failed(RetEnum.IOError);
        }
    }

    @RequestMapping("download")
    public Response<Long> download(@RequestParam("id") Long id,
                                           HttpServletResponse response) {
        String path = fileService.getPath(id);
        if(path=="") {
            return Response.failed(RetEnum.DataEmpty.getCode(),"未找到文件");
        }
        // The stream is opened before any header is set, so a path that does not exist is reported
        // as an ordinary Response with no download header.
        try (FileInputStream is = new FileInputStream(path)) {
            response.setContentType("application/force-download");// 设置强制下载不打开
            // The client sees a fresh random UUID plus the stored extension; a path ending in
            // "a.pdf" is sent as "<uuid>.pdf".
            response.setHeader("Content-Disposition", "attachment;filename="+UUID.randomUUID().toString()+path.substring(path.lastIndexOf('.')));
            ServletOutputStream sos = response.getOutputStream();
            byte[] buffer = new byte[512];
            int len;
            while ((len = is.read(buffer)) != -1){
                sos.write(buffer, 0, len);
                // Flushing after each 512-byte chunk pushes data to the client as it is read,
                // instead of holding it in the response buffer.
                sos.flush();
            }
            sos.close();
        } catch (FileNotFoundException e) {
            return Response.failed(RetEnum.DataEmpty.getCode(),"未找到文件");
        } catch (IOException e) {
            return Response.failed(RetEnum.NetConnectError);
        }
        // The file is the whole reply, so nothing more is written after it.
        return null;
    }
}
