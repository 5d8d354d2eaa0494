/*
 * Uploads a small PDF in a multipart request and downloads it again by the id the upload returns.
 * It also checks that a name without an extension and an unknown id are refused. Both helpers call
 * mockMvc directly with the session cookie, because these requests do not have JSON bodies.
 */
package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.lucien.framework.common.constants.RetEnum;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

class FileControllerTest extends ApiTest {
    private JsonNode upload(String name) throws Exception {
        MockMultipartFile file = new MockMultipartFile("file", name, "application/pdf", "hello".getBytes(StandardCharsets.UTF_8));
        // The upload's reply carries the new file's id in its data field.
        return read(mockMvc.perform(multipart("/file/upload").file(file).param("type", "AGREEMENT").cookie(session)).andReturn());
    }

    private MockHttpServletResponse download(long id) throws Exception {
        return mockMvc.perform(get("/file/download").param("id", String.valueOf(id)).cookie(session)).andReturn().getResponse();
    }

    @Test
    void uploadStoresTheFileAndDownloadSendsItBack() throws Exception {
        MockHttpServletResponse response = download(upload("scan.pdf").get("data").asLong());
        assertEquals("hello", response.getContentAsString());
        // The download names the file with the extension of the uploaded name.
        assertTrue(response.getHeader(HttpHeaders.CONTENT_DISPOSITION).endsWith(".pdf"));
    }

    @Test
    void aNameWithoutExtensionAndAnUnknownIdAreRefused() throws Exception {
        assertEquals(RetEnum.RequestInvalid.getCode(), upload("scan").get("code").asInt());
        // A failed download answers with a JSON body carrying the error code instead of file
        // bytes.
        assertEquals(RetEnum.DataEmpty.getCode(), objectMapper.readTree(download(999999).getContentAsString()).get("code").asInt());
    }
}
