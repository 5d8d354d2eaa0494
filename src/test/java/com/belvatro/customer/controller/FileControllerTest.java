package com.belvatro.customer.controller;

import com.belvatro.ApiTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.lucien.framework.common.constants.RetEnum;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

class FileControllerTest extends ApiTest {
    @Autowired
    private TestRestTemplate restTemplate;

    private JsonNode upload(String name) throws Exception {
        MockMultipartFile file = new MockMultipartFile("file", name, "application/pdf", "hello".getBytes(StandardCharsets.UTF_8));
        return read(mockMvc.perform(multipart("/file/upload").file(file).param("type", "AGREEMENT").cookie(session)).andReturn());
    }

    /**
     * Over the running server: the controller streams the bytes itself before it returns.
     */
    private ResponseEntity<String> download(long id) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, "JSESSIONID=" + session.getValue());
        return restTemplate.exchange("/file/download?id=" + id, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    @Test
    void uploadStoresTheFileAndDownloadSendsItBack() throws Exception {
        ResponseEntity<String> response = download(upload("scan.pdf").get("data").asLong());
        assertEquals("hello", response.getBody());
        assertTrue(response.getHeaders().getFirst(HttpHeaders.CONTENT_DISPOSITION).endsWith(".pdf"));
    }

    @Test
    void aNameWithoutExtensionAndAnUnknownIdAreRefused() throws Exception {
        assertEquals(RetEnum.RequestInvalid.getCode(), upload("scan").get("code").asInt());
        assertEquals(RetEnum.DataEmpty.getCode(), objectMapper.readTree(download(999999).getBody()).get("code").asInt());
    }
}
