package com.cyraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyraren.db.impl.ColumnDao;
import com.cyraren.entity.ColumnEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** ColumnDao over the ORM: rows stored, replaced as a whole and updated by id in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDaoTest {

    @Test
    public void storesReplacesAndUpdatesColumns() {
        ColumnDao dao = new ColumnDao(RuntimeEnvironment.getApplication());
        // replacing an empty table reports false, as its comment says, but stores the list
        assertFalse(dao.saveEditAll(Arrays.asList(column("201", "首页", "200016"), column("202", "新闻", "200007"))));
        assertTrue(dao.saveEditAll(Arrays.asList(column("203", "本地", "200010"))));
        assertTrue(dao.add(column("204", "图片", "200004")));
        assertTrue(dao.updateColumn(column("203", "浙江", "200010")));

        List<ColumnEntity> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("浙江", all.get(0).getName());
        assertEquals("200004", all.get(1).getAttribute());
    }

    private static ColumnEntity column(String id, String name, String attribute) {
        ColumnEntity column = new ColumnEntity();
        column.setId(id);
        column.setName(name);
        column.setAttribute(attribute);
        return column;
    }
}
