/*
 * Records uploaded files in the file table and reads one back by id; the insert helper is built
 * when the JdbcTemplate is injected.
 */
package com.belvatro.customer.repository.impl;

import com.belvatro.customer.domain.file.File;
import com.belvatro.customer.repository.IFileRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

@Repository
public class FileRepositoryImpl implements IFileRepository {
    private JdbcTemplate jdbcTemplate;

    private SimpleJdbcInsert fileInsert;

    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        // Only type and path are supplied; the id column is generated and returned as the new key.
        this.fileInsert = new SimpleJdbcInsert(jdbcTemplate).withTableName("file").usingGeneratedKeyColumns("id");
    }

    @Override
    public File add(File file) {
        // The type is stored as the enum constant's name, so file.getType() must not be null.
        file.setId(fileInsert.executeAndReturnKey(new MapSqlParameterSource("type", file.getType().name())
                .addValue("path", file.getPath())).longValue());
        return file;
    }

    @Override
    public File getById(Long id) {
        // Columns fill File properties of the same name; a missing id gives null, not an
        // exception.
        List<File> list = jdbcTemplate.query("SELECT * FROM file WHERE id = ?", new BeanPropertyRowMapper<>(File.class), id);
        return list.isEmpty() ? null : list.get(0);
    }
}
